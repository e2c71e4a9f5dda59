package com.quaviren.real_estate.utils;

import static org.junit.Assert.*;

import cn.finalteam.galleryfinal.utils.ImageUtil1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pure helpers the screens share: date, string and unit conversions. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aTimestampFormatsAsItsDate() {
        // noon UTC on 2026-12-17, the same day in any zone from UTC-11 to UTC+11
        assertEquals("2026-12-17", DateUtil.formatDate("1797508800000", "yyyy-MM-dd"));
    }

    @Test
    public void aGreaterCharacterFirstMakesTheStringGreater() {
        assertTrue(StringUtils.compareString("ba", "ab"));
        assertTrue(StringUtils.compareString("b", "ab"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pixelsConvertToDpAndSpOnADenseScreen() {
        assertEquals(50f, ImageUtil1.px2dp(RuntimeEnvironment.getApplication(), 100), 0.01f);
        assertEquals(50f, ImageUtil1.px2sp(RuntimeEnvironment.getApplication(), 100), 0.01f);
    }
}
