/*
 * Checks that ActivityCollector's static activities list holds a screen while it lives, drops it
 * after a finishing destroy, and on recreation swaps the old instance for the new one.
 * LoginActivity is the screen under test, with the stub backend started first.
 */
package com.quaviren.mvp;

import static org.junit.Assert.*;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.activity.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest {
    private ActivityController<LoginActivity> screen;

    @Before
    public void setUp() {
        // Starts or resets the stub backend and routes the app's hosts to it before the screen's
        // setup makes any call.
        AppHost.backend();
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @SuppressWarnings("unchecked")
    private static List<BaseActivity> held() throws ReflectiveOperationException {
        Field f = ActivityCollector.class.getDeclaredField("activities");
        f.setAccessible(true);
        return (List<BaseActivity>) f.get(null);
    }

    @Test
    public void aClosedScreenIsLetGo() throws Exception {
        LoginActivity a = screen.get();
        assertTrue(held().contains(a));
        // finish comes before destroy so isFinishing is true, as when the user closes the screen.
        a.finish();
        screen.pause().stop().destroy();
        assertFalse(held().contains(a));
    }

    @Test
    public void aScreenRecreatedForAConfigurationChangeStaysOpen() throws Exception {
        LoginActivity first = screen.get();
        // recreate destroys the old instance and creates a new one without finishing either, so
        // the list must hold only the new one.
        screen.recreate();
        assertFalse(first.isFinishing());
        assertFalse(screen.get().isFinishing());
        assertFalse(held().contains(first));
        assertTrue(held().contains(screen.get()));
    }
}
