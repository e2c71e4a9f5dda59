/*
 * Drives a client's asset list and the client detail map through Robolectric against the seeded
 * stub backend that TaskHost starts before each test. Each test opens a task tab from the
 * logged-in main screen, follows a row's button into the next activity and acts on it. It then
 * checks what the screen shows, and several tests also check what the backend recorded: the
 * request URLs the app sent and the changed task object in the backend's JSON store. Some tests
 * edit that store mid-test, so the backend's state before a tap is part of what they arrange.
 */
package com.quaviren.real_estate.tasks;

import static com.quaviren.real_estate.start.TaskWalk.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.client.detail.asset.AssetDetailActivity;

import java.util.Calendar;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A client's asset list (get, submit, cancel) and the client detail map. */
@RunWith(RobolectricTestRunner.class)
public class ClientTaskTest extends TaskHost {
    /**
     * start() marks a fresh point in the request record, logs in and waits for the tag "2" list,
     * so requests from login and that first load stay in the record.
     */
    @Before
    public void setUp() {
        start();
    }

    /**
     * Reads the task's state from the backend's JSON store, not from the screen; the tests below
     * expect "2" after a get, "3" after a submit and "1" after a cancel.
     */
    String state(String task) {
        return task(task).get("task_state").getAsString();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the activity has no view with that id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecycledAssetRowWithoutPictureShowsTheDefaultPicture() {
        Fragment running = tab(main, R.id.btn_running, "1");
        Activity list = open(main, () -> row(running, 0, R.id.btn_handle));
        // Binds one holder to row 0, whose picture loads, and then to row 1; row 1 must not keep
        // row 0's bitmap.
        assertFalse(rebound(list.findViewById(R.id.rv_asset), 0, 1) instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void gettingAPendingTaskMakesItRunning() {
        // The dates dialog widens the pending range back to the first day of three years before
        // the current one, so the seeded pending tasks are listed.
        Fragment pending = fragment("2");
        dates(pending, R.id.ll_pending_get_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        // The row is found by CID rather than by position, since the order of the pending rows is
        // not checked here.
        Activity list = open(main, () -> row(pending, index(pending, "C10001"), R.id.btn_handle));
        assertEquals("Pending task", text(list, R.id.tv_topbar_title));
        // A pending task can only be taken, so the cancel button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_cancel).getVisibility());
        confirm(list, R.id.btn_submit);
        // After the confirmed submit, the task.running request carries T2001, and the backend then
        // holds it in state "2" owned by officer 101, the same officer id the list requests send.
        assertEquals("T2001", last("real.estate.task.running.php").queryParameter("task_id"));
        assertEquals("2", state("T2001"));
        assertEquals("101", task("T2001").get("officer_id").getAsString());
        back(main);
        // Sets are compared, so the running tab must hold the newly taken C10001 beside the seeded
        // C10003 in either order.
        assertEquals(new HashSet<>(asList("C10001", "C10003")), new HashSet<>(cids(tab(main, R.id.btn_running, "1"))));
    }

    @Test
    public void submittingARunningTaskSendsItToApprovalOnlyWhenConfirmed() {
        Fragment running = tab(main, R.id.btn_running, "1");
        Activity list = open(main, () -> row(running, 0, R.id.btn_handle));
        list.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> true);
        // Declining the dialog must keep the list open and send no approval request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        AppHost.waitFor(() -> true);
        assertFalse(list.isFinishing());
        // calls() takes requests off the record, so this empty check also clears the record before
        // the confirmed submit below.
        assertTrue(calls("real.estate.task.pending.approve.php").isEmpty());
        confirm(list, R.id.btn_submit);
        assertEquals("3", state("T2003"));
        back(main);
        // After the submit, T2003 is in state "3" and appears on the approve tab, tag "3".
        assertTrue(cids(tab(main, R.id.btn_pending_approve, "3")).contains("C10003"));
    }

    @Test
    public void cancellingARunningTaskPutsItBackToPending() {
        Fragment running = tab(main, R.id.btn_running, "1");
        Activity list = open(main, () -> row(running, 0, R.id.btn_handle));
        confirm(list, R.id.btn_cancel);
        assertEquals("T2003", last("cancel.get.task.php").queryParameter("task_id"));
        assertEquals("1", state("T2003"));
        // The officer is cleared to an empty string, so the field must still exist for
        // getAsString() to work.
        assertEquals("", task("T2003").get("officer_id").getAsString());
        back(main);
        loaded(running);
        // T2003 was the only running task, so the reloaded running list is empty.
        assertEquals(0, rv(running).getAdapter().getItemCount());
    }

    @Test
    public void aTaskTakenMeanwhileStaysOnTheListPageWithTheServersMessage() {
        Fragment pending = fragment("2");
        dates(pending, R.id.ll_pending_get_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        Activity list = open(main, () -> row(pending, index(pending, "C10002"), R.id.btn_handle));
        // The backend is changed behind the open screen: officer 102 now runs T2002, so the get
        // that follows is refused.
        task("T2002").addProperty("task_state", "2");
        task("T2002").addProperty("officer_id", "102");
        list.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The refusal is awaited through its toast text, which joins the server's code and
        // message.
        AppHost.waitFor(() -> "3001 Task not found".equals(ShadowToast.getTextOfLatestToast()));
        // A refused get keeps the screen open and leaves officer 102's ownership untouched.
        assertFalse(list.isFinishing());
        assertEquals("102", task("T2002").get("officer_id").getAsString());
    }

    @Test
    public void clientDetailShowsTheClientAndAMarkerForItAndEachAsset() {
        // Fine location is granted here; the next test checks that the same markers arrive without
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment running = tab(main, R.id.btn_running, "1");
        Activity detail = open(main, () -> row(running, 0, R.id.btn_detail));
        GoogleMap map = map(detail);
        // Three markers for T2003: the client and each of its two assets.
        AppHost.waitFor(() -> map.getMarkers().size() == 3);
        assertEquals("T2003", last("real.estate.task.client.detail.php").queryParameter("task_id"));
        assertEquals(asList("C10003", "Meas Rith", "+855 77666555", "Sangkat Tonle Bassac, Phnom Penh"),
                asList(text(detail, R.id.tv_cid), text(detail, R.id.tv_display_name), text(detail, R.id.tv_phone), text(detail, R.id.tv_resident_address)));
        assertEquals(new LatLng(11.549, 104.929), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(11.53, 104.95), map.getMarkers().get(1).getPosition());
        assertEquals(new LatLng(11.548, 104.9301), map.getMarkers().get(2).getPosition());
        // The camera must end centred on marker 2, the last one in the map's list.
        AppHost.waitFor(() -> map.getMarkers().get(2).getPosition().equals(map.getCameraPosition().target));
        detail.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> true);
        // The card buttons step through the assets: next shows the shophouse, and two backs from
        // there show the family house, the asset at marker 1's position.
        assertEquals("Shophouse Tonle Bassac", text(detail, R.id.tv_address));
        detail.findViewById(R.id.btn_back).performClick();
        AppHost.waitFor(() -> true);
        detail.findViewById(R.id.btn_back).performClick();
        AppHost.waitFor(() -> true);
        assertEquals("Family house Chbar Ampov", text(detail, R.id.tv_address));
        assertEquals("11.53, 104.95", text(detail, R.id.tv_location));
        map.performMarkerClick(map.getMarkers().get(1));
        // Tapping marker 1 opens its info window, and tapping that window starts the asset detail
        // for A3004.
        map.performInfoWindowClick(map.getInfoWindowMarker());
        Activity asset = AppHost.next(detail);
        Intent i = asset.getIntent();
        // The uid extra joins the task id and the asset id with a hyphen: T2003 + "-" + A3004
        // gives T2003-A3004.
        assertEquals(asList("A3004", "T2003-A3004", "T2003", "C10003"),
                asList(i.getStringExtra("asset_id"), i.getStringExtra("uid"), i.getStringExtra("task_id"), i.getStringExtra("cid")));
        assertEquals(1, i.getIntExtra("state", 0));
        // The asset screen loads its name after opening, so the name is awaited rather than read
        // at once.
        AppHost.waitFor(() -> text(asset, R.id.tv_asset_name).equals("Family house Chbar Ampov"));
    }

    @Test
    public void withoutLocationPermissionTheMapStillGetsItsMarkers() {
        Fragment running = tab(main, R.id.btn_running, "1");
        Activity detail = open(main, () -> row(running, 0, R.id.btn_detail));
        GoogleMap map = map(detail);
        // The wait itself is the check: all three markers must arrive with no location permission
        // granted.
        AppHost.waitFor(() -> map.getMarkers().size() == 3);
    }

    @Test
    public void anAssetOpenedFromADoneTasksMapIsReadOnlyAndTheClientsMarkerOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment done = tab(main, R.id.btn_done, "4");
        // The done list also needs the widened range before its seeded task is listed.
        dates(done, R.id.ll_done_select_date, Calendar.getInstance().get(Calendar.YEAR) - 3);
        Activity detail = open(main, () -> row(done, 0, R.id.btn_detail));
        GoogleMap map = map(detail);
        AppHost.waitFor(() -> map.getMarkers().size() == 2);
        map.performInfoWindowClick(map.getMarkers().get(1));
        AppHost.waitFor(() -> true);
        // Marker 1's info window must start no activity; getNextStartedActivity() returns null
        // when none was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        map.performInfoWindowClick(map.getMarkers().get(0));
        Activity asset = AppHost.next(detail);
        assertTrue(asset instanceof AssetDetailActivity);
        // An asset opened from a done task carries state 3 and hides the add-image button.
        assertEquals(3, asset.getIntent().getIntExtra("state", 0));
        AppHost.waitFor(() -> text(asset, R.id.tv_asset_name).equals("Villa Toul Kork"));
        assertEquals(View.GONE, asset.findViewById(R.id.btn_add_image).getVisibility());
    }

    @Test
    public void aClientDetailTheServerRefusesClosesWithItsMessage() {
        Fragment running = tab(main, R.id.btn_running, "1");
        // The task is reassigned after the running list has loaded but before the detail opens, so
        // the detail request is refused.
        task("T2003").addProperty("officer_id", "102");
        Activity detail = open(main, () -> row(running, 0, R.id.btn_detail));
        AppHost.waitFor(detail::isFinishing);
        // A refused detail finishes itself and shows the server's code and message as a toast.
        assertEquals("3001 Task not found", ShadowToast.getTextOfLatestToast());
    }
}
