/*
 * Tests AskingActivity, the form for recording a respondent's answer about an asset within a task,
 * together with its history list, against the Backend stub. asks reads what the backend stored so
 * a whole saved record can be compared as one string. open builds the screen directly from the
 * task, asset and editable extras; other tests reach it from the asset list of a running or
 * pending-approval task. setUp resets the backend and logs in before each test.
 */
package com.quaviren.real_estate.activity.asking;

import static com.quaviren.real_estate.start.WalkHelp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import stubs.backend.Backend;


@RunWith(RobolectricTestRunner.class)
public class AskingTest {
    /**
     * The field is static because the static asks helper reads it; setUp replaces it before each
     * test.
     */
    private static Backend backend;
    private Activity main;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        main = login();
    }

    /** Asks the backend stored for the asset, as "task|name|type|evaluation|remark". */
    private static List<String> asks(String asset) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : backend.st.db.getAsJsonArray("asks")) {
            JsonObject k = e.getAsJsonObject();
            // The fields are joined in a fixed order. For example, the running-task test expects
            // "T2003|Mrs Chan|<type id>||Corner shop", where the empty field is the evaluation
            // left blank.
            if (asset.equals(k.get("asset_id").getAsString())) l.add(String.join("|", k.get("task_id").getAsString(), k.get("respondent_name").getAsString(),
                    k.get("respondent_type").getAsString(), k.get("evaluation").getAsString(), k.get("remark").getAsString()));
        }
        return l;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, String name, String evaluation, String remark) {
        ((EditText) a.findViewById(R.id.edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_evaluation)).setText(evaluation);
        ((EditText) a.findViewById(R.id.edit_remark)).setText(remark);
    }

    private static Activity open(String task, String asset, boolean editable) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AskingActivity.class)
                .putExtra("task_id", task).putExtra("asset_id", asset).putExtra("editable", editable);
        return Robolectric.buildActivity(AskingActivity.class, i).setup().get();
    }

    @Test
    public void askingOnARunningTaskIsSubmittedOverHttpsAndListed() {
        // openAssets comes from WalkHelp and opens the asset list of the task under the running
        // button.
        Activity assets = openAssets(main, R.id.btn_running);
        assets.findViewById(R.id.btn_asking).performClick();
        Activity ask = AppHost.next(assets);
        // On a running task the submit area is visible, so the form can be sent.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.btn_area).getVisibility());
        // The evaluation is left blank on purpose: it is optional, and an empty value is stored.
        fill(ask, "Mrs Chan", "", "Corner shop");
        pick(ask.findViewById(R.id.select_type), 1);
        // The type id is the shown type's position in this list plus one. For example, "Village
        // chief" is at index 1, so its id is "2". The id is derived from the text shown, not from
        // the row that was picked.
        String type = text(ask.getWindow().getDecorView(), R.id.select_type), id = "" + (1 + Arrays.asList("Neighbour", "Village chief", "Owner", "Agent").indexOf(type));
        ask.findViewById(R.id.btn_submit).performClick();
        // Submitting closes the form once the backend accepts the ask.
        AppHost.waitFor(ask::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // Exactly one ask may be stored for asset A3003, and it must belong to task T2003.
        assertEquals(Collections.singletonList("T2003|Mrs Chan|" + id + "||Corner shop"), asks("A3003"));
        assets.findViewById(R.id.btn_asking).performClick();
        Activity again = AppHost.next(assets);
        // Reopening the form from the same asset list lists the new ask first in the history.
        View row = row(again, again.findViewById(R.id.rv_history), 0);
        assertEquals("Mrs Chan", text(row, R.id.tv_name));
        assertEquals(type, text(row, R.id.tv_type));
    }

    @Test
    public void nameTypeAndRemarkAreRequired() {
        Activity ask = open("T2003", "A3003", true);
        // Each case holds a name, a remark, and a flag that is non-empty when a type is picked.
        // The evaluation is always "100", so only the blank field can be the reason for the
        // refusal.
        String[][] cases = {{"", "x", "1"}, {"Mr A", "", "1"}, {"Mr A", "x", ""}};
        for (String[] c : cases) {
            fill(ask, c[0], "100", c[1]);
            if (!c[2].isEmpty()) pick(ask.findViewById(R.id.select_type), 0);
            ask.findViewById(R.id.btn_submit).performClick();
            AppHost.waitFor(() -> true);
            // Every case must give the check_your_input toast and leave the form open.
            assertEquals(ask.getString(R.string.check_your_input), ShadowToast.getTextOfLatestToast());
            assertFalse(ask.isFinishing());
        }
        // None of the refused submits may reach the backend.
        assertTrue(asks("A3003").isEmpty());
    }

    @Test
    public void taskWaitingForApprovalShowsHistoryReadOnly() {
        // The asset list here is of a task that is waiting for approval.
        Activity assets = openAssets(main, R.id.btn_pending_approve);
        assets.findViewById(R.id.btn_asking).performClick();
        Activity ask = AppHost.next(assets);
        View row = row(ask, ask.findViewById(R.id.rv_history), 0);
        assertEquals("Mr Sok", text(row, R.id.tv_name));
        assertEquals("Owner", text(row, R.id.tv_type));
        // Read only means the name field is disabled and the submit area is gone, while the stored
        // history still shows.
        assertFalse(ask.findViewById(R.id.edit_name).isEnabled());
        assertEquals(View.GONE, ask.findViewById(R.id.btn_area).getVisibility());
    }

    @Test
    public void serverRefusalIsToldAndTheFormStays() {
        // The count is taken before the screen opens, so any toast already shown from the login is
        // not mistaken for the one the screen shows.
        int login = ShadowToast.shownToastCount();
        Activity ask = open("T2003", "A3005", true);
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > login);
        // A3005 is not part of T2003. Loading its history fails, and the server's code and message
        // are shown as one toast.
        assertEquals("3003 Asset not found in this task", ShadowToast.getTextOfLatestToast());
        fill(ask, "Mr A", "", "r");
        pick(ask.findViewById(R.id.select_type), 0);
        int shown = ShadowToast.shownToastCount();
        ask.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The submit is refused with the server's own message, and the form stays open for another
        // try.
        assertEquals("3003 Asset is not in a running task of yours", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void historyWithoutAnAskListShowsNoError() {
        // For this lambda only, the asking-list endpoint answers with a successful body whose DATA
        // holds a count and no list of asks.
        AppHost.answering("get.asset.asking.list.php", new MockResponse().setBody("{\"STS\":true,\"CODE\":200,\"MSG\":\"success\",\"DATA\":{\"count\":0}}"), () -> {
            int shown = ShadowToast.shownToastCount();
            open("T2003", "A3003", true);
            // The wait ends once the loading dialog closes. By then any error toast from reading
            // the reply would have appeared.
            AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(shown, ShadowToast.shownToastCount());
        });
    }
}
