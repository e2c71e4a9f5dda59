/*
 * Covers the splash screen: it fetches set-up data (list codes, branches, asset types, evaluation
 * forms) and opens Login, goes straight to Main when a user is already stored, refuses back while
 * loading, and offers a newer server version in a prompt. Each test builds WelcomeActivity with
 * Robolectric and follows it to the next screen with AppHost.next.
 */
package com.quaviren.real_estate.activity.welcome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.login.LoginActivity;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.bean.user.User;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.real_estate.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /** Splash: version check, set-up data stored, Login opened, and no loading dialog left on screen. */
    @Test
    public void splashStoresInitDataAndOpensLogin() {
        // Clearing these first makes the asserts below prove the splash filled them rather than an
        // earlier test.
        InitInformation.getInstance().setPENDING_CODE(null);
        InitInformation.getInstance().setBranchBeans(null);
        Activity login = AppHost.launch();
        assertTrue(login instanceof LoginActivity);
        InitInformation init = InitInformation.getInstance();
        assertEquals("1", init.getPendingCode());
        assertEquals("2", init.getRunningCode());
        assertEquals("3", init.getApproveCode());
        assertEquals("4", init.getDoneCode());
        // The seed has three branches; the one at index 1 shows the text PNH01.
        assertEquals(3, init.getBranchBeans().size());
        assertEquals("PNH01", init.getBranchBeans().get(1).getSelectText());
        assertEquals("Land", init.getAssetTypeText("9"));
        assertFalse(init.getEvaluationFormList(4).isEmpty());
        // Every dialog shown must be closed, so the loading dialog was dismissed once the data
        // arrived.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("loading dialog left open", d.isShowing());
    }

    @Test
    public void storedTokenOpensMain() {
        com.google.gson.JsonObject officer = AppHost.backend().st.db.getAsJsonArray("officers").get(0).getAsJsonObject();
        // Storing the seeded officer as saved user data makes the splash skip Login and open Main
        // with that officer's token.
        PreferenceUtil.getInstance().saveUserData(JsonUtil.fromJson(officer.toString(), User.class));
        Activity main = AppHost.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        assertEquals("tok-101-a7c3e9", CurrentUser.getUser().getToken());
        assertEquals(2, AppHost.rows(main, "2").size());
    }

    @Test
    public void backIsRefusedWithToast() {
        Activity welcome;
        synchronized (AppHost.backend()) { // the backend answers once this test lets go of it: the splash is still loading
            welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            AppHost.back(welcome);
            assertFalse(welcome.isFinishing());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_exit_right_now), ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released the backend answers and the splash goes on to Login as usual.
        assertTrue(AppHost.next(welcome) instanceof LoginActivity);
    }

    /** A newer version on the server is offered; declining an optional update goes on to the set-up data and Login. */
    @Test
    public void newerVersionIsOfferedAndDecliningGoesOn() {
        // Raising the server version above the app's makes the version check show a PromptDialog
        // whose message names 1.2.0.
        AppHost.backend().st.db.getAsJsonObject("app_version").addProperty("version", "1.2.0");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString().contains("version: 1.2.0"));
        prompt.findViewById(R.id.btn_negative).performClick();
        // Runs the work posted by the negative click before looking for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.next(welcome) instanceof LoginActivity);
    }
}
