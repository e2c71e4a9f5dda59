/*
 * Opens screens that are not reached from the app's own navigation, each by calling the code path
 * that launches it, and saves a screenshot of each. walk() runs these in a fixed order against the
 * main screen, picking up each new screen with AppHost.next(main). crashOnMain and takePhoto
 * reproduce a crash and a full camera capture. takePhoto sets up location and geocoder data, runs
 * the address lookup service by hand and hands the camera screen a photo file written by
 * writePhoto. provided() exercises the FileProvider on a file written for the purpose and returns
 * what a query through it reports.
 */
package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.map.FetchAddressIntentService;
import com.quaviren.map.MapUtil;
import com.quaviren.picture.activity.edit.PictureEditPresenter;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.HostGeocoder;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.TestActivity;
import com.quaviren.real_estate.service.DownloadActivity;
import com.quaviren.real_estate.utils.GetPictureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens nothing in the app starts, opened from the main screen: the crash screen (an uncaught error
 * on the main thread), the picture viewers, the camera with watermark, the map, the download screen, the file
 * provider and the two demo screens.
 */
public final class ScreensWalk {
    /**
     * The picture file names used below are appended to this prefix.
     */
    public static final String IMAGES = "http://download.example/img/";

    private ScreensWalk() {
    }

    /**
     * Each step starts a screen from main and then takes it with AppHost.next(main), so steps must
     * not leave an unconsumed screen start behind.
     */
    public static void walk(Activity main) {
        // The uncaught exception handler is what brings up the crash screen, which is then taken
        // as main's next screen.
        crashOnMain(() -> {
            throw new IllegalStateException("walk: an error nobody catches on the main thread");
        });
        Activity crash = AppHost.next(main);
        AppHost.shot(crash, "screens-01-crash");
        crash.findViewById(R.id.btn_submit_log).performClick();
        AppHost.waitFor(() -> true);
        crash.findViewById(R.id.btn_terminate).performClick();
        // After the terminate tap, the wait requires the crash screen to be finishing.
        AppHost.waitFor(crash::isFinishing);

        PictureUtils.getInstance().showSinglePicture(main, IMAGES + "asset_3001_a.jpg");
        Activity single = AppHost.next(main);
        ImageView photo = single.findViewById(R.id.image_detail);
        AppHost.waitFor(() -> photo.getDrawable() != null);
        AppHost.shot(single, "screens-02-single-picture");

        // Index 1 makes the viewer open on the second URL.
        PictureUtils.getInstance().showMultiPicture(main, new ArrayList<>(Arrays.asList(IMAGES + "asset_3001_a.jpg", IMAGES + "asset_3003_a.jpg", IMAGES + "lib_501_a.jpg")), 1);
        Activity multi = AppHost.next(main);
        // pageImage is called twice because the first call may return null before the pager has
        // laid out its pages.
        AppHost.waitFor(() -> pageImage(multi) != null && pageImage(multi).getDrawable() != null);
        AppHost.shot(multi, "screens-03-multi-picture");

        // A blank 64x64 bitmap is enough to open the editor in CUT mode.
        PictureUtils.getInstance().editPicture(main, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), PictureEditPresenter.CUT);
        AppHost.shot(AppHost.next(main), "screens-04-picture-edit");

        List<PhotoInfo> taken = new ArrayList<>();
        takePhoto(main, taken, "screens-05-camera-watermark");
        // The photo returned by the camera flow is opened in the single viewer so that its
        // watermarked result can be screenshotted.
        PictureUtils.getInstance().showSinglePicture(main, taken.get(0).getPhotoPath());
        Activity result = AppHost.next(main);
        ImageView marked = result.findViewById(R.id.image_detail);
        AppHost.waitFor(() -> marked.getDrawable() != null);
        AppHost.shot(result, "screens-06-watermarked-photo");

        LatLng place = new LatLng(11.5566, 104.9213);
        MapUtil.showLocationInAnotherPage(main, place);
        FragmentActivity map = AppHost.next(main);
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        // The map is ready only when its camera target equals place exactly, not merely when
        // getMapAsync has delivered the map.
        AppHost.waitFor(() -> m[0] != null && place.equals(m[0].getCameraPosition().target));
        AppHost.shot(map, "screens-07-map");

        main.startActivity(new Intent(main, DownloadActivity.class));
        AppHost.shot(AppHost.next(main), "screens-08-download");
        // The provider check has no screen, so its result is printed instead.
        System.out.println("file provider: " + provided(main));

        main.startActivity(new Intent(main, TestActivity.class));
        AppHost.shot(AppHost.next(main), "screens-09-test-activity");
        main.startActivity(new Intent(main, com.quaviren.aspectjtest.MainActivity.class));
        AppHost.shot(AppHost.next(main), "screens-10-aspectj-main");
    }

    /** Runs r on the main looper; an error that leaves it goes to the main thread's uncaught-exception handler, as the platform does when it ends the looper. */
    public static void crashOnMain(Runnable r) {
        // The runnable is posted rather than run, so any error is raised while the looper is
        // pumped.
        new Handler(Looper.getMainLooper()).post(r);
        try {
            AppHost.waitFor(() -> true);
        } catch (RuntimeException | Error e) {
            Thread t = Looper.getMainLooper().getThread();
            t.getUncaughtExceptionHandler().uncaughtException(t, e);
        }
    }

    /** The picture of the multi viewer's current page. */
    public static ImageView pageImage(Activity multi) {
        ViewPager pager = multi.findViewById(R.id.image_viewpager);
        WalkHelp.shown(multi, R.id.image_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView v = pager.getChildAt(i).findViewById(R.id.iv_detail);
            // A ViewPager keeps neighbouring pages as children and places each at its page offset.
            // For example, with 720-wide pages and page 1 current, scrollX is 720 and only the
            // child whose left edge is 720 matches.
            if (v != null && v.getLeft() - pager.getScrollX() == 0) return v;
        }
        return null;
    }

    /**
     * The camera with watermark as the app opens it (GetPictureUtil.takePhoto): the device is at a place its geocoder
     * knows, the camera app writes a photo, the confirm button returns it to the caller (into returned). Returns the camera screen.
     */
    public static Activity takePhoto(Activity caller, List<PhotoInfo> returned, String shot) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and a simulated GPS fix are set before the camera opens, so its location
        // lookup has a place to resolve.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.5566);
        here.setLongitude(104.9213);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HostGeocoder.place(11.5566, 104.9213, "St 310, Tonle Bassac, Phnom Penh");
        GetPictureUtil.getInstance().takePhoto(caller, 1000, true, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList, int type) {
                returned.addAll(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Any failure reported by the camera flow fails the walk.
                throw new AssertionError(errorMsg);
            }
        });
        Intent[] lookup = new Intent[1];
        // The address lookup service is queued by the camera flow and is run here synchronously.
        AppHost.waitFor(() -> (lookup[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup[0]).handleIntent();
        Activity camera = AppHost.next(caller);
        // The camera screen's started-for-result intent is the capture request; its EXTRA_OUTPUT
        // URI is where the photo must be written.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(HostMedia.file(out));
        // A null result intent is enough, because the photo is already at the output URI.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        ImageView view = camera.findViewById(R.id.iv_display_photo);
        // The drawable must be wider than 100 pixels, not merely present, before the screen counts
        // as showing the photo.
        AppHost.waitFor(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 100);
        if (shot != null) AppHost.shot(camera, shot);
        camera.findViewById(R.id.btn_display_photo_sub).performClick();
        // The confirm tap delivers the photo asynchronously, so returned fills only after the
        // looper runs.
        AppHost.waitFor(() -> !returned.isEmpty());
        return camera;
    }

    /** What the camera app writes: a 2400x1800 JPEG of a sky over a field. */
    static void writePhoto(File f) {
        Bitmap b = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        // The gradient runs vertically over the top 1100 rows; the green field fills rows 1100 to
        // 1799.
        p.setShader(new LinearGradient(0, 0, 0, 1100, Color.rgb(90, 150, 230), Color.rgb(200, 225, 250), Shader.TileMode.CLAMP));
        c.drawRect(0, 0, 2400, 1100, p);
        p.setShader(null);
        p.setColor(Color.rgb(80, 140, 60));
        c.drawRect(0, 1100, 2400, 1800, p);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // The image is saved as a JPEG at quality 90, and a write failure is rethrown
            // unchecked.
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file provider as the update installers use it: a content URI for the downloaded APK, and its name and size through it. */
    public static String provided(Context c) {
        File apk = new File(Environment.getExternalStorageDirectory(), "real_estate_app/real_estate.apk");
        // The parent directories are created first so the write does not fail on a missing folder.
        apk.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(apk)) {
            // The file body is the 12 bytes of this string, so the size column reads 12.
            o.write("PK apk bytes".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The authority is the package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(c, c.getPackageName() + ".fileprovider", apk);
        try (Cursor q = c.getContentResolver().query(uri, null, null, null, null)) {
            q.moveToFirst();
            // The result is the URI, type, display name and size, separated by single spaces.
            return uri + " " + c.getContentResolver().getType(uri) + " " + q.getString(q.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + q.getLong(q.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
