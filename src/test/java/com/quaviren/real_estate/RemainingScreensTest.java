/*
 * Covers four screens: the map screen opened through MapUtil, the download screen's binding to
 * DownloadService, the FileProvider answer for the downloaded apk, and the aspect demo screen's
 * logs. Each test builds its activities with Robolectric. Each test checks the outcome through the
 * application's shadow, the map object or ShadowLog.
 */
package com.quaviren.real_estate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.map.MapUtil;
import com.quaviren.real_estate.service.DownloadActivity;
import com.quaviren.real_estate.service.DownloadService;
import com.quaviren.real_estate.start.ScreensWalk;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mapScreenMarksTheLocationAndCentresOnIt() {
        LatLng place = new LatLng(11.5566, 104.9213);
        // showLocationInAnotherPage only needs some activity to start from, so a bare Activity is
        // used. The intent it starts is then taken from the application shadow and handed to
        // MapActivity, so the map screen gets the same extras.
        MapUtil.showLocationInAnotherPage(Robolectric.buildActivity(Activity.class).setup().get(), place);
        FragmentActivity map = (FragmentActivity) Robolectric.buildActivity(com.quaviren.map.activity.MapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // This is a one-element array because the lambda given to getMapAsync can only capture
        // effectively final locals.
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        // The wait is for the camera target to equal the place, not only for the map to exist.
        // Otherwise the marker and zoom checks could run before the screen has moved the camera.
        AppHost.waitFor(() -> m[0] != null && place.equals(m[0].getCameraPosition().target));
        assertEquals(place, m[0].getMarkers().get(0).getPosition());
        // A delta of 0 means the zoom must be exactly 16.
        assertEquals(16, m[0].getCameraPosition().zoom, 0);
    }

    @Test
    public void downloadScreenBindsTheDownloadServiceWhileItLives() throws Exception {
        // A real DownloadService supplies the binder. Registering it for that component makes any
        // bindService call on DownloadService hand over this same binder.
        IBinder binder = Robolectric.setupService(DownloadService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);
        ActivityController<DownloadActivity> c = Robolectric.buildActivity(DownloadActivity.class).setup();
        // The condition is always true, so this gives AppHost.waitFor a single pass. The field
        // read below relies on the connection callback having run by then.
        AppHost.waitFor(() -> true);
        // downloadBinder is private, so it is read by reflection. assertSame proves the activity
        // kept the very binder registered above.
        Field f = DownloadActivity.class.getDeclaredField("downloadBinder");
        f.setAccessible(true);
        assertSame(binder, f.get(c.get()));
        // Exactly one connection is bound while the screen lives, and destroy must unbind exactly
        // one.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        c.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void fileProviderServesTheDownloadedApk() {
        // The expected string joins the content URI under the real_estate_app path, the apk MIME
        // type and the file name with the remaining value ScreensWalk.provided reports.
        assertEquals("content://com.quaviren.real_estate.fileprovider/real_estate_app/real_estate.apk application/vnd.android.package-archive real_estate.apk 12", ScreensWalk.provided(app));
        // The fileprovider authority must resolve to the app's MyProvider class.
        assertEquals(com.quaviren.real_estate.provider.MyProvider.class.getName(), app.getPackageManager().resolveContentProvider("com.quaviren.real_estate.fileprovider", 0).name);
    }

    @Test
    public void aspectDemoScreenTimesAndLogsItsCreation() {
        Activity a = Robolectric.buildActivity(com.quaviren.aspectjtest.MainActivity.class).setup().get();
        // The aspect demo screen's content view must hold exactly one child view.
        assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        // Two kinds of log line must appear. One, under the onCreate tag, gives the creation time
        // as "Runtime: <digits>ms". The other, under LogAfter, ends with ".onCreatestart...".
        assertTrue(ShadowLog.getLogsForTag("onCreate").stream().anyMatch(l -> l.msg.matches("Runtime: \\d+ms")));
        assertTrue(ShadowLog.getLogsForTag("LogAfter").stream().anyMatch(l -> l.msg.endsWith(".onCreatestart...")));
    }
}
