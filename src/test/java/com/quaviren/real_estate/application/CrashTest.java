/*
 * Throws an uncaught error on the main thread and checks that CrashHandler reports it, passes it
 * on to the handler that was default before init, and starts CrashActivity, whose submit button
 * logs a submit and whose terminate button finishes it.
 */
package com.quaviren.real_estate.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.start.ScreensWalk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @After
    public void restore() {
        // Resets the global handler and re-inits CrashHandler with a no-op reporter so later tests
        // do not feed this test's lists.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication(), info -> {
        });
    }

    @Test
    public void uncaughtErrorOnTheMainThreadReportsAndOpensTheCrashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // App start has already installed CrashHandler as the default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> previous = new ArrayList<>();
        List<Map<String, Object>> reports = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        // The recorder is made default before init so CrashHandler keeps it as the handler it
        // passes errors on to.
        CrashHandler.getInstance().init(app, reports::add);
        IllegalStateException boom = new IllegalStateException("boom on main");
        ScreensWalk.crashOnMain(() -> {
            throw boom;
        });
        assertEquals(1, reports.size());
        // The report's stackTrace entry begins with the exception's class and message.
        assertTrue(reports.get(0).get("stackTrace").toString().startsWith("java.lang.IllegalStateException: boom on main"));
        assertEquals(Collections.singletonList(boom), previous);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from outside an activity needs the new-task flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, started).setup().get();
        crash.findViewById(R.id.btn_submit_log).performClick();
        AppHost.waitFor(() -> true);
        assertTrue(ShadowLog.getLogsForTag("CrashPresenter").stream().anyMatch(l -> "submit log".equals(l.msg)));
        // Submitting the log keeps the crash screen open; only terminate finishes it.
        assertFalse(crash.isFinishing());
        crash.findViewById(R.id.btn_terminate).performClick();
        AppHost.waitFor(() -> true);
        assertTrue(crash.isFinishing());
    }
}
