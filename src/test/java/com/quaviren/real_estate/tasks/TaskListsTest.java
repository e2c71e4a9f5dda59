/*
 * Checks each of the four task tabs against the seeded stub backend: the query the app sends for a
 * list, the rows and count badge it shows, and how date range, search, paging, pull to refresh and
 * an expired token change these. Tests pick a tab by its button id and fragment tag, widen the
 * date range where the seeded tasks need it, then read the last recorded list request and the
 * laid-out rows. Some tests first add tasks to the backend's JSON store as deep copies of a seeded
 * task, so each copy keeps the tab's state, to get more than one page of twenty.
 */
package com.quaviren.real_estate.tasks;

import static com.quaviren.real_estate.start.TaskWalk.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.login.LoginActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.HttpUrl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The four task lists: state sent, rows, badge, date range, search, paging, pull to refresh, expired token. */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest extends TaskHost {
    /**
     * Start year for widened ranges: three years before the current one, so a range from its first
     * day takes in the seeded tasks the tests list.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 3;

    @Before
    public void setUp() {
        start();
    }

    /**
     * Lays the list out first, since rows are children of the RecyclerView only after layout, then
     * reads the top row's action label, which differs by tab: Handle, Get or View.
     */
    static String label(Fragment f) {
        layout(rv(f));
        return ((TextView) rv(f).getChildAt(0).findViewById(R.id.tv_handle_name)).getText().toString();
    }

    @Test
    public void runningListShowsTheOfficersRunningTasks() {
        Fragment f = tab(main, R.id.btn_running, "1");
        HttpUrl u = last("real.estate.task.list.php");
        // The running tab, tag "1", sends task_state "2", while the pending tab, tag "2", sends
        // "1", so a tag is not the state it sends.
        assertEquals("2", u.queryParameter("task_state"));
        assertEquals("101", u.queryParameter("officer_id"));
        // Both dates must be present and empty: a missing parameter reads as null, and null + null
        // would concatenate to "nullnull".
        assertEquals("", u.queryParameter("start_date") + u.queryParameter("end_date"));
        assertEquals("1", u.queryParameter("page_number"));
        // The first request asks for page 1 with 20 rows per page.
        assertEquals("20", u.queryParameter("page_size"));
        assertEquals(asList("C10003"), cids(f));
        assertEquals("1", count(f));
        assertEquals("Handle", label(f));
    }

    @Test
    public void pendingListShowsTheRangeChosenInTheDateDialog() {
        // get(0) is the pending list's first load at login; it is still in the record because
        // start() drained the record before logging in.
        HttpUrl first = calls("real.estate.task.list.php").get(0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The default window starts two days back, 2 × 86,400,000 ms before now, with zero-padded
        // month and day.
        assertEquals(day.format(new Date(System.currentTimeMillis() - 2 * 86_400_000L)), first.queryParameter("start_date"));
        assertEquals(day.format(new Date()), first.queryParameter("end_date"));
        Fragment f = fragment("2");
        dates(f, R.id.ll_pending_get_select_date, YEAR);
        HttpUrl u = last("real.estate.task.list.php");
        assertEquals("1", u.queryParameter("task_state"));
        // After the dialog, dates are sent without padding, such as YEAR + "-1-1", so a different
        // format is expected than for the default window.
        assertEquals(YEAR + "-1-1", u.queryParameter("start_date"));
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date()), u.queryParameter("end_date"));
        assertTrue(cids(f).containsAll(asList("C10001", "C10002")));
        // The badge must match the adapter's item count.
        assertEquals("" + rv(f).getAdapter().getItemCount(), count(f));
        assertEquals("Get", label(f));
    }

    @Test
    public void approveListShowsTasksAwaitingApprovalReadOnly() {
        Fragment f = tab(main, R.id.btn_pending_approve, "3");
        assertEquals("3", last("real.estate.task.list.php").queryParameter("task_state"));
        assertEquals(asList("C10002"), cids(f));
        assertEquals("View", label(f));
        Activity list = open(main, () -> row(f, 0, R.id.btn_handle));
        // The approve tab opens the task read-only, passing state 3, the task id and the reference
        // number as extras, and hides the area button.
        assertEquals(3, list.getIntent().getIntExtra("state", 0));
        assertEquals("T2004", list.getIntent().getStringExtra("task_id"));
        assertEquals("LS-0107", list.getIntent().getStringExtra("ref_id"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_area).getVisibility());
    }

    @Test
    public void doneListKeepsToTheChosenRangeAndIsReadOnly() {
        Fragment f = tab(main, R.id.btn_done, "4");
        // A range with no tasks: the label joins both ends with "--", the list stays empty and the
        // badge shows "0".
        dates(f, R.id.ll_done_select_date, 2000, 2001);
        HttpUrl u = last("real.estate.task.list.php");
        assertEquals("4", u.queryParameter("task_state"));
        assertEquals("2000-1-1--2001-1-1", ((TextView) f.getView().findViewById(R.id.tv_done_select_date)).getText().toString());
        assertEquals("2001-1-1", u.queryParameter("end_date"));
        assertEquals(0, rv(f).getAdapter().getItemCount());
        assertEquals("0", count(f));
        // Widening the range back to YEAR brings in the seeded done task.
        dates(f, R.id.ll_done_select_date, YEAR);
        assertEquals(asList("C10001"), cids(f));
        Activity list = open(main, () -> row(f, 0, R.id.btn_handle));
        assertEquals("LN-7650", list.getIntent().getStringExtra("ref_id"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_area).getVisibility());
        assertEquals("Done task", ((TextView) list.findViewById(R.id.tv_topbar_title)).getText().toString());
    }

    @Test
    public void searchSendsEachFilterAndShowsOnlyMatchingTasks() {
        Fragment f = fragment("2");
        dates(f, R.id.ll_pending_get_select_date, YEAR);
        f.getView().findViewById(R.id.iv_search).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_search_cid)).setText("C1000");
        ((EditText) d.findViewById(R.id.edit_search_client)).setText(" keo ");
        ((EditText) d.findViewById(R.id.edit_search_sn)).setText("SN-4");
        View branch = d.findViewById(R.id.select_search_branch);
        // The branch select is tapped with a touch down and up at (5, 5), as WalkHelp.pick taps
        // select fields.
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            branch.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), a, 5, 5, 0));
        RecyclerView branches = ShadowDialog.getLatestDialog().findViewById(R.id.rv_down_listView);
        // findViewHolderForAdapterPosition() finds only laid-out holders, so the dropdown list is
        // laid out before row 1 is picked, which gives branch_id "1".
        layout(branches);
        branches.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.waitFor(() -> true);
        d.findViewById(R.id.btn_search).performClick();
        loaded(f);
        HttpUrl u = last("real.estate.task.list.php");
        // The client name is sent trimmed to "keo", and a new search starts again at page 1.
        assertEquals(asList("C1000", "keo", "SN-4", "1", "1"), asList(u.queryParameter("cid"), u.queryParameter("name"), u.queryParameter("asset_sn"),
                u.queryParameter("branch_id"), u.queryParameter("page_number")));
        assertEquals(asList("C10001"), cids(f));
        search(f, "C10002", "", "");
        assertEquals(0, rv(f).getAdapter().getItemCount());
    }

    @Test
    public void pagesOfTwentyLoadOnScrollingToTheEndAndPullToRefreshStartsAgain() throws Exception {
        JsonArray tasks = backend.st.db.getAsJsonArray("tasks");
        // Adds 25 copies of the running task T2003, with uids T90 to T924 and create times one
        // minute apart, so the running tab holds 26 tasks: a full page of 20 and a second page of
        // 6.
        for (int i = 0; i < 25; i++) {
            JsonObject t = task("T2003").deepCopy();
            t.addProperty("uid", "T9" + i);
            t.addProperty("create_time", "2024-06-01 10:" + (10 + i) + ":00");
            tasks.add(t);
        }
        Fragment f = tab(main, R.id.btn_running, "1");
        RecyclerView rv = rv(f);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("20", count(f));
        // Drains the record so that the next list request read is the one the scroll causes.
        calls("");
        layout(rv);
        // A scroll far past the end reaches the last row and asks for page 2; the wait is for all
        // 26 rows.
        rv.scrollBy(0, 100_000);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 26);
        assertEquals("2", last("real.estate.task.list.php").queryParameter("page_number"));
        assertEquals("26", count(f));
        // Scrolling up and then down again reaches the end once more; after a second page of 6,
        // fewer than 20, no request may follow.
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100_000);
        AppHost.waitFor(() -> true);
        assertTrue("no page after the last", calls("real.estate.task.list.php").isEmpty());
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling
        // onRefresh() on it directly runs the refresh without a drag gesture.
        Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) l.get(f.getView().findViewById(R.id.swipe))).onRefresh();
        loaded(f);
        // The refresh restarts at page 1 and replaces the 26 rows with the first 20.
        assertEquals("1", last("real.estate.task.list.php").queryParameter("page_number"));
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("20", count(f));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        // Index k lines up each tab with a seeded task in that tab's state and with the tab's
        // fragment tag: running T2003 "1", approve T2004 "3", done T2005 "4", pending T2001 "2".
        int[] tabs = {R.id.btn_running, R.id.btn_pending_approve, R.id.btn_done, R.id.btn_pending_get};
        String[] from = {"T2003", "T2004", "T2005", "T2001"}, tags = {"1", "3", "4", "2"};
        for (int k = 0; k < 4; k++) {
            JsonObject bad = null;
            for (int i = 0; i < 25; i++) {
                JsonObject t = task(from[k]).deepCopy();
                t.addProperty("uid", "T9" + k + i);
                // substring(0, 11) keeps the date and the following space of the seeded create
                // time, then sets the clock to 10:10 through 10:34.
                t.addProperty("create_time", t.get("create_time").getAsString().substring(0, 11) + "10:" + (10 + i) + ":00");
                backend.st.db.getAsJsonArray("tasks").add(t);
                if (i == 0) bad = t;
            }
            // The real assets of the first copy are kept aside and replaced by an array holding a
            // bare string, so loading the page that carries it ends in a toast.
            JsonArray assets = bad.getAsJsonArray("assets");
            bad.add("assets", new JsonArray());
            bad.getAsJsonArray("assets").add("none");
            Fragment f = tab(main, tabs[k], tags[k]);
            // The pending tab needs the widened range before its copies are listed.
            if (k == 3) dates(f, R.id.ll_pending_get_select_date, YEAR);
            RecyclerView rv = rv(f);
            // The first page still loads 20 rows; the broken copy arrives only with the next page.
            assertEquals(20, rv.getAdapter().getItemCount());
            // Clearing the toast record lets the wait below see only a toast from the failed page.
            ShadowToast.reset();
            layout(rv);
            rv.scrollBy(0, 100_000);
            AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Restoring the assets lets the same page load when it is asked for again.
            bad.add("assets", assets);
            rv.scrollBy(0, -50);
            rv.scrollBy(0, 100_000);
            AppHost.waitFor(() -> rv.getAdapter().getItemCount() > 20);
            // The retry asks for page 2 again rather than skipping ahead to page 3.
            assertEquals("2", last("real.estate.task.list.php").queryParameter("page_number"));
        }
    }

    @Test
    public void aRecycledRowOfAClientWithoutPictureShowsTheDefaultPicture() {
        Fragment f = fragment("2");
        dates(f, R.id.ll_pending_get_select_date, YEAR);
        // Binds one holder to C10001's row and then to C10002's row; the second must not keep the
        // first client's bitmap.
        assertFalse(rebound(rv(f), index(f, "C10001"), index(f, "C10002")) instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void anExpiredTokenSendsTheOfficerBackToLoginWithTheFormFilled() {
        // Changing the officer's token in the backend makes the token the app holds stale, so the
        // next list request is refused.
        backend.st.db.getAsJsonArray("officers").get(0).getAsJsonObject().addProperty("token", "tok-101-renewed");
        main.findViewById(R.id.btn_running).performClick();
        Activity login = AppHost.next(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // The app finishes main and opens login with the account and password filled in, then
        // shows a toast whose text starts with code 1004.
        assertEquals("officer1", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("pass1234", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("1004 "));
    }
}
