/*
 * Checks that the launcher hands over to login. With the AppHost backend running, WelcomeActivity
 * is built through its whole lifecycle, and the activity AppHost.next returns for it must be
 * LoginActivity.
 */
package com.quaviren.real_estate;

import static org.junit.Assert.*;

import android.app.Activity;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStarts() {
        // The backend replacement has to run before the welcome screen is created.
        AppHost.backend();
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppHost.next(a) instanceof com.quaviren.real_estate.activity.login.LoginActivity);
    }
}
