/*
 * Tests the login screen under Robolectric against the backend replacement: a right password opens
 * the main screen and stores the token, a wrong one shows the server's code and stays, two back
 * presses quit, sign-in sends nothing in clear text, and leaving during sign-in raises no RxJava
 * error. AppHost launches and drives the screens, and plain() drains the clear-text request log so
 * each call sees only requests made since the one before.
 */
package com.quaviren.real_estate.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.utils.PreferenceUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void rightPasswordOpensMainWithPendingList() {
        Activity login = AppHost.launch();
        Activity main = AppHost.login(login, "officer1", "pass1234");
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The token from the server's answer is saved in preferences.
        assertEquals("tok-101-a7c3e9", PreferenceUtil.getInstance().loadUserToken());
        assertEquals(Arrays.asList("Client Name: Lim Vanna", "Client Name: Keo Sophea"), AppHost.rows(main, "2"));
    }

    @Test
    public void wrongPasswordShowsServerCodeAndStays() {
        Activity login = AppHost.launch();
        ((TextView) login.findViewById(R.id.edit_account)).setText("officer1");
        ((TextView) login.findViewById(R.id.edit_password)).setText("wrong");
        AppHost.click(login, R.id.btn_login);
        AppHost.waitFor(() -> "1002 Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After a refused login no token is stored, so the saved token stays empty.
        assertEquals("", PreferenceUtil.getInstance().loadUserToken());
    }

    @Test
    public void backTwiceQuits() {
        Activity login = AppHost.launch();
        // The first back press only shows the quit hint and keeps the screen open.
        AppHost.back(login);
        assertFalse(login.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.click_more_time_to_quit), ShadowToast.getTextOfLatestToast());
        AppHost.back(login);
        assertTrue(login.isFinishing());
    }

    /** The request lines the backend got in clear text (not through its HTTPS tunnel) since the last call. */
    public static List<String> plain(Backend backend) throws InterruptedException {
        List<String> lines = new ArrayList<>();
        // A zero timeout makes takeRequest return null as soon as the queue is empty, so the loop
        // drains without blocking.
        for (RecordedRequest r; (r = backend.server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) lines.add(r.getRequestLine());
        return lines;
    }

    @Test
    public void signInGoesOverHttps() throws Exception {
        Backend backend = AppHost.backend();
        Activity login = AppHost.launch();
        // Drains the requests made during launch so only sign-in requests are checked.
        plain(backend);
        AppHost.login(login, "officer1", "pass1234");
        assertFalse(plain(backend).toString().contains("login.php"));
    }

    @Test
    public void leavingWhileSigningInDropsTheAnswer() {
        AppHost.launch();
        List<Throwable> errors = new ArrayList<>();
        // Collects the errors RxJava could not deliver, such as an answer arriving after the
        // screen is gone, instead of letting them reach the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
            ((TextView) c.get().findViewById(R.id.edit_account)).setText("officer1");
            ((TextView) c.get().findViewById(R.id.edit_password)).setText("pass1234");
            c.get().findViewById(R.id.btn_login).performClick();
            // The screen is destroyed right after the click, before the answer comes back.
            c.pause().stop().destroy();
            long end = System.currentTimeMillis() + 2000;
            // Waits a fixed two seconds so a late answer has time to arrive.
            AppHost.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<>(), errors);
        } finally {
            // Restores RxJava's default hooks so the collecting handler does not leak into other
            // tests.
            RxJavaPlugins.reset();
        }
    }
}
