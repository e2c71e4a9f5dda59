package com.quaviren.real_estate.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.utils.PreferenceUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void rightPasswordOpensMainWithPendingList() {
        Activity login = AppHost.launch();
        Activity main = AppHost.login(login, "officer1", "pass1234");
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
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
        assertEquals("", PreferenceUtil.getInstance().loadUserToken());
    }

    @Test
    public void backTwiceQuits() {
        Activity login = AppHost.launch();
        AppHost.back(login);
        assertFalse(login.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.click_more_time_to_quit), ShadowToast.getTextOfLatestToast());
        AppHost.back(login);
        assertTrue(login.isFinishing());
    }
}
