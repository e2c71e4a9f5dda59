/*
 * Drives the asking screens from asset rows and then the address picker, taking a named AppHost
 * shot at each step. walk fills and submits the asking form of a running-task asset, reopens it to
 * see the new history entry, then opens an asset under pending approval to show the same screen
 * read-only, and ends by calling address. address starts the select screen directly, walks four
 * levels down to the detail, exercises the detail's back prompt, picks again one level up, fills
 * and submits the detail, and prints the text the select screen returns.
 */
package com.quaviren.real_estate.start;

import static com.quaviren.real_estate.start.WalkHelp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.address.select.SelectAddressActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Asking from an asset row (running task: form, submit, history; task waiting for approval: read-only),
 * then the address select and detail screens, opened by intent as nothing in the app starts them.
 */
public final class AskingWalk {
    private AskingWalk() {
    }

    public static void walk(Activity main) {
        Activity assets = openAssets(main, R.id.btn_running);
        AppHost.shot(assets, "asking-01-assets");
        assets.findViewById(R.id.btn_asking).performClick();
        Activity ask = AppHost.next(assets);
        AppHost.shot(ask, "asking-02-form");
        ((EditText) ask.findViewById(R.id.edit_name)).setText("Mrs Chan");
        pick(ask.findViewById(R.id.select_type), 0, 2);
        ((EditText) ask.findViewById(R.id.edit_evaluation)).setText("95000");
        ((EditText) ask.findViewById(R.id.edit_remark)).setText("Corner shophouses sell at about 95k");
        AppHost.shot(ask, "asking-03-filled");
        ask.findViewById(R.id.btn_submit).performClick();
        // Submitting closes the form; waiting for isFinishing keeps the second tap on the asset
        // row from overlapping the first form.
        AppHost.waitFor(ask::isFinishing);
        assets.findViewById(R.id.btn_asking).performClick();
        Activity again = AppHost.next(assets);
        RecyclerView history = again.findViewById(R.id.rv_history);
        // The history fills after the screen opens, so the adapter's item count is polled until
        // the submitted entry is there.
        AppHost.waitFor(() -> history.getAdapter().getItemCount() > 0);
        AppHost.shot(again, "asking-04-history");
        Activity approve = openAssets(main, R.id.btn_pending_approve);
        approve.findViewById(R.id.btn_asking).performClick();
        Activity readOnly = AppHost.next(approve);
        RecyclerView old = readOnly.findViewById(R.id.rv_history);
        AppHost.waitFor(() -> old.getAdapter().getItemCount() > 0);
        AppHost.shot(readOnly, "asking-05-read-only");
        address(main);
    }

    /** Province, city, district, village; the detail's back prompt (cancelled, shown again, back to edit); then submit. */
    static void address(Activity main) {
        main.startActivity(new Intent(main, SelectAddressActivity.class).putExtra("key", "resident_address"));
        Activity select = AppHost.next(main);
        RecyclerView rv = select.findViewById(R.id.rv_select_address);
        // Four taps on the first row, one per level: the shots run address-01-level-1 to
        // address-04-level-4, and the fourth tap opens the detail screen rather than another
        // level.
        for (int level = 1; level <= 4; level++) {
            row(select, rv, 0);
            AppHost.shot(select, "address-0" + level + "-level-" + level);
            rv.getChildAt(0).findViewById(R.id.tv_select_address_name).performClick();
        }
        Activity detail = AppHost.next(select);
        AppHost.shot(detail, "address-05-detail");
        // The first back brings up the prompt, which is cancelled; the second back shows it again,
        // and its negative button is used before the detail's result is handed to the select
        // screen.
        back(detail);
        ShadowDialog.getLatestDialog().cancel();
        back(detail);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_negative).performClick();
        forward(select, detail);
        // Back on the select screen, the second row is laid out and picked, which opens a fresh
        // detail.
        row(select, rv, 1);
        AppHost.shot(select, "address-06-back-to-edit");
        rv.getChildAt(1).findViewById(R.id.tv_select_address_name).performClick();
        Activity detail2 = AppHost.next(select);
        ((EditText) detail2.findViewById(R.id.et_address_detail_no)).setText("12");
        ((EditText) detail2.findViewById(R.id.et_address_detail_street)).setText("310");
        ((EditText) detail2.findViewById(R.id.et_address_detail_group)).setText("Group 4");
        AppHost.shot(detail2, "address-07-detail-filled");
        detail2.findViewById(R.id.sb_address_detail_submit).performClick();
        forward(select, detail2);
        // full_text is read from the result the select screen set after the submitted detail's
        // result was forwarded to it.
        System.out.println("address picked: " + shadowOf(select).getResultIntent().getStringExtra("full_text"));
    }
}
