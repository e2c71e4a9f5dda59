/*
 * Drives the main screen after a real login through AppHost: tab buttons swap the visible task
 * list, bottom-bar buttons start other screens, and back must be pressed twice to quit. Each test
 * builds its own logged-in main screen through main(), so nothing but the seeded backend is shared
 * between tests.
 */
package com.quaviren.real_estate.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountActivity;
import com.quaviren.real_estate.activity.lib.LibActivity;
import com.quaviren.real_estate.activity.report.ReportWebActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Launches the app and logs in with the seeded officer1 / pass1234 account, returning the main
     * screen that login leads to.
     */
    private Activity main() {
        return AppHost.login(AppHost.launch(), "officer1", "pass1234");
    }

    @Test
    public void tabsSwitchLists() {
        Activity main = main();
        // The list keyed "2" is shown first and holds two rows; each tab click below then checks
        // the single row under that tab's key.
        assertEquals(2, AppHost.rows(main, "2").size());
        AppHost.click(main, R.id.btn_running);
        assertEquals(Collections.singletonList("Client Name: Meas Rith"), AppHost.rows(main, "1"));
        // The active tab's button stops taking clicks while the other tabs still do.
        assertFalse(main.findViewById(R.id.btn_running).isClickable());
        assertTrue(main.findViewById(R.id.btn_pending_get).isClickable());
        AppHost.click(main, R.id.btn_pending_approve);
        assertEquals(Collections.singletonList("Client Name: Lim Vanna"), AppHost.rows(main, "3"));
        AppHost.click(main, R.id.btn_done);
        assertEquals(Collections.singletonList("Client Name: Keo Sophea"), AppHost.rows(main, "4"));
        AppHost.click(main, R.id.btn_pending_get);
        assertEquals(Arrays.asList("Client Name: Lim Vanna", "Client Name: Keo Sophea"), AppHost.rows(main, "2"));
    }

    @Test
    public void bottomBarOpensReportLibraryAccount() {
        Activity main = main();
        int[] ids = {R.id.btn_report, R.id.btn_lib, R.id.btn_account};
        Class<?>[] to = {ReportWebActivity.class, LibActivity.class, AccountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            AppHost.click(main, ids[i]);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(to[i].getName(), started.getComponent().getClassName());
        }
        // The task button belongs to the screen already shown, so it starts nothing.
        AppHost.click(main, R.id.btn_task);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backTwiceQuits() {
        Activity main = main();
        AppHost.back(main);
        // The first back only warns with a toast; only a second back finishes the screen.
        assertFalse(main.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.click_more_time_to_quit), ShadowToast.getTextOfLatestToast());
        AppHost.back(main);
        assertTrue(main.isFinishing());
    }
}
