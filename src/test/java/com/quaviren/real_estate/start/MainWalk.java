package com.quaviren.real_estate.start;

import android.app.Activity;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;

/** Walk of the main screen from the start command: the four task tabs, then report, library and account from the bottom bar and back. */
public final class MainWalk {
    private MainWalk() {
    }

    public static void walk(Activity main) {
        int[] tabs = {R.id.btn_running, R.id.btn_pending_approve, R.id.btn_done, R.id.btn_pending_get};
        String[] tags = {"1", "3", "4", "2"}, names = {"running", "approve", "done", "pending"};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.click(main, tabs[i]);
            AppHost.rows(main, tags[i]);
            AppHost.shot(main, "main-0" + (i + 1) + "-" + names[i]);
        }
        int[] bar = {R.id.btn_report, R.id.btn_lib, R.id.btn_account};
        String[] screens = {"report", "library", "account"};
        for (int i = 0; i < bar.length; i++) {
            AppHost.click(main, bar[i]);
            Activity a = AppHost.next(main);
            AppHost.waitFor(() -> true);
            AppHost.shot(a, "main-0" + (i + 5) + "-" + screens[i]);
            AppHost.back(a);
        }
        AppHost.shot(main, "main-08-back");
    }
}
