/*
 * Drives the evaluation form and its address screens under Robolectric and checks what is shown,
 * what is calculated and what the backend stores. login() passes through the welcome screen and
 * the real login screen with the officer's credentials. The form helpers come from EvaluationWalk,
 * and stored() and keyMap() read the submitted record and the adapter's current values. The
 * address tests open the detail and select screens directly and pass results between them by hand
 * through the Robolectric shadows.
 */
package com.quaviren.real_estate.activity.evaluation;

import static com.quaviren.real_estate.start.EvaluationWalk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.evaluation.addressDetail.EvaluationAddressDetailActivity;
import com.quaviren.real_estate.activity.evaluation.addressSelect.EvaluationSelectAddressActivity;
import com.quaviren.real_estate.activity.login.LoginTest;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.widget.form.FormViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    /**
     * Captured in login() so that stored() reads the same store the app writes to.
     */
    private Backend backend;

    /** Welcome (set-up data with form_define), then the real login. */
    private Activity login(String officer, String password) {
        // The backend is taken before the welcome screen starts, so the set-up data it loads comes
        // from this instance.
        backend = AppHost.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity login = AppHost.next(welcome);
        ((EditText) login.findViewById(R.id.edit_account)).setText(officer);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Returns whatever activity the login screen starts next, which the tests use as the main
        // screen.
        return AppHost.next(login);
    }

    /** ButterKnife's click debounce is static: let its re-enable run before the next test. */
    @After
    public void idle() {
        AppHost.waitFor(() -> true);
    }

    private JsonObject stored(String asset) {
        for (JsonElement e : backend.st.db.getAsJsonArray("evaluations"))
            if (e.getAsJsonObject().get("asset_id").getAsString().equals(asset)) return e.getAsJsonObject();
        // null means nothing has been submitted for the asset. The read-only test relies on this
        // after a refused submit.
        return null;
    }

    private static String keyMap(Activity a, String key) {
        // The adapter's key map holds each form value under its record key, such as
        // submit_evaluation, evaluation or unit_no.
        return ((EvaluationFormRvAdapter) form(a).getAdapter()).getKeyMap().get(key);
    }

    @Test
    public void evaluationIsStoredAndShownAgain() {
        Activity main = login("officer1", "pass1234");
        EvaluationActivity a = open(main, true, "T2003", "A3003", "12");
        select(a, "Property Type", "Link house");
        type(a, "Width (m)", "5");
        type(a, "Length (m)", "12.5");
        type(a, "Remark", "Corner unit");
        type(a, "Title deed area (m2)", "60");
        type(a, "Price per m2", "1500");
        // Area is width times length: 5 × 12.5 = 62.5. Value comes from the title deed area
        // instead: 60 × 1500 = 90000.
        waitText(a, "Area (m2)", "62.5");
        waitText(a, "Value", "90000");
        address(a, "Address", "51", "8B", null, "Phnom Penh", "Chamkar Mon", "Boeng Keng Kang", "Village 3");
        // The address reads house number, street, village, commune, district and province, joined
        // by commas.
        assertEquals("8B,51,Village 3,Boeng Keng Kang,Chamkar Mon,Phnom Penh", text(a, "Address"));
        submit(a);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        // The record splits into top-level fields, research_data for the typed rows, and
        // special_data.address for the picked address.
        JsonObject e = stored("A3003"), data = e.getAsJsonObject("research_data"), place = e.getAsJsonObject("special_data").getAsJsonObject("address");
        assertEquals("122", e.get("property_type").getAsString());
        assertEquals("90000", e.get("submit_evaluation").getAsString());
        assertEquals("62.5", data.get("area").getAsString());
        assertEquals("Corner unit", data.get("remark").getAsString());
        assertEquals("1121", place.get("id4").getAsString());
        assertEquals("8B", place.get("house_number").getAsString());

        EvaluationActivity again = open(main, true, "T2003", "A3003", "12");
        assertEquals("Link house", text(again, "Property Type"));
        assertEquals("12.5", text(again, "Length (m)"));
        assertEquals("90000", text(again, "Value"));
        assertEquals("Corner unit", text(again, "Remark"));
        // Tapping the address row starts the detail screen for a result. Its intent is replayed
        // here to check that the saved commune and street come back.
        row(again, "Address").formText.performClick();
        EvaluationAddressDetailActivity detail = Robolectric.buildActivity(EvaluationAddressDetailActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Boeng Keng Kang", ((TextView) detail.findViewById(R.id.tv_evaluation_address_detail_district)).getText().toString());
        assertEquals("51", ((TextView) detail.findViewById(R.id.et_evaluation_address_detail_street)).getText().toString());

        type(again, "Width (m)", "");
        // Clearing the width drops the area to 0.0. Submit is then refused with a toast and no
        // confirmation prompt is raised.
        waitText(again, "Area (m2)", "0.0");
        again.findViewById(R.id.btn_submit).performClick();
        assertEquals(again.getString(R.string.check_your_input), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
    }

    @Test
    public void aNumericRowsHolderReboundToAPlainRowTakesTextAgain() {
        Activity main = login("officer1", "pass1234");
        EvaluationActivity a = open(main, true, "T2003", "A3003", "12");
        FormViewHolder width = row(a, "Width (m)");
        // A numeric row's holder is bound to the Remark row's position and must switch back to
        // plain text input.
        form(a).getAdapter().bindViewHolder(width, row(a, "Remark").getAdapterPosition());
        assertEquals(InputType.TYPE_CLASS_TEXT, width.formEdit.getInputType());
    }

    @Test
    public void closingTheFormEndsItsWorkerThread() {
        login("officer1", "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("editable", true)
                .putExtra("task_id", "T2003").putExtra("asset_id", "A3004").putExtra("asset_type", "4");
        ActivityController<EvaluationActivity> form = Robolectric.buildActivity(EvaluationActivity.class, i).setup();
        // The form has loaded once its adapter is set. Only then is the worker count taken as the
        // baseline.
        AppHost.waitFor(() -> form(form.get()).getAdapter() != null);
        long workers = workers();
        form.pause().stop().destroy();
        // Destroying the form must stop exactly one DATA_WORKER thread.
        AppHost.waitFor(() -> workers() == workers - 1);
    }

    private static long workers() {
        // Counts live threads named DATA_WORKER across the whole JVM, so the test compares counts
        // before and after instead of expecting a fixed number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("DATA_WORKER") && t.isAlive()).count();
    }

    @Test
    public void landAndBuildingRulesAndReadOnlyForm() {
        Activity main = login("officer1", "pass1234");
        EvaluationActivity done = open(main, false, "T2005", "A3006", "4");
        // An evaluation opened as not editable hides the area button and disables both text entry
        // and selection.
        assertEquals(View.GONE, done.findViewById(R.id.btn_area).getVisibility());
        assertEquals("Villa", text(done, "Property Type"));
        assertEquals("186200", text(done, "Total value"));
        assertFalse(row(done, "Land width (m)").formEdit.isEnabled());
        assertFalse(row(done, "Property Type").formSelect.isClickable());

        EvaluationActivity a = open(main, true, "T2003", "A3004", "4");
        // An empty form is refused before any prompt is shown.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.check_your_input), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        select(a, "Property Type", "Villa");
        String[][] in = {{"Land width (m)", "10"}, {"Land length (m)", "20"}, {"Title deed area (m2)", "200"}, {"Land price per m2", "500"},
                {"Building width (m)", "8"}, {"Building length (m)", "10"}, {"Floors", "2"}, {"Building area (m2)", "160"},
                {"New cost per m2", "400"}, {"Building age (years)", "10"}, {"Depreciation per year (%)", "2"}};
        for (String[] f : in) type(a, f[0], f[1]);
        // Land area 10 × 20 = 200, and land value 200 × 500 = 100000. Depreciation per m2 is 400 ×
        // 2% × 10 = 80, leaving 320, so the building is worth 160 × 320 = 51200. The total is
        // 151200.00.
        waitText(a, "Total value", "151200.00");
        String[][] out = {{"Land area (m2)", "200"}, {"Land value", "100000"}, {"Floor area (m2)", "160"}, {"Total depreciation per m2", "80.00"},
                {"Cost after depreciation per m2", "320.00"}, {"Building value", "51200.00"}};
        for (String[] f : out) assertEquals(f[0], f[1], text(a, f[0]));
        // Overwriting the calculated land value is kept: 90000 + 51200 = 141200.00, and the key
        // map holds the same total for submit_evaluation.
        type(a, "Land value", "90000");
        waitText(a, "Total value", "141200.00");
        assertEquals("141200.00", keyMap(a, "submit_evaluation"));

        AppHost.waitFor(() -> true);
        // Even with these figures the submit is refused, and nothing is stored for A3004.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.check_your_input), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertNull(stored("A3004"));
    }

    @Test
    public void otherAssetTypeKeepsTypedText() {
        Activity main = login("officer2", "pass5678");
        // Asset type 15 shows rows such as unit number and value that are typed in by hand rather
        // than calculated.
        EvaluationActivity a = open(main, true, "T2006", "A3007", "15");
        select(a, "Property Type", "Condo unit");
        type(a, "Unit no.", "12F-03");
        type(a, "Area (m2)", "80");
        type(a, "Price per m2", "2000");
        type(a, "Value", "160000");
        address(a, "Address", "", "", null, "Phnom Penh", "Toul Kork", "Boeng Kak", "Village 4");
        // The typed value reaches the key map as "evaluation" and is submitted as
        // submit_evaluation.
        AppHost.waitFor(() -> "160000".equals(keyMap(a, "evaluation")));
        assertEquals("12F-03", keyMap(a, "unit_no"));
        submit(a);
        JsonObject e = stored("A3007");
        assertEquals("160000", e.get("submit_evaluation").getAsString());
        assertEquals("12F-03", e.getAsJsonObject("research_data").get("unit_no").getAsString());
    }

    @Test
    public void addressScreensCheckLevelsAndStepBack() throws Exception {
        login("officer1", "pass1234");
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), EvaluationAddressDetailActivity.class).putExtra("key", "address");
        EvaluationAddressDetailActivity detail = Robolectric.buildActivity(EvaluationAddressDetailActivity.class, toDetail).setup().get();
        // Choosing a city before a province is refused with a toast, and so is submitting with no
        // province.
        detail.findViewById(R.id.ll_address_detail_city).performClick();
        assertEquals("Please select province", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> true);
        detail.findViewById(R.id.sb_evaluation_address_detail_submit).performClick();
        assertEquals("Please Select Province", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> true);

        detail.findViewById(R.id.ll_address_detail_province).performClick();
        Intent toSelect = shadowOf(detail).getNextStartedActivityForResult().intent;
        EvaluationSelectAddressActivity select = Robolectric.buildActivity(EvaluationSelectAddressActivity.class, toSelect).setup().get();
        TextView title = select.findViewById(R.id.tv_select_address_title);
        // "Siem Reap" moves the picker on to the city level, "back" returns to the province level,
        // and the remaining four names each descend one level. After the fourth level the screen
        // finishes.
        for (String name : new String[]{"Siem Reap", "back", "Phnom Penh", "Chamkar Mon", "Tonle Bassac", "Village 1"}) {
            // Every level shows a loading dialog, so each step waits for it to close before
            // looking for a row.
            AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the level has loaded (its loading dialog holds the screen meanwhile)
            if (name.equals("back")) {
                assertEquals("Select city", title.getText().toString());
                select.findViewById(R.id.iv_select_address_back).performClick();
                continue;
            }
            AppHost.waitFor(() -> find(select.findViewById(R.id.rv_select_address), name) != null);
            if (name.equals("Phnom Penh")) assertEquals("Select province", title.getText().toString());
            find(select.findViewById(R.id.rv_select_address), name).performClick();
        }
        assertTrue(select.isFinishing());
        // The result carries one entry per level picked: province, city, commune and village.
        assertEquals(4, ((java.util.List<?>) shadowOf(select).getResultIntent().getSerializableExtra("SelectResultList")).size());
        // The select screen's result is delivered to the detail screen by hand, because the two
        // activities were built separately.
        shadowOf(detail).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppHost.waitFor(() -> true);
        pick(detail, R.id.ll_address_detail_village, null, "Village 2");
        ((EditText) detail.findViewById(R.id.et_evaluation_address_detail_no)).setText("7");
        // With no street entered, the manual address starts at the house number.
        assertEquals("7,Village 2,Tonle Bassac,Chamkar Mon,Phnom Penh",
                ((TextView) detail.findViewById(R.id.et_evaluation_address_detail_manual_edit_address)).getText().toString());
        detail.findViewById(R.id.sb_evaluation_address_detail_submit).performClick();
        SelectedAddressBean bean = (SelectedAddressBean) shadowOf(detail).getResultIntent().getSerializableExtra("addressBean");
        // On success the detail screen returns code 10004, and the chosen ids come back in a
        // SelectedAddressBean.
        assertEquals(10004, shadowOf(detail).getResultCode());
        assertEquals("1112", bean.getId4());
        assertEquals("111", bean.getId3());
        assertEquals("Village 2", bean.getId4_text());
        assertFalse(LoginTest.plain(backend).toString().contains("system.address.list")); // the officer's token goes over HTTPS
    }

    @Test
    public void stepBackToTheStartingLevelReloadsThatLevel() {
        login("officer1", "pass1234");
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), EvaluationAddressDetailActivity.class).putExtra("key", "address");
        EvaluationAddressDetailActivity detail = Robolectric.buildActivity(EvaluationAddressDetailActivity.class, toDetail).setup().get();
        pick(detail, R.id.ll_address_detail_province, null, "Phnom Penh", "Chamkar Mon", "Tonle Bassac", "Village 1");
        // After a full address is set, the city picker is opened and a city is chosen, which moves
        // it one level further.
        EvaluationSelectAddressActivity cities = pick(detail, R.id.ll_address_detail_city, null, "Chamkar Mon");
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Stepping back from that level must reload the city list at the level the picker started
        // from.
        cities.findViewById(R.id.iv_select_address_back).performClick();
        AppHost.waitFor(() -> find(cities.findViewById(R.id.rv_select_address), "Chamkar Mon") != null);
        assertEquals("Select city", ((TextView) cities.findViewById(R.id.tv_select_address_title)).getText().toString());
    }
}
