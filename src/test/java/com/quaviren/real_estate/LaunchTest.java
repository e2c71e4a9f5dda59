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
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // it stays, or (with the backend replacement reachable from an earlier test in this JVM) it has gone on to the next screen
        assertTrue(!a.isFinishing() || org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null);
    }
}
