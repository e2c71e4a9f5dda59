/*
 * Walks the client library screens from the main screen's library button, driving each screen as a
 * user would and saving screenshots along the way. It adds, edits and deletes a client, searches,
 * and then goes through the client's menu to offline pictures, online pictures and survey
 * locations, adding and removing one entry in each. It then checks a refused phone edit and the
 * picture and location pickers of the asset screens. The helpers below share one pattern: a click
 * queues a started activity, open() consumes that queued intent and builds the screen, and
 * answer() carries a finished screen's result back to its caller. Because each open() takes the
 * next queued start, every click that starts a screen must be followed by exactly one open()
 * before the next such click.
 */
package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.map.FetchAddressIntentService;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.HostGeocoder;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.client.detail.asset.AssetDetailActivity;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Walk through the client, offline picture, picture, location and document libraries from the main screen. */
public final class LibWalk {
    private LibWalk() {
    }

    public static void walk(Activity main) {
        Application app = RuntimeEnvironment.getApplication();
        HostMedia.install();
        // Permissions are granted up front so that the location, camera and storage screens opened
        // later find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.btn_lib));
        ActivityController<Activity> libCtl = open();
        Activity lib = libCtl.get();
        RecyclerView rv = lib.findViewById(R.id.rv_lib);
        // The list loads asynchronously, so screenshots and counts wait for the first rows to
        // arrive.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        AppHost.shot(lib, "lib-01-list");

        // add a client entry, with the dialling-code picker
        int before = rv.getAdapter().getItemCount();
        // The top bar's right button opens the add dialog; ShadowDialog.getLatestDialog() picks up
        // the dialog just shown, and the same holds for every dialog lookup below.
        click(lib.findViewById(R.id.tv_topbar_right));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_add_lib_name)).setText("Lim Vanna");
        ((EditText) add.findViewById(R.id.edit_add_lib_phone_num)).setText("99888777");
        // The dialling-code field opens a second dialog over the add dialog, so add stays valid
        // after the country is chosen.
        click(add.findViewById(R.id.tv_add_lib_phone_code));
        Dialog country = ShadowDialog.getLatestDialog();
        shot(country, "lib-02-country");
        click(country.findViewById(R.id.ll_selecter_country_cambodia));
        shot(add, "lib-03-add");
        click(add.findViewById(R.id.btn_add_lib_confirm));
        // The count taken before adding must grow by exactly one; for example, 5 rows before means
        // waiting for 6.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == before + 1);
        AppHost.shot(lib, "lib-04-added");

        // edit it
        click(row(lib, rv, before).findViewById(R.id.tv_member_lib_edit_item));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_lib_name)).setText("Lim Vanna (shop)");
        shot(edit, "lib-05-edit");
        click(edit.findViewById(R.id.btn_add_lib_confirm));
        // The edit is applied asynchronously, so the wait re-reads the row's name until it
        // contains the suffix set above.
        AppHost.waitFor(() -> text(row(lib, rv, before), R.id.tv_member_lib_name_item).contains("(shop)"));
        AppHost.shot(lib, "lib-06-edited");

        // delete it
        click(row(lib, rv, before).findViewById(R.id.tv_member_lib_delete_item));
        Dialog sure = ShadowDialog.getLatestDialog();
        shot(sure, "lib-07-delete");
        // btn_positive confirms the delete prompt, after which the count must return to before.
        click(sure.findViewById(R.id.btn_positive));
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == before);

        // local search
        click(lib.findViewById(R.id.iv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edit_search_client)).setText("keo");
        shot(search, "lib-08-search");
        click(search.findViewById(R.id.btn_search));
        AppHost.shot(lib, "lib-09-found");

        // library menu of the found client
        click(row(lib, rv, 0));
        Activity menu = open().get();
        AppHost.shot(menu, "lib-10-menu");
        click(menu.findViewById(R.id.tv_lib_video));

        // offline pictures: two camera shots kept in the client's folder, one deleted
        click(menu.findViewById(R.id.tv_lib_pic_offline));
        Activity offline = open().get();
        RecyclerView offRv = offline.findViewById(R.id.rv_offline_pic_lib);
        // Two captures are made with different colours, and only the first is screenshotted; n is
        // read before each tap so that each capture adds exactly one row.
        for (int i = 0; i < 2; i++) {
            int n = offRv.getAdapter().getItemCount();
            click(offline.findViewById(R.id.btn_offline_pic_add));
            camera(i == 0 ? Color.rgb(70, 130, 180) : Color.rgb(200, 120, 40), i == 0 ? "lib-11-camera" : null);
            AppHost.waitFor(() -> offRv.getAdapter().getItemCount() == n + 1);
        }
        // The screenshot waits until every row's image has loaded, not just until the row exists.
        pictures(offline, offRv, R.id.iv_lib_photo_item);
        AppHost.shot(offline, "lib-12-offline");
        int kept = offRv.getAdapter().getItemCount();
        // The top bar button is tapped before the first row's photo and the delete button; the
        // wait then expects exactly one row fewer than kept.
        click(offline.findViewById(R.id.tv_topbar_right));
        click(row(offline, offRv, 0).findViewById(R.id.iv_lib_photo_item));
        AppHost.shot(offline, "lib-13-offline-select");
        click(offline.findViewById(R.id.btn_offline_pic_delete));
        AppHost.waitFor(() -> offRv.getAdapter().getItemCount() == kept - 1);
        AppHost.shot(offline, "lib-14-offline-deleted");
        // Finishing this screen returns the flow to menu, whose buttons are clicked next.
        offline.finish();

        // online pictures: add the offline shot (upload, submit), then delete it again
        click(menu.findViewById(R.id.tv_lib_pic));
        // The controller is kept so that the list screen can be paused and resumed later, after
        // the add screen closes.
        ActivityController<Activity> picCtl = open();
        Activity pics = picCtl.get();
        RecyclerView picRv = pics.findViewById(R.id.rv_lib_picture_list);
        AppHost.waitFor(() -> picRv.getAdapter().getItemCount() > 0);
        int picCount = picRv.getAdapter().getItemCount();
        pictures(pics, picRv, R.id.iv_lib_photo_item);
        AppHost.shot(pics, "lib-15-pictures");
        click(pics.findViewById(R.id.btn_lib_picture_sub));
        Activity addPic = open().get();
        RecyclerView addRv = addPic.findViewById(R.id.rv_lib_picture_add_list);
        // Tapping the first add row's photo shows a source dialog; its item 2 opens a picker
        // screen that holds a GridView.
        click(row(addPic, addRv, 0).findViewById(R.id.iv_rv_photo_item));
        Dialog source = ShadowDialog.getLatestDialog();
        shot(source, "lib-16-source");
        clickItem(source, 2);
        Activity picker = open().get();
        // The grid has no id used here, so it is located by a depth-first search of the picker's
        // view tree.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        AppHost.shot(picker, "lib-17-offline-picker");
        // The picker's confirm button is found by its visible text "OK".
        click(findText(picker.getWindow().getDecorView(), "OK"));
        // Both conditions are needed: two rows in the add list, and isUploadings() false on its
        // adapter, so that submitting does not run while an upload is pending.
        AppHost.waitFor(() -> addRv.getAdapter().getItemCount() == 2 && !((com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter) addRv.getAdapter()).isUploadings());
        pictures(addPic, addRv, R.id.iv_rv_photo_item);
        AppHost.shot(addPic, "lib-18-uploaded");
        click(addPic.findViewById(R.id.btn_lib_picture_add_sub));
        // Submitting is expected to close the add screen; if it does not, the wait does not
        // succeed.
        AppHost.waitFor(addPic::isFinishing);
        // Pausing and resuming the list screen runs its lifecycle again, which is what brings the
        // new picture into picRv.
        picCtl.pause().resume();
        AppHost.waitFor(() -> picRv.getAdapter().getItemCount() == picCount + 1);
        pictures(pics, picRv, R.id.iv_lib_photo_item);
        AppHost.shot(pics, "lib-19-pictures-added");
        click(pics.findViewById(R.id.tv_topbar_right));
        // The added picture is expected at position picCount, the end of the old list, and it is
        // that row which gets selected and deleted.
        click(row(pics, picRv, picCount).findViewById(R.id.iv_lib_photo_item));
        AppHost.shot(pics, "lib-20-pictures-select");
        click(pics.findViewById(R.id.btn_lib_picture_delete));
        AppHost.waitFor(() -> picRv.getAdapter().getItemCount() == picCount);
        pics.finish();

        // survey locations: list, add the current place on the map, delete it again
        LocationManager lm = app.getSystemService(LocationManager.class);
        // The simulated fix and the geocoder entry use the same coordinates, so the address lookup
        // started by the map screen resolves to the registered street.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.5621);
        here.setLongitude(104.9160);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        HostGeocoder.place(11.5621, 104.9160, "Sothearos Blvd, Phnom Penh");
        click(menu.findViewById(R.id.tv_lib_location));
        ActivityController<Activity> locCtl = open();
        Activity locs = locCtl.get();
        RecyclerView locRv = locs.findViewById(R.id.rv_lib_location_list);
        AppHost.waitFor(() -> locRv.getAdapter().getItemCount() > 0);
        int locCount = locRv.getAdapter().getItemCount();
        AppHost.shot(locs, "lib-21-locations");
        click(locs.findViewById(R.id.btn_add_location));
        Activity addLoc = open().get();
        View confirm = addLoc.findViewById(R.id.btn_confirm);
        // The add-location screen shows its confirm button only after it has a position, so the
        // flow waits for it before running the lookup.
        AppHost.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        // The reverse-geocoding service started by the map screen is run here by hand.
        geocode(app);
        AppHost.shot(addLoc, "lib-22-map");
        click(confirm);
        Dialog place = ShadowDialog.getLatestDialog();
        ((EditText) place.findViewById(R.id.edit_location_lib_sub_remark)).setText("Client shop front");
        shot(place, "lib-23-place");
        click(place.findViewById(R.id.btn_location_lib_sub_next));
        AppHost.waitFor(addLoc::isFinishing);
        // As with the pictures, a pause and resume of the list screen reloads it with the new
        // location.
        locCtl.pause().resume();
        AppHost.waitFor(() -> locRv.getAdapter().getItemCount() == locCount + 1);
        AppHost.shot(locs, "lib-24-location-added");
        // This row's delete button removes the location without a dialog being handled, and the
        // count returns to locCount.
        click(row(locs, locRv, locCount).findViewById(R.id.tv_location_lib_delete));
        AppHost.waitFor(() -> locRv.getAdapter().getItemCount() == locCount);
        locs.finish();
        menu.finish();

        // editing the client's phone while its offline picture is kept is refused
        libCtl.pause().resume();
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == before);
        click(row(lib, rv, 0).findViewById(R.id.tv_member_lib_edit_item));
        Dialog edit2 = ShadowDialog.getLatestDialog();
        ((EditText) edit2.findViewById(R.id.edit_lib_phone_num)).setText("12121212");
        click(edit2.findViewById(R.id.btn_add_lib_confirm));
        // A refusal is detected as a dialog that is newer than the edit dialog and is showing.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != edit2 && ShadowDialog.getLatestDialog().isShowing());
        shot(ShadowDialog.getLatestDialog(), "lib-25-offline-refused");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));

        // the pickers of the asset screens: asset detail (as the asset list opens it) -> picture library, map edit -> location library
        Activity asset = Robolectric.buildActivity(AssetDetailActivity.class, new Intent(app, AssetDetailActivity.class).putExtra("state", 1)
                .putExtra("task_id", "T2003").putExtra("asset_id", "A3003").putExtra("uid", "A3003").putExtra("cid", "C10003")).setup().get();
        // A waitFor with an always-true condition is used, as in click, to let pending main-looper
        // work run before continuing.
        AppHost.waitFor(() -> true);
        // Pass 0 uses source item 1 and taps one picture, which must by itself finish the select
        // screen. Pass 1 uses item 2, taps two pictures and submits.
        for (int multiple = 0; multiple < 2; multiple++) {
            click(asset.findViewById(R.id.btn_add_image));
            Dialog from = ShadowDialog.getLatestDialog();
            if (multiple == 0) shot(from, "lib-26-asset-source");
            clickItem(from, 1 + multiple);
            Activity select = open().get();
            RecyclerView selRv = select.findViewById(R.id.rv_select_lib_picture_list);
            // More than one row is needed because pass 1 taps rows 0 and 1.
            AppHost.waitFor(() -> selRv.getAdapter().getItemCount() > 1);
            pictures(select, selRv, R.id.iv_lib_photo_item);
            AppHost.shot(select, multiple == 0 ? "lib-27-pick-picture" : "lib-28-pick-pictures");
            click(row(select, selRv, 0).findViewById(R.id.iv_lib_photo_item));
            if (multiple == 1) {
                click(row(select, selRv, 1).findViewById(R.id.iv_lib_photo_item));
                AppHost.shot(select, "lib-29-pick-pictures-selected");
                click(select.findViewById(R.id.btn_select_lib_picture_sub));
            }
            // answer() asserts that the select screen finished and feeds its result into the asset
            // screen.
            answer(asset, select);
        }
        click(asset.findViewById(R.id.tv_google_map));
        Activity mapEdit = open().get();
        click(mapEdit.findViewById(R.id.btn_lib));
        Activity pickLoc = open().get();
        RecyclerView pickRv = pickLoc.findViewById(R.id.rv_lib_location_list);
        AppHost.waitFor(() -> pickRv.getAdapter().getItemCount() > 0);
        AppHost.shot(pickLoc, "lib-30-pick-location");
        click(row(pickLoc, pickRv, 0));
        // The location picker must finish on a single row tap; its result then goes back to the
        // map edit screen.
        answer(mapEdit, pickLoc);
        AppHost.shot(mapEdit, "lib-31-picked-location");
        mapEdit.finish();
        asset.finish();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void answer(Activity parent, Activity child) {
        // The check ensures a result exists; the child's result code and intent are read from its
        // shadow.
        if (!child.isFinishing()) throw new AssertionError(child + " did not finish");
        // The parent's next started-for-result entry is consumed here, so its intent must be the
        // one that opened child.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.waitFor(() -> true);
    }

    /** Answers the platform camera that the GalleryFinal camera screen asks for with a picture, and confirms it. */
    public static void camera(int colour, String shotName) {
        // The camera screen is expected to have just been started by the caller's last click.
        Activity gf = open().get();
        AssetWalk.capture(gf, colour);
        // A null shotName skips the screenshot, which lets repeated captures save only one image.
        if (shotName != null) AppHost.shot(gf, shotName);
        click(gf.findViewById(R.id.btn_display_photo_sub));
    }

    /** Runs the reverse-geocoding service the app started, if any. */
    public static void geocode(Application app) {
        // If no service was queued, nothing is run, and the looper is still pumped.
        Intent svc = shadowOf(app).getNextStartedService();
        // The service is built from the queued intent and handled synchronously on this thread.
        if (svc != null) Robolectric.buildIntentService(FetchAddressIntentService.class, svc).create().handleIntent();
        AppHost.waitFor(() -> true);
    }

    /**
     * The cast of Class.forName to Class<Activity> cannot be checked at compile time.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> open() {
        // A one-element array carries the intent out of the lambda, because captured locals must
        // be effectively final.
        Intent[] started = new Intent[1];
        // Polls until some activity start is queued on the application, and consumes that start.
        AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<Activity> c = (Class<Activity>) Class.forName(started[0].getComponent().getClassName());
            // setup() takes the screen through create, start and resume before the controller is
            // returned.
            ActivityController<Activity> ctl = Robolectric.buildActivity(c, started[0]).setup();
            AppHost.waitFor(() -> true);
            return ctl;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a view and runs the main looper (ButterKnife's click debounce is released by a posted task). */
    public static void click(View v) {
        v.performClick();
        AppHost.waitFor(() -> true);
    }

    public static void clickItem(Dialog d, int position) {
        // The dialog must contain lv_down_listView, or list is null.
        ListView list = d.findViewById(R.id.lv_down_listView);
        // The position is also passed as the item id, and no item view is supplied.
        list.performItemClick(null, position, position);
        AppHost.waitFor(() -> true);
    }

    /** Waits until every picture row of the list shows its image. */
    public static void pictures(Activity a, RecyclerView rv, int imageId) {
        // Rows are fetched through row(), which lays out the window, so each check sees bound view
        // holders.
        AppHost.waitFor(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
                if (((ImageView) row(a, rv, i).findViewById(imageId)).getDrawable() == null) return false;
            return true;
        });
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static View row(Activity a, RecyclerView rv, int position) {
        // The layout pass is needed so the RecyclerView has view holders for its positions;
        // without it, findViewHolderForAdapterPosition can return null.
        AppHost.layout(a.getWindow().getDecorView());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first and pre-order, and v itself counts as a match; the first match
        // wins, and null means none was found.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    public static View findText(View v, String text) {
        // A match needs the view's whole text to equal the given string exactly, including case.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Saves a PNG of a dialog's window under target/screens/. */
    public static void shot(Dialog d, String name) {
        View root = d.getWindow().getDecorView();
        // The width is fixed at 720, and the height may be anything up to 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // Math.max(1, …) keeps the bitmap height at least 1, since a dialog measured at height 0
        // would otherwise give a zero-height bitmap.
        Bitmap b = Bitmap.createBitmap(720, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        // A light grey fill makes transparent parts of the dialog visible in the saved image.
        b.eraseColor(Color.LTGRAY);
        root.draw(new Canvas(b));
        AppHost.save(b, name);
    }
}
