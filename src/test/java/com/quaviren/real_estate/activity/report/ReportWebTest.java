/*
 * Follows a login from the splash to the report screen, checking that the login page's web view
 * loads the session-sync address with the officer's id and token and that cookies are accepted. It
 * then checks that back, by key or top-bar button, walks the report web view's history before
 * closing the screen.
 */
package com.quaviren.real_estate.activity.report;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReportWebTest {
    /**
     * The address the report screen's web view loads first.
     */
    private static final String REPORT = "http://wap.realestate.example/console/wap/index.php?no_header=1&act=wap_report";

    @Test
    public void reportLoadsAfterTheLoginSyncPageAndBackWalksThePageHistory() {
        AppHost.backend();
        Activity login = AppHost.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.edit_account)).setText("officer1");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppHost.next(login);
        assertEquals("https://api.estate.example/console/api/v1/syn.login.to.webview.php?officer_id=101&token=tok-101-a7c3e9",
                shadowOf((WebView) login.findViewById(R.id.login_web)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().acceptCookie());
        main.findViewById(R.id.btn_report).performClick();
        Activity report = AppHost.next(main);
        ShadowWebView web = shadowOf((WebView) report.findViewById(R.id.report_webview));
        assertEquals(REPORT, web.getLastLoadedUrl());
        // the engine shows the page and the officer follows a link on it, twice
        web.pushEntryToHistory(REPORT);
        web.pushEntryToHistory(REPORT + "&month=11");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With earlier pages in the history the back key steps the page back once, is reported as
        // handled, and leaves the screen open.
        assertTrue(report.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(report.isFinishing());
        web.pushEntryToHistory(REPORT + "&month=10");
        // The top-bar back button takes the same path as the back key.
        report.findViewById(R.id.btn_topbar_left).performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(report.isFinishing());
        // No earlier page is left now, so goBack is not called again and the screen finishes
        // instead.
        report.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, web.getGoBackInvocations());
        assertTrue(report.isFinishing());
    }
}
