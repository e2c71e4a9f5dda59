/*
 * Fills and submits the evaluation form for a type 12 asset and a type 4 asset of task T2003, then
 * opens a finished asset of T2005 read-only, shooting each stage. open starts the form with its
 * extras and waits for its rows. row, text, type, waitText and select address form rows by their
 * visible title. address and pick build the address detail and select screens by hand from the
 * intents started for result, and they hand those screens' results back the same way, as back
 * does. Expected values are awaited as text, so the form's calculations are checked against these
 * fixed inputs.
 */
package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.evaluation.EvaluationActivity;
import com.quaviren.real_estate.activity.evaluation.addressDetail.EvaluationAddressDetailActivity;
import com.quaviren.real_estate.activity.evaluation.addressSelect.EvaluationSelectAddressActivity;
import com.quaviren.real_estate.widget.form.FormViewHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Evaluation form with its address screens for a co-ownership (12) and a land+building (4) asset of task T2003. */
public final class EvaluationWalk {
    private EvaluationWalk() {
    }

    public static void walk(Activity main) {
        EvaluationActivity a = open(main, true, "T2003", "A3003", "12");
        AppHost.shot(a, "evaluation-01-form-12");
        select(a, "Property Type", "Link house");
        type(a, "Width (m)", "5");
        type(a, "Length (m)", "12.5");
        type(a, "Floors", "3");
        type(a, "Remark", "Corner unit");
        type(a, "Title deed area (m2)", "60");
        type(a, "Price per m2", "1500");
        // 62.5 is width 5 times length 12.5. The expected 90000 equals deed area 60 times price
        // 1500, whereas 62.5 times 1500 would be 93750.
        waitText(a, "Area (m2)", "62.5");
        waitText(a, "Value", "90000");
        // With the prefix evaluation-0, the address shots run from evaluation-02-address-detail,
        // through evaluation-03 to evaluation-06 for the four levels, to
        // evaluation-07-address-detail-picked.
        address(a, "Address", "51", "8B", "evaluation-0", "Phnom Penh", "Chamkar Mon", "Boeng Keng Kang", "Village 3");
        AppHost.shot(a, "evaluation-08-form-12-filled");
        submit(a);
        // Reopening the same asset after submit shows the values stored for it.
        AppHost.shot(open(main, true, "T2003", "A3003", "12"), "evaluation-09-form-12-stored");

        a = open(main, true, "T2003", "A3004", "4");
        AppHost.shot(a, "evaluation-10-form-4");
        select(a, "Property Type", "Flat house");
        String[][] in = {{"Land width (m)", "10"}, {"Land length (m)", "20"}, {"Title deed area (m2)", "200"}, {"Land price per m2", "500"},
                {"Building width (m)", "8"}, {"Building length (m)", "10"}, {"Floors", "2"}, {"Building area (m2)", "160"},
                {"New cost per m2", "400"}, {"Building age (years)", "10"}, {"Depreciation per year (%)", "2"}};
        for (String[] f : in) type(a, f[0], f[1]);
        // 151200.00 equals land 200 × 500 = 100000, plus building 160 × 400 = 64000 less 10 years
        // × 2% = 20%, which gives 51200.
        waitText(a, "Total value", "151200.00");
        // The street and number are left empty, and null shots means no address shots are taken.
        address(a, "Address", "", "", null, "Phnom Penh", "Chamkar Mon", "Tonle Bassac", "Village 2");
        AppHost.shot(a, "evaluation-11-form-4-calculated");
        submit(a);
        // editable false, with another task's asset, gives the read-only form that is shot.
        AppHost.shot(open(main, false, "T2005", "A3006", "4"), "evaluation-12-form-4-done-read-only");
    }

    /** Starts the form with the extras ClientAssetListPresenter.gotoEvaluationPage puts, and waits for the saved values. */
    public static EvaluationActivity open(Activity from, boolean editable, String task, String asset, String type) {
        while (shadowOf(from.getApplication()).getNextStartedActivity() != null) ;
        // The loop before this drains the application's queue of started intents, so the only
        // intent left queued is this form's.
        from.startActivity(new Intent(from, EvaluationActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("editable", editable).putExtra("task_id", task).putExtra("asset_id", asset).putExtra("asset_type", type));
        EvaluationActivity a = AppHost.next(from);
        // Waits for an adapter and at least one laid-out row, which row needs in order to find
        // holders.
        AppHost.waitFor(() -> form(a).getAdapter() != null && form(a).getChildCount() > 0);
        return a;
    }

    public static RecyclerView form(Activity a) {
        return a.findViewById(R.id.rv_evaluation_form);
    }

    /** The form row whose title (without the red "(*)") is title. */
    public static FormViewHolder row(Activity a, String title) {
        RecyclerView rv = form(a);
        // Only positions with a bound view holder can match, so a title on a row that is not laid
        // out raises the same AssertionError as an unknown title.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            FormViewHolder h = (FormViewHolder) rv.findViewHolderForAdapterPosition(i);
            if (h != null && h.tvTitle.getText().toString().replace("(*)", "").equals(title)) return h;
        }
        throw new AssertionError("no row " + title);
    }

    /** The text the row shows, in whichever of its views is visible. */
    public static String text(Activity a, String title) {
        FormViewHolder h = row(a, title);
        // Visibility decides which view holds the value: the edit first, then the select, then the
        // plain text view.
        TextView v = h.formEdit.getVisibility() == View.VISIBLE ? h.formEdit : h.formSelect.getVisibility() == View.VISIBLE ? h.formSelect : h.formText;
        return v.getText().toString();
    }

    public static void type(Activity a, String title, String value) {
        row(a, title).formEdit.setText(value);
        AppHost.waitFor(() -> true);
    }

    public static void waitText(Activity a, String title, String value) {
        AppHost.waitFor(() -> value.equals(text(a, title)));
    }

    /** Taps the select row and picks an option in the select dialog. */
    public static void select(Activity a, String title, String option) {
        View sel = row(a, title).formSelect;
        long t = SystemClock.uptimeMillis();
        // The select is driven by a down and up touch pair at (5,5) with one timestamp, not by
        // performClick.
        sel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_down_listView);
        // Options may fill after the dialog shows, so the option is awaited before the click, and
        // the row is then awaited until it shows the option.
        AppHost.waitFor(() -> find(options, option) != null);
        find(options, option).performClick();
        waitText(a, title, option);
    }

    /** Opens the address detail from the row, picks the levels (names from the province down), sets street and number and returns to the form. */
    public static void address(EvaluationActivity a, String title, String street, String no, String shots, String... names) {
        row(a, title).formText.performClick();
        // The row starts the detail for result, and the shadow only records that start, so the
        // detail is built and set up from that intent.
        Intent toDetail = shadowOf(a).getNextStartedActivityForResult().intent;
        EvaluationAddressDetailActivity detail = Robolectric.buildActivity(EvaluationAddressDetailActivity.class, toDetail).setup().get();
        if (shots != null) AppHost.shot(detail, shots + "2-address-detail");
        pick(detail, R.id.ll_address_detail_province, shots, names);
        ((EditText) detail.findViewById(R.id.et_evaluation_address_detail_street)).setText(street);
        ((EditText) detail.findViewById(R.id.et_evaluation_address_detail_no)).setText(no);
        if (shots != null) AppHost.shot(detail, shots + "7-address-detail-picked");
        // The detail's submit result is delivered to the form together with the original request
        // intent.
        back(a, toDetail, detail, R.id.sb_evaluation_address_detail_submit);
    }

    /** Taps a level row of the address detail and picks names in the select screen, one level after the other. */
    public static EvaluationSelectAddressActivity pick(EvaluationAddressDetailActivity detail, int levelRow, String shots, String... names) {
        detail.findViewById(levelRow).performClick();
        AppHost.waitFor(() -> true);
        ShadowActivity.IntentForResult toSelect = shadowOf(detail).getNextStartedActivityForResult();
        EvaluationSelectAddressActivity select = Robolectric.buildActivity(EvaluationSelectAddressActivity.class, toSelect.intent).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_select_address);
        // n numbers the level shots from 3, one per name; each shot is named after the select
        // screen's title, lowercased, with hyphens for spaces.
        int n = 3;
        for (String name : names) {
            AppHost.waitFor(() -> find(list, name) != null);
            if (shots != null) AppHost.shot(select, shots + n++ + "-" + ((TextView) select.findViewById(R.id.tv_select_address_title)).getText().toString().replace(' ', '-').toLowerCase());
            find(list, name).performClick();
        }
        // The result code and intent are handed to the detail only if the last pick finished the
        // select screen; otherwise nothing is delivered.
        if (select.isFinishing()) shadowOf(detail).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        return select;
    }

    /** Clicks a view of the screen that finishes with a result, and hands the result to the screen that started it. */
    public static void back(Activity to, Intent request, Activity from, int button) {
        from.findViewById(button).performClick();
        // If the click does not finish from, no result is delivered and the calling screen keeps
        // its state.
        if (from.isFinishing()) shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.waitFor(() -> true);
    }

    /** Submit, then confirm in the prompt; waits until the form closes. */
    public static void submit(Activity a) {
        a.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor(() -> true);
        // The prompt is the latest dialog after submit; its positive button confirms, and the form
        // is then awaited until it finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(a::isFinishing);
    }

    /** The child of the list that shows text (itself or one of its views). */
    public static View find(ViewGroup list, String text) {
        // Depth-first, this returns the direct child of list that holds the text, not the inner
        // TextView, so a click on the result lands on the whole row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c instanceof TextView && text.equals(((TextView) c).getText().toString())) return c;
            if (c instanceof ViewGroup && find((ViewGroup) c, text) != null) return c;
        }
        return null;
    }
}
