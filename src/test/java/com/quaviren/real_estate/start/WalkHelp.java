package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the walks and their tests do on screens: log in, find shown views, pick, press back, hand results back. */
public final class WalkHelp {
    private WalkHelp() {
    }

    /** Welcome, then the login screen with the seeded officer1; returns the main screen. */
    public static Activity login() {
        Activity main = AppHost.login(AppHost.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()), "officer1", "pass1234");
        AppHost.waitFor(() -> true);
        return main;
    }

    /** Shows a task list tab, taps the first task's handle button and returns the asset list it opens. */
    public static Activity openAssets(Activity main, int tab) {
        main.findViewById(tab).performClick();
        AppHost.waitFor(() -> true);
        View[] handle = new View[1];
        AppHost.waitFor(() -> (handle[0] = inShownFragment(main, R.id.btn_handle)) != null);
        handle[0].performClick();
        Activity assets = AppHost.next(main);
        AppHost.waitFor(() -> shown(assets, R.id.btn_asking) != null);
        return assets;
    }

    /** The first shown view with the id in a fragment that is not hidden (a hidden one stays drawn while its exit animation waits for the clock). */
    public static View inShownFragment(Activity a, int id) {
        shown(a, id);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.isAdded() && !f.isHidden() && f.getView() != null && find(f.getView(), id) != null) return find(f.getView(), id);
        return null;
    }

    /** Lays the window out and returns the first shown view with the id, or null. */
    public static View shown(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        AppHost.layout(root);
        return find(root, id);
    }

    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the list has loaded and laid out the row; returns it. */
    public static View row(Activity a, RecyclerView rv, int index) {
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() > index && shown(a, rv.getId()) != null && rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    /** Presses the back key. */
    public static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.waitFor(() -> true);
    }

    /** Hands the result the finished activity set to the activity that started it for a result. */
    public static void forward(Activity caller, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        AppHost.waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        AppHost.waitFor(() -> true);
    }

    /** Taps a select field and picks the given rows of its dialog. */
    public static void pick(View field, int... rows) {
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.rv_down_listView);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        for (int r : rows) list.getChildAt(r).performClick();
        if (d.isShowing()) d.dismiss();
        AppHost.waitFor(() -> true);
    }
}
