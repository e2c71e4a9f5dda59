/*
 * Checks the change-password screen against the stub backend's officer record: a successful change
 * logs the officer out to Login where only the new password works, refused changes leave the
 * stored password alone, and each show/hide toggle restores a password input type. setUp logs in
 * and builds a fresh screen per test, and the officer JSON it reads is the record the backend
 * changes, so assertions on it see what the server stored.
 */
package com.quaviren.real_estate.activity.password;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountTest;
import com.quaviren.real_estate.activity.login.LoginActivity;
import com.quaviren.real_estate.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    private JsonObject officer;
    private Activity screen;

    @Before
    public void setUp() {
        // The first seeded officer, kept so tests can read the password the backend holds after a
        // change.
        officer = AppHost.backend().st.db.getAsJsonArray("officers").get(0).getAsJsonObject();
        AccountTest.login("officer1", "pass1234");
        screen = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
    }

    /**
     * Fills all three fields then clicks confirm; the always-true wait lets the main looper run
     * between setting text and clicking, as AccountWalk.fill does.
     */
    private void submit(String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.edit_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.edit_confirm_password)).setText(confirm);
        AppHost.waitFor(() -> true);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    private static String lastToast() {
        // String.valueOf turns a missing toast into "null", so equals checks inside waits never
        // throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        // The confirmation carries a trailing space, yet the change is expected to succeed.
        submit("pass1234", "newpass99", "newpass99 ");
        Activity login = AppHost.next(screen);
        assertTrue(login instanceof LoginActivity);
        assertEquals("newpass99", officer.get("password").getAsString());
        assertEquals("officer1", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
        // Logging out leaves the stored token as an empty string.
        assertEquals("", PreferenceUtil.getInstance().loadUserToken());
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        // The old password is now refused with error 1002.
        AppHost.waitFor(() -> lastToast().equals("1002 Wrong account or password"));
        ((EditText) login.findViewById(R.id.edit_password)).setText("newpass99");
        AppHost.waitFor(() -> true);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        assertEquals("tok-101-a7c3e9", PreferenceUtil.getInstance().loadUserToken());
    }

    @Test
    public void refusedChangesKeepTheOldPassword() {
        submit("pass1234", "newpass99", "newpass98");
        // A mismatched confirmation is refused on the screen with code -1, so no wait is needed; a
        // wrong old password comes back from the server as 1005.
        assertEquals("-1 " + screen.getString(R.string.password_not_same), lastToast());
        submit("wrong", "newpass99", "newpass99");
        AppHost.waitFor(() -> lastToast().equals("1005 The old password is wrong"));
        assertEquals("pass1234", officer.get("password").getAsString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fieldsShownThenHiddenAreTextPasswordsAgain() {
        int[][] toggles = {{R.id.edit_old_password, R.id.btn_show_old_password},
                {R.id.edit_new_password, R.id.btn_change_show_new_password}, {R.id.edit_confirm_password, R.id.btn_show_confirm_password}};
        for (int[] t : toggles) {
            AppHost.click(screen, t[1]);
            // Two clicks show then hide the field, which must end as a plain text password input.
            AppHost.click(screen, t[1]);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) screen.findViewById(t[0])).getInputType());
        }
    }
}
