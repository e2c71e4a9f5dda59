/*
 * Robolectric tests, with native graphics, for the photo flow that opens the watermark camera and
 * saves a photo with text drawn on it. setUp starts the backend through AppHost and logs in with
 * WalkHelp, so each test starts from a logged-in Activity in main. The first two tests take a
 * photo through ScreensWalk, read the WatermarkBean extra from the returned screen's intent,
 * decode the saved file and compare green channels to find the drawn text. The third test calls
 * GetPictureUtil directly and inspects the next Activity's bean.
 */
package com.quaviren.real_estate.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoWatermarkActivity;
import cn.finalteam.galleryfinal.bean.WatermarkBean;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.HostGeocoder;
import com.quaviren.real_estate.start.ScreensWalk;
import com.quaviren.real_estate.start.WalkHelp;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoTest {
    private Activity main;

    @Before
    public void setUp() {
        AppHost.backend();
        main = WalkHelp.login();
    }

    @Test
    public void photoComesBackWithNamePositionAndAddressDrawnOnIt() throws Exception {
        List<PhotoInfo> photos = new ArrayList<>();
        // takePhoto adds the saved photo to photos and returns the screen whose launching intent
        // carries the WatermarkBean.
        WatermarkBean bean = (WatermarkBean) ScreensWalk.takePhoto(main, photos, null).getIntent().getSerializableExtra("WatermarkBean");
        assertEquals("Sok Dara", bean.getUserName());
        assertEquals(11.5566, bean.getLatitude(), 1e-9);
        assertEquals(104.9213, bean.getLongitude(), 1e-9);
        assertEquals("St 310, Tonle Bassac, Phnom Penh", bean.getAddress());
        assertEquals(1, photos.size());
        assertEquals("0", photos.get(0).getOrientation());
        Bitmap b = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(photos.get(0).getPhotoPath())));
        // Only the width is asserted. The sample points below take y 1800 as the bottom edge.
        assertEquals(2400, b.getWidth());
        // field is far right, away from the text. mark is 60 px in from the left and 60 px above
        // the bottom, at y 1740, where the bottom text row is drawn.
        int field = b.getPixel(2300, 1500), mark = b.getPixel(60, 1800 - 60);
        assertTrue(Math.abs(Color.green(field) - 140) < 10);
        // Green values are compared in buckets of 16. If field is 140 (bucket 8), mark must be
        // below 128 or at least 144.
        assertNotEquals(Color.green(field) / 16, Color.green(mark) / 16);
    }

    @Test
    public void aWatermarkTooLongForTwoRowsGetsARowAboveThem() throws Exception {
        // Registers a long address for these coordinates so the text needs a third row.
        HostGeocoder.place(11.5566, 104.9213, "House 12B, Street 310, Sangkat Tonle Bassac, Khan Chamkarmon, Phnom Penh 120101, Cambodia");
        List<PhotoInfo> photos = new ArrayList<>();
        ScreensWalk.takePhoto(main, photos, null);
        Bitmap b = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(photos.get(0).getPhotoPath())));
        // the bottom row's baseline is 16 px up, the two rows above it are 100 px apart each
        int field = b.getPixel(2300, 1200), third = b.getPixel(60, 1800 - 16 - 215);
        assertNotEquals(Color.green(field) / 16, Color.green(third) / 16);
    }

    @Test
    public void withoutAKnownPositionTheCameraOpensWithTheNameOnly() {
        // The location permissions are granted, yet the bean still comes back without an address
        // or coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both callbacks are empty because the test only checks which Activity gets started.
        GetPictureUtil.getInstance().takePhoto(main, 1000, true, new GalleryFinal.OnHanlderResultCallback() {
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList, int type) {
            }

            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
        Activity camera = AppHost.next(main);
        assertTrue(camera instanceof PhotoWatermarkActivity);
        WatermarkBean bean = (WatermarkBean) camera.getIntent().getSerializableExtra("WatermarkBean");
        assertEquals("Sok Dara", bean.getUserName());
        assertNull(bean.getAddress());
        // A delta of 0 requires the latitude to be exactly 0.
        assertEquals(0, bean.getLatitude(), 0);
    }
}
