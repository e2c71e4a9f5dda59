/*
 * Drives the four-level address picker in SelectAddressActivity (province, city, district,
 * village) and the AddressDetailActivity it opens. The tests check the result codes and extras the
 * select screen returns. setUp logs in against a fresh backend and opens the select screen with
 * key "resident", which must come back in the result. detail picks row 0 at the first three
 * levels, then the given village, and returns the detail screen started from there.
 */
package com.quaviren.real_estate.activity.address;

import static com.quaviren.real_estate.start.WalkHelp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.address.detail.AddressDetailActivity;
import com.quaviren.real_estate.activity.address.select.SelectAddressActivity;
import com.quaviren.real_estate.bean.address.AddressSelectBean;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private Activity select;

    @Before
    public void setUp() {
        AppHost.backend();
        // login comes from WalkHelp and must run after the backend reset.
        login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class).putExtra("key", "resident");
        select = Robolectric.buildActivity(SelectAddressActivity.class, i).setup().get();
    }

    private String title() {
        return text(select.getWindow().getDecorView(), R.id.tv_select_address_title);
    }

    private String name(int row) {
        // The name is read through WalkHelp.row on the select screen's list.
        return text(row(select, select.findViewById(R.id.rv_select_address), row), R.id.tv_select_address_name);
    }

    private void pick(int row) {
        // name is called first so WalkHelp.row has run for this row before getChildAt reads the
        // same child to click it.
        name(row);
        ((RecyclerView) select.findViewById(R.id.rv_select_address)).getChildAt(row).findViewById(R.id.tv_select_address_name).performClick();
    }

    private Activity detail(int village) {
        pick(0);
        pick(0);
        pick(0);
        // The title check confirms three picks reached the village level before one is chosen.
        assertEquals(select.getString(R.string.select_village), title());
        pick(village);
        return AppHost.next(select);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void fourLevelsAndTheDetailReturnTheAddress() {
        Activity detail = detail(0);
        View d = detail.getWindow().getDecorView();
        // Row 0 at every level gives this path. The detail screen shows each level in its own
        // field.
        assertEquals("Phnom Penh/Chamkar Mon/Tonle Bassac/Village 1", text(d, R.id.tv_address_detail_province) + "/" + text(d, R.id.tv_address_detail_city)
                + "/" + text(d, R.id.tv_address_detail_district) + "/" + text(d, R.id.tv_address_detail_village));
        ((EditText) detail.findViewById(R.id.et_address_detail_no)).setText("12");
        ((EditText) detail.findViewById(R.id.et_address_detail_street)).setText("310");
        // The house number and street set above are part of the submitted result.
        detail.findViewById(R.id.sb_address_detail_submit).performClick();
        forward(select, detail);
        assertTrue(select.isFinishing());
        // A submitted detail makes the select screen finish with result code 10004.
        assertEquals(10004, shadowOf(select).getResultCode());
        Intent r = shadowOf(select).getResultIntent();
        assertEquals("resident", r.getStringExtra("key"));
        // The row-0 path has the ids 1, 11, 111 and 1111, one per level.
        assertEquals("1/11/111/1111", r.getStringExtra("id1") + "/" + r.getStringExtra("id2") + "/" + r.getStringExtra("id3") + "/" + r.getStringExtra("id4"));
        // full_text starts with the number and street, then lists the levels from village up to
        // province.
        assertEquals("12,310,Village 1, Tonle Bassac, Chamkar Mon, Phnom Penh", r.getStringExtra("full_text"));
    }

    @Test
    public void detailBackPromptShowsAgainAfterCancelAndSteersTheSelect() {
        Activity detail = detail(0);
        back(detail);
        // Back on the detail screen asks first instead of leaving.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.cancel();
        // After the prompt is cancelled, back must show it again, not close the screen.
        back(detail);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The negative button leaves the detail screen and keeps the select screen at the village
        // level, so another village can be chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        forward(select, detail);
        assertEquals(select.getString(R.string.select_village), title());
        pick(1);
        Activity again = AppHost.next(select);
        assertEquals("Village 2", text(again.getWindow().getDecorView(), R.id.tv_address_detail_village));
        back(again);
        // The positive button on the second detail's prompt gives result code 10003 and closes the
        // select screen as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        forward(select, again);
        assertEquals(10003, shadowOf(again).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void backOnTheSelectGoesUpOneLevelThenCloses() {
        // Row 1 at the province level opens the city level, whose first row is Siem Reap City.
        pick(1);
        assertEquals(select.getString(R.string.select_city), title());
        assertEquals("Siem Reap City", name(0));
        // The first back returns to the province list without closing; the second back closes the
        // screen.
        back(select);
        assertEquals("Phnom Penh", name(0));
        assertFalse(select.isFinishing());
        back(select);
        assertTrue(select.isFinishing());
    }

    @Test
    public void detailWithFewerThanFourLevelsDoesNotSubmit() {
        // Only three levels are passed through addSelectResultList, one short of a village.
        ArrayList<AddressSelectBean> three = new ArrayList<>();
        for (String n : new String[]{"Phnom Penh", "Chamkar Mon", "Tonle Bassac"}) {
            AddressSelectBean b = new AddressSelectBean();
            b.setNodeText(n);
            three.add(b);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class).putExtra("addSelectResultList", three);
        Activity detail = Robolectric.buildActivity(AddressDetailActivity.class, i).setup().get();
        detail.findViewById(R.id.sb_address_detail_submit).performClick();
        // The condition is always true, so this gives AppHost.waitFor a single pass before the
        // toast is read.
        AppHost.waitFor(() -> true);
        // Submitting with fewer than four levels shows get_address_fail and leaves the detail
        // screen open.
        assertEquals(detail.getString(R.string.get_address_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
