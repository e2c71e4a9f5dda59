package com.quaviren.real_estate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;

import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.start.AccountWalk;
import com.quaviren.real_estate.start.AssetWalk;
import com.quaviren.real_estate.start.AskingWalk;
import com.quaviren.real_estate.start.EvaluationWalk;
import com.quaviren.real_estate.start.LibWalk;
import com.quaviren.real_estate.start.MainWalk;
import com.quaviren.real_estate.start.ScreensWalk;
import com.quaviren.real_estate.start.TaskWalk;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: starts the backend replacement, lets Robolectric create
 * RealEstateApplication and launch the launcher activity from the manifest, logs in as a seeded officer
 * and saves a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RealEstateApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() {
        AppHost.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.shot(welcome, "01-welcome");
        Activity login = AppHost.next(welcome);
        AppHost.shot(login, "02-login");
        Activity main = AppHost.login(login, System.getProperty("officer", "officer1"), System.getProperty("password", "pass1234"));
        AppHost.rows(main, "2");
        AppHost.shot(main, "03-main");
        // each walk starts from a fresh state; the account walk logs out, so it comes last
        for (Consumer<Activity> walk : Arrays.<Consumer<Activity>>asList(MainWalk::walk, TaskWalk::walk, AssetWalk::walk,
                EvaluationWalk::walk, LibWalk::walk, AskingWalk::walk, ScreensWalk::walk, AccountWalk::walk)) {
            fresh(main);
            walk.accept(main);
        }
    }

    /** The backend at the seed, shown by the main screen's lists; a device with no permission granted and no known position; no screen start left over. */
    static void fresh(Activity main) {
        AppHost.backend();
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) shadowOf(main.getSystemService(LocationManager.class)).setLastKnownLocation(p, null);
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) ;
        TaskWalk.reload(main);
    }
}
