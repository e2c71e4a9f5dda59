package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.robolectric.shadows.ShadowDialog;

/** The task lists, a client's asset list (get / submit / cancel) and the client detail map, walked from the main screen. */
public final class TaskWalk {
    private TaskWalk() {
    }

    public static void walk(Activity main) {
        Fragment pending = tab(main, R.id.btn_pending_get, "2");
        dates(pending, R.id.ll_pending_get_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        AppHost.shot(main, "tasks-01-pending");
        search(pending, "", "Keo", "");
        AppHost.shot(main, "tasks-02-pending-search");

        Activity list = open(main, () -> row(pending, 0, R.id.btn_handle));
        AppHost.shot(list, "tasks-03-assets-pending");
        confirm(list, R.id.btn_submit);
        back(main);

        Fragment running = tab(main, R.id.btn_running, "1");
        AppHost.shot(main, "tasks-04-running");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity detail = open(main, () -> row(running, index(running, "C10003"), R.id.btn_detail));
        GoogleMap map = map(detail);
        AppHost.waitFor(() -> map.getMarkers().size() == 3);
        AppHost.shot(detail, "tasks-05-client-detail");
        detail.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> true);
        AppHost.shot(detail, "tasks-06-client-detail-next");
        map.performMarkerClick(map.getMarkers().get(1));
        AppHost.waitFor(() -> true);
        AppHost.shot(detail, "tasks-07-marker-window");
        map.performInfoWindowClick(map.getInfoWindowMarker());
        Activity asset = AppHost.next(detail);
        AppHost.waitFor(() -> true);
        AppHost.shot(asset, "tasks-08-asset-detail");
        asset.finish();
        detail.finish();
        back(main);

        list = open(main, () -> row(running, index(running, "C10001"), R.id.btn_handle));
        AppHost.shot(list, "tasks-09-assets-running");
        confirm(list, R.id.btn_submit);
        back(main);
        list = open(main, () -> row(running, index(running, "C10003"), R.id.btn_handle));
        confirm(list, R.id.btn_cancel);
        back(main);
        tab(main, R.id.btn_pending_get, "2");
        dates(pending, R.id.ll_pending_get_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        search(pending, "", "", "");
        AppHost.shot(main, "tasks-10-pending-after");

        tab(main, R.id.btn_pending_approve, "3");
        AppHost.shot(main, "tasks-11-approve");

        Fragment done = tab(main, R.id.btn_done, "4");
        dates(done, R.id.ll_done_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        AppHost.shot(main, "tasks-12-done");
        list = open(main, () -> row(done, 0, R.id.btn_handle));
        AppHost.shot(list, "tasks-13-assets-done");
        list.finish();
        back(main);
    }

    /** Taps a tab button of the main screen and returns its fragment once its list has loaded. */
    public static Fragment tab(Activity main, int button, String tag) {
        main.findViewById(button).performClick();
        AppHost.waitFor(() -> ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        loaded(f);
        return f;
    }

    /** Waits until a page-1 load of the fragment's list is over (its refresh spinner is off). */
    public static void loaded(Fragment f) {
        AppHost.waitFor(() -> f.getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipe);
        AppHost.waitFor(() -> !swipe.isRefreshing());
    }

    public static RecyclerView rv(Fragment f) {
        return f.getView().findViewById(R.id.rv_task);
    }

    /** The row of the list whose CID text contains cid. */
    public static int index(Fragment f, String cid) {
        RecyclerView rv = rv(f);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tv_cid)).getText().toString().contains(cid)) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        throw new AssertionError("no row for " + cid);
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1000);
    }

    /** Taps a button (btn_detail / btn_handle) in a row of the fragment's list. */
    public static void row(Fragment f, int pos, int button) {
        RecyclerView rv = rv(f);
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(button).performClick();
    }

    /** Sets the date range through the app's date dialog: the start from 1 January of the year, the end today. */
    public static void dates(Fragment f, int opener, int year) {
        dates(f, opener, year, 0);
    }

    /** As above, with the end on 1 January of endYear (0: today). */
    public static void dates(Fragment f, int opener, int year, int endYear) {
        f.getView().findViewById(opener).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_start_date).performClick();
        turn(d.findViewById(R.id.date_start_year), year - 1950);
        turn(d.findViewById(R.id.date_start_month), 0);
        if (endYear > 0) {
            d.findViewById(R.id.tv_end_date).performClick();
            turn(d.findViewById(R.id.date_start_year), endYear - 1950);
            turn(d.findViewById(R.id.date_start_month), 0);
        }
        d.findViewById(R.id.tv_select_date_ok).performClick();
        loaded(f);
    }

    /** Turns a wheel as a finger does (the picker reports the change to its listener). */
    public static void turn(NumberPicker picker, int value) {
        try {
            Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(picker, value, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the search dialog (CID, client name, asset number) and searches. */
    public static void search(Fragment f, String cid, String name, String sn) {
        f.getView().findViewById(R.id.iv_search).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_search_cid)).setText(cid);
        ((EditText) d.findViewById(R.id.edit_search_client)).setText(name);
        ((EditText) d.findViewById(R.id.edit_search_sn)).setText(sn);
        d.findViewById(R.id.btn_search).performClick();
        loaded(f);
    }

    /** Runs the tap on the main screen, pauses it as the next screen comes up, and returns that screen. */
    public static Activity open(Activity main, Runnable tap) {
        tap.run();
        call(main, "performPause");
        Activity next = AppHost.next(main);
        AppHost.waitFor(() -> true);
        return next;
    }

    /** Back on the main screen: it resumes, and its lists reload. */
    public static void back(Activity main) {
        call(main, "performResume", true, "back");
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.swipe) != null) loaded(f);
    }

    /** The main screen as when a screen over it closes: paused, resumed, its lists loaded again from the backend. */
    public static void reload(Activity main) {
        call(main, "performPause");
        back(main);
    }

    /** Runs one of the framework's lifecycle steps on an activity that is already up (as the system does when another screen opens or closes). */
    static void call(Activity a, String step, Object... args) {
        try {
            Method m = args.length == 0 ? Activity.class.getDeclaredMethod(step) : Activity.class.getDeclaredMethod(step, boolean.class, String.class);
            m.setAccessible(true);
            m.invoke(a, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the button, confirms its prompt and waits until the screen closes on success. */
    public static void confirm(Activity a, int button) {
        a.findViewById(button).performClick();
        AppHost.waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(a::isFinishing);
    }

    public static GoogleMap map(Activity detail) {
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        AppHost.waitFor(() -> m[0] != null);
        return m[0];
    }
}
