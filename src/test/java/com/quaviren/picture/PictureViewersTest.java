/*
 * Drives PictureUtils' three entry points from a plain activity and launches whatever screen each
 * one starts through AppHost.next. Images come from the stub backend. Tests poll with
 * AppHost.waitFor until the drawable type changes, since loading runs in the background. The
 * single-picture test also checks that a failed load is tried again on a tap by watching the
 * backend's request count rise.
 */
package com.quaviren.picture;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.quaviren.picture.activity.edit.PictureEditPresenter;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.start.ScreensWalk;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PictureViewersTest {
    private Activity from;
    private Backend backend;

    @Before
    public void setUp() {
        // Kept so the retry check can read the server's request count.
        backend = AppHost.backend();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void singlePictureIsLoadedFromTheBackendAndAFailedOneCanBeRetried() {
        PictureUtils.getInstance().showSinglePicture(from, ScreensWalk.IMAGES + "asset_3001_a.jpg");
        Activity single = AppHost.next(from);
        ImageView photo = single.findViewById(R.id.image_detail);
        // A BitmapDrawable means the image was fetched and decoded.
        AppHost.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        PictureUtils.getInstance().showSinglePicture(from, ScreensWalk.IMAGES + "missing.jpg");
        Activity failed = AppHost.next(from);
        ImageView none = failed.findViewById(R.id.image_detail);
        // A failed load leaves a GradientDrawable in the view instead of a bitmap.
        AppHost.waitFor(() -> none.getDrawable() instanceof GradientDrawable);
        // The count is taken before the tap, so only a request sent because of the tap can pass
        // the wait below.
        int asked = backend.server.getRequestCount();
        none.performClick();
        AppHost.waitFor(() -> backend.server.getRequestCount() > asked);
    }

    @Test
    public void multiPictureOpensOnThePositionWithAPagePerPicture() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(ScreensWalk.IMAGES + "asset_3001_a.jpg", ScreensWalk.IMAGES + "asset_3003_a.jpg", ScreensWalk.IMAGES + "lib_501_a.jpg"));
        // Position 2 is the third url, lib_501_a.jpg.
        PictureUtils.getInstance().showMultiPicture(from, urls, 2);
        Activity multi = AppHost.next(from);
        ViewPager pager = multi.findViewById(R.id.image_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The delete button stays hidden when pictures are only being viewed.
        assertEquals(View.GONE, multi.findViewById(R.id.btn_delete_image).getVisibility());
        // pageImage can be null until the pager has built the current page, so it is checked
        // before its drawable.
        AppHost.waitFor(() -> ScreensWalk.pageImage(multi) != null && ScreensWalk.pageImage(multi).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void editPictureOpensTheEditScreenWithTheImageAndFunctions() {
        // An 8x8 bitmap is enough, since only the launch and its extras are checked.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        PictureUtils.getInstance().editPicture(from, image, PictureEditPresenter.CUT, PictureEditPresenter.DRAW);
        Activity edit = AppHost.next(from);
        // CUT and DRAW reach the edit screen as the int array extra "functions" in the order they
        // were passed.
        assertArrayEquals(new int[]{1, 2}, edit.getIntent().getIntArrayExtra("functions"));
        // The edit screen stays open after setup with the image and functions it was given.
        assertFalse(edit.isFinishing());
    }
}
