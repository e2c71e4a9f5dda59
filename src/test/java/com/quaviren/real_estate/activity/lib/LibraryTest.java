/*
 * Exercises the client, picture, offline picture, location and document library screens under
 * Robolectric against a backend replacement, whose JSON tables the tests read directly to check
 * what each screen saved or removed. A test either signs in through the welcome and login screens
 * or seeds the current user, then starts a screen with string extras and waits with
 * AppHost.waitFor until its list reaches an expected size. It then drives dialogs and rows by
 * click and checks toasts, started intents, result intents, files on disk and backend rows. Before
 * each test, permissions are granted and HostMedia is installed.
 */
package com.quaviren.real_estate.activity.lib;

import static com.quaviren.real_estate.start.LibWalk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.HostGeocoder;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.document.LibDocumentActivity;
import com.quaviren.real_estate.activity.lib.location.LocationLibActivity;
import com.quaviren.real_estate.activity.lib.location.select.SelectLocationLibActivity;
import com.quaviren.real_estate.activity.lib.picture.PictureLibActivity;
import com.quaviren.real_estate.activity.lib.picture.add.PictureLibAddActivity;
import com.quaviren.real_estate.activity.lib.picture.offline.OfflinePictureLibActivity;
import com.quaviren.real_estate.activity.lib.picture.select.SelectPictureLibActivity;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.bean.user.User;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.real_estate.start.HostMedia;
import com.quaviren.real_estate.start.LibWalk;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.download.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Backend;

/** Client, picture, offline, location and document library jobs against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    /**
     * Backend shared through AppHost; st.db holds the JSON tables the row helpers scan, and tls
     * records the requests that arrived through its HTTPS tunnel.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens that read location, open the camera or touch external
        // storage go ahead without a runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostMedia.install();
    }

    /**
     * Sets the current user directly instead of passing the login screen; its uid 101 is the user
     * folder that offline() writes pictures under.
     */
    private void signIn() {
        CurrentUser.init(JsonUtil.fromJson("{\"uid\":\"101\",\"token\":\"tok-101-a7c3e9\",\"user_name\":\"Sok Dara\"}", User.class));
    }

    /** The welcome screen loads the set-up data (upload settings among them), then opens the login screen. */
    private Activity loginScreen() {
        return AppHost.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /**
     * Extras must come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * when extras[k + 1] is read. The controller is returned rather than the activity so callers
     * can drive later lifecycle steps such as pause and resume.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> c, String... extras) {
        Intent i = new Intent(app, c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        AppHost.waitFor(() -> true);
        return a;
    }

    /**
     * Scans the whole table and keeps every row whose key field, read as a string, equals value;
     * with no match the list is empty. A row lacking the key makes Gson's get return null, so
     * getAsString throws.
     */
    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : backend.st.db.getAsJsonArray(table))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * Reads only the first matching row, so with no match get(0) throws IndexOutOfBoundsException;
     * callers use it where the row is known to exist.
     */
    private String field(String table, String key, String value, String name) {
        return rows(table, key, value).get(0).get(name).getAsString();
    }

    /**
     * Writes a 64 by 48 JPEG under offline_pic/101/<folder>/ in the app's root path, creating the
     * directories first; the folder names used are default, m_ plus a member id and l_ plus a
     * library id.
     */
    private File offline(String folder, String name) throws IOException {
        File f = new File(FileUtil.getRootPath(app) + "/offline_pic/101/" + folder + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
        }
        return f;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int rvId, int position) {
        return LibWalk.row(a, a.findViewById(rvId), position);
    }

    @Test
    public void clientListAddsEditsDeletesThroughTheBackend() {
        // Goes through the real login, so the client list is reached from the main screen's
        // library button rather than by a direct start.
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.edit_account)).setText("officer1");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1234");
        click(login.findViewById(R.id.btn_login));
        click(AppHost.next(login).findViewById(R.id.btn_lib));
        Activity lib = open().get();
        // The seeded libs table holds three clients, so three rows mark the first load as done.
        AppHost.waitFor(() -> count(lib, R.id.rv_lib) == 3);

        click(lib.findViewById(R.id.tv_topbar_right));
        Dialog add = ShadowDialog.getLatestDialog();
        // The name is padded with spaces so the later check on client_name shows the saved value
        // was trimmed.
        type(add, R.id.edit_add_lib_name, " Lim Vanna ");
        type(add, R.id.edit_add_lib_phone_num, "99888777");
        click(add.findViewById(R.id.tv_add_lib_phone_code));
        // Choosing the Thailand entry in the country picker sets the shown code to +66; the
        // backend stores it without the plus sign, as 66.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_selecter_country_thailand));
        assertEquals("+66", text(add, R.id.tv_add_lib_phone_code));
        click(add.findViewById(R.id.btn_add_lib_confirm));
        AppHost.waitFor(() -> count(lib, R.id.rv_lib) == 4);
        // The server assigns the uid, so the new row is found by its phone number.
        String uid = field("libs", "phone_number", "99888777", "uid");
        assertEquals("Lim Vanna", field("libs", "uid", uid, "client_name"));
        assertEquals("66", field("libs", "uid", uid, "country_code"));

        // The new client is appended after the three seeded ones, so it sits at position 3.
        click(row(lib, R.id.rv_lib, 3).findViewById(R.id.tv_member_lib_edit_item));
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog must show the stored country code again with its plus sign.
        assertEquals("+66", text(edit, R.id.tv_edit_lib_phone_code));
        type(edit, R.id.edit_lib_name, "Lim Vanna (shop)");
        click(edit.findViewById(R.id.btn_add_lib_confirm));
        // The edit leaves the row count unchanged, so the wait is on the backend row instead of on
        // the list.
        AppHost.waitFor(() -> "Lim Vanna (shop)".equals(field("libs", "uid", uid, "client_name")));

        click(row(lib, R.id.rv_lib, 3).findViewById(R.id.tv_member_lib_delete_item));
        // Deleting asks for confirmation first; the positive button confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppHost.waitFor(() -> count(lib, R.id.rv_lib) == 3);
        assertTrue(rows("libs", "uid", uid).isEmpty());
    }

    @Test
    public void anAvatarArrivingAfterItsRowWasReboundIsDropped() {
        signIn();
        RecyclerView rv = start(LibActivity.class).get().findViewById(R.id.rv_lib);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Two holders are bound by hand: h is bound to position 0 and at once rebound to position
        // 1, before its avatar load can finish, while other is bound to position 0.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0), other = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        rv.getAdapter().bindViewHolder(h, 1);
        rv.getAdapter().bindViewHolder(other, 0);
        // Once other shows a bitmap, the avatar for position 0 has arrived; h, now showing
        // position 1, must still lack a bitmap, so a load for a row's earlier binding is not
        // applied.
        AppHost.waitFor(() -> ((android.widget.ImageView) other.itemView.findViewById(R.id.iv_member_lib_head_item)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertFalse(((android.widget.ImageView) h.itemView.findViewById(R.id.iv_member_lib_head_item)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void clientFormRulesAndLocalSearch() {
        signIn();
        Activity lib = start(LibActivity.class).get();
        AppHost.waitFor(() -> count(lib, R.id.rv_lib) == 3);
        click(lib.findViewById(R.id.tv_topbar_right));
        Dialog add = ShadowDialog.getLatestDialog();
        // A name of only spaces counts as empty: the form shows please_enter_content, stays open
        // and adds no row.
        type(add, R.id.edit_add_lib_name, "   ");
        type(add, R.id.edit_add_lib_phone_num, "1234");
        click(add.findViewById(R.id.btn_add_lib_confirm));
        assertEquals(lib.getString(R.string.please_enter_content), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        type(add, R.id.edit_add_lib_name, "Twin");
        type(add, R.id.edit_add_lib_phone_num, "11222333");
        // The server refuses this entry with a toast that begins with code 11090, and the table
        // keeps its three rows.
        click(add.findViewById(R.id.btn_add_lib_confirm));
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("11090 "));
        assertEquals(3, backend.st.db.getAsJsonArray("libs").size());

        // Each case gives the customer id, client name and sn search texts and the name the single
        // result must end with. Empty texts do not filter, the name text matches despite case and
        // surrounding spaces, and "c1000" matches the id partially without regard to case.
        String[][] searches = {{"", " RITH ", "", "Meas Rith"}, {"c1000", "", "1122", "Keo Sophea"}};
        for (String[] s : searches) {
            click(lib.findViewById(R.id.iv_search));
            Dialog search = ShadowDialog.getLatestDialog();
            type(search, R.id.edit_search_cid, s[0]);
            type(search, R.id.edit_search_client, s[1]);
            type(search, R.id.edit_search_sn, s[2]);
            click(search.findViewById(R.id.btn_search));
            // Checked right after the click with no wait, since the search filters the loaded list
            // locally.
            assertEquals(1, count(lib, R.id.rv_lib));
            assertTrue(LibWalk.text(row(lib, R.id.rv_lib, 0), R.id.tv_member_lib_name_item).endsWith(s[3]));
        }
        // Tapping a row opens the document menu with that row's member_id and lib_id as extras.
        click(row(lib, R.id.rv_lib, 0));
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(LibDocumentActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("C10001", menu.getStringExtra("member_id"));
        assertEquals("L1", menu.getStringExtra("lib_id"));
    }

    /** Edit sends have_offline_pic from the entry's offline folder (m_CID, else l_lib); the server refuses to rebind it (11092). */
    @Test
    public void editIsRefusedWhileTheEntrysOfflinePicturesAreKept() throws IOException {
        signIn();
        // Folders are made for default, the third client's member id and the second client's
        // library id; none exist for the first client.
        offline("default", "d.jpg");
        offline("m_C10003", "m.jpg");
        offline("l_L2", "l.jpg");
        Activity lib = start(LibActivity.class).get();
        AppHost.waitFor(() -> count(lib, R.id.rv_lib) == 3);
        // Row 2 matches through its m_ folder and row 1 through its l_ folder, so both edits are
        // refused; row 0 matches neither folder, so its edit is saved.
        assertTrue(editRefused(lib, 2, "12121212"));
        assertTrue(editRefused(lib, 1, "99888777"));
        assertFalse(editRefused(lib, 0, "12121212"));
        // The refused edits left the stored phone numbers as they were.
        assertEquals("77666555", field("libs", "uid", "L3", "phone_number"));
        assertEquals("15151515", field("libs", "uid", "L2", "phone_number"));
    }

    /**
     * Returns true when a prompt took the place of the edit dialog, false when the backend row
     * took the new phone number.
     */
    private boolean editRefused(Activity lib, int pos, String phone) {
        click(row(lib, R.id.rv_lib, pos).findViewById(R.id.tv_member_lib_edit_item));
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.edit_lib_phone_num, phone);
        click(edit.findViewById(R.id.btn_add_lib_confirm));
        // Waits for whichever comes first, a different dialog showing or the row's new phone
        // number; the uid is built as L plus pos + 1, so list positions must follow L1, L2, L3.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != edit && ShadowDialog.getLatestDialog().isShowing()
                || field("libs", "uid", "L" + (pos + 1), "phone_number").equals(phone));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // If the latest dialog is still the edit dialog, no prompt appeared and the edit was
        // saved.
        if (prompt == edit) return false;
        assertEquals(lib.getString(R.string.exist_offline_img_prompt), text(prompt, R.id.tv_msg));
        // The edit dialog is dismissed by the time the offline prompt shows.
        assertFalse(edit.isShowing());
        click(prompt.findViewById(R.id.btn_positive));
        return true;
    }

    @Test
    public void menuOpensEachLibraryOfTheEntry() {
        signIn();
        Activity menu = start(LibDocumentActivity.class, "member_id", "C10001", "lib_id", "L1").get();
        // The two arrays are aligned by index: each menu entry and the screen it must start, with
        // both ids passed through.
        int[] ids = {R.id.tv_lib_pic, R.id.tv_lib_pic_offline, R.id.tv_lib_location};
        Class<?>[] to = {PictureLibActivity.class, OfflinePictureLibActivity.class, LocationLibActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(menu.findViewById(ids[i]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(to[i].getName(), started.getComponent().getClassName());
            assertEquals("C10001", started.getStringExtra("member_id"));
            assertEquals("L1", started.getStringExtra("lib_id"));
        }
        // The video entry starts no screen.
        click(menu.findViewById(R.id.tv_lib_video));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pictureLibraryDeletesTheSelectedPictures() {
        signIn();
        Activity pics = start(PictureLibActivity.class, "lib_id", "L3", "member_id", "C10003").get();
        AppHost.waitFor(() -> count(pics, R.id.rv_lib_picture_list) == 2);
        // The top bar's right button switches to selection mode, which shows the delete button.
        click(pics.findViewById(R.id.tv_topbar_right));
        assertEquals(View.VISIBLE, pics.findViewById(R.id.btn_lib_picture_delete).getVisibility());
        // Row 1 holds picture M3, so selecting it and deleting removes M3 alone while M2 stays.
        click(row(pics, R.id.rv_lib_picture_list, 1).findViewById(R.id.iv_lib_photo_item));
        click(pics.findViewById(R.id.btn_lib_picture_delete));
        AppHost.waitFor(() -> count(pics, R.id.rv_lib_picture_list) == 1);
        assertTrue(rows("picture_libs", "uid", "M3").isEmpty());
        assertEquals(1, rows("picture_libs", "uid", "M2").size());
    }

    @Test
    public void aRecycledPictureRowWithoutPathShowsNoEarlierPicture() {
        signIn();
        // M3's path is blanked in the backend before the screen loads, so one of the two rows has
        // no picture path.
        rows("picture_libs", "uid", "M3").get(0).addProperty("img_path", "");
        RecyclerView rv = start(PictureLibActivity.class, "lib_id", "L3", "member_id", "C10003").get().findViewById(R.id.rv_lib_picture_list);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        android.widget.ImageView iv = h.itemView.findViewById(R.id.iv_lib_photo_item);
        com.quaviren.real_estate.start.TaskWalk.layout(h.itemView);
        rv.getAdapter().bindViewHolder(h, 0);
        AppHost.waitFor(() -> iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Rebinding the same holder to the row without a path must clear the bitmap of the earlier
        // row instead of leaving it shown.
        rv.getAdapter().bindViewHolder(h, 1);
        AppHost.waitFor(() -> true);
        assertNull(iv.getDrawable());
    }

    @Test
    public void offlinePictureIsUploadedAndSubmittedToTheLibrary() throws Exception {
        // The welcome screen runs here only for its set-up data; the login screen it leads to is
        // not used, and signIn then sets the user.
        loginScreen();
        signIn();
        offline("m_C10001", "kept.jpg");
        Activity add = start(PictureLibAddActivity.class, "lib_id", "L1", "member_id", "C10001").get();
        RecyclerView rv = add.findViewById(R.id.rv_lib_picture_add_list);
        // Tapping the add tile opens a chooser whose item 2 leads to a picker; grid item 0 there
        // is the file written into this client's offline folder.
        click(row(add, R.id.rv_lib_picture_add_list, 0).findViewById(R.id.iv_rv_photo_item));
        clickItem(ShadowDialog.getLatestDialog(), 2);
        Activity picker = open().get();
        find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        click(findText(picker.getWindow().getDecorView(), "OK"));
        // Waits until the list holds two items and no upload is still running.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 2 && !((PhotoMultiUploadRvAdapter) rv.getAdapter()).isUploadings());
        while (backend.tls.takeRequest(0, TimeUnit.SECONDS) != null) ;
        // Tunnel requests up to this point were drained, so the search below sees only what the
        // submit sends.
        click(add.findViewById(R.id.btn_lib_picture_add_sub));
        AppHost.waitFor(add::isFinishing);
        List<JsonObject> l = rows("picture_libs", "lib_id", "L1");
        assertEquals(2, l.size());
        // The submitted picture is stored with the uploaded file's download address under the
        // other/ path.
        assertTrue(l.get(1).get("img_path").getAsString().startsWith("http://download.example/other/"));
        assertEquals(0, l.get(1).get("image_source").getAsInt());
        // If no add.image request arrives within a second, takeRequest returns null and the loop
        // fails with a NullPointerException.
        RecordedRequest r;
        while (!(r = backend.tls.takeRequest(1, TimeUnit.SECONDS)).getRequestLine().contains("add.image")) ;
        // The picture list travels URL-encoded in the request line as a JSON array of objects that
        // begins with image_url.
        assertTrue(r.getRequestLine(), r.getRequestLine().contains("image_list=%5B%7B%22image_url%22"));
    }

    @Test
    public void cameraShotIsKeptInTheClientFolderListedAndDeleted() {
        signIn();
        Activity off = start(OfflinePictureLibActivity.class, "member_id", "C10001", "lib_id", "L1").get();
        // The empty-state text shows before any picture is taken.
        assertEquals(View.VISIBLE, off.findViewById(R.id.tv_offline_pic_lib_no_data).getVisibility());
        click(off.findViewById(R.id.btn_offline_pic_add));
        camera(0xff336699, null);
        AppHost.waitFor(() -> count(off, R.id.rv_offline_pic_lib) == 1);
        String dir = FileUtil.getRootPath(app) + "/offline_pic/101/m_C10001/";
        assertEquals(1, FileUtil.getAllFile(dir).size());
        // The shot is kept only in this client's offline folder and not in the shared CO_Pictures
        // folder.
        assertTrue(FileUtil.getAllFile(new File(Environment.getExternalStorageDirectory(), "CO_Pictures").getPath()).isEmpty());
        click(off.findViewById(R.id.tv_topbar_right));
        click(row(off, R.id.rv_offline_pic_lib, 0).findViewById(R.id.iv_lib_photo_item));
        // Selection mode again: the shot is selected and then deleted from disk and from the list.
        click(off.findViewById(R.id.btn_offline_pic_delete));
        AppHost.waitFor(() -> count(off, R.id.rv_offline_pic_lib) == 0);
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtil.getAllFile(dir).isEmpty());
    }

    /** Member M lists m_M, default, l_L; no member lists l_L, default; neither lists default. Local files are shown as they are. */
    @Test
    public void offlineFoldersFollowTheMemberAndLibraryIds() throws IOException {
        signIn();
        String local = offline("m_C10001", "m.jpg").getPath();
        offline("default", "d.jpg");
        offline("l_L1", "l.jpg");
        offline("m_C10002", "other.jpg");
        // Each case is member_id, lib_id, expected count, with files in m_C10001, default, l_L1
        // and m_C10002. The empty string and "0" both count as no id, so "0" with no library lists
        // default alone, and m_C10002 never shows for another member.
        String[][] cases = {{"C10001", "L1", "3"}, {"", "L1", "2"}, {"0", "", "1"}, {"C10001", "0", "2"}};
        for (String[] c : cases)
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), count(start(OfflinePictureLibActivity.class, "member_id", c[0], "lib_id", c[1]).get(), R.id.rv_offline_pic_lib));
        // A local path is returned unchanged, without the size suffix; a relative path gets the
        // download host in front and the suffix after, and a leading slash is kept, giving a
        // double slash.
        assertEquals(local, AppUtils.loadPictureUrlOrSize(local, "!240"));
        assertEquals("http://download.example/img/a.jpg!240", AppUtils.loadPictureUrlOrSize("img/a.jpg", "!240"));
        assertEquals("http://download.example//2024/none.jpg", AppUtils.loadPictureUrlOrSize("/2024/none.jpg", ""));
    }

    @Test
    public void leavingThePicturePickerWhileItLoadsIsQuiet() throws InterruptedException {
        signIn();
        while (backend.tls.takeRequest(0, TimeUnit.SECONDS) != null) ;
        Intent i = new Intent(app, SelectPictureLibActivity.class).putExtra("lib_id", "0").putExtra("task_id", "T2003");
        // Both setup and destroy run inside the lock, so the load request goes out while the
        // screen exists and its answer can come only after destroy.
        synchronized (backend) { // the backend answers once the screen is gone
            Robolectric.buildActivity(SelectPictureLibActivity.class, i).setup().destroy();
        }
        RecordedRequest r;
        do r = backend.tls.takeRequest(5, TimeUnit.SECONDS); while (r != null && "CONNECT".equals(r.getMethod())); // the tunnel's CONNECT comes first
        // A request did go out, proving the load had started before the screen was gone.
        assertNotNull(r);
        // Gives the late answer time to arrive; the screen must then start nothing in response.
        Thread.sleep(500);
        AppHost.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void assetPickerReturnsOneOrSeveralLibraryPictures() {
        signIn();
        // Single mode returns on the first tap; multiple mode shows a submit button and returns
        // after two taps.
        for (boolean multiple : new boolean[]{false, true}) {
            Intent i = new Intent(app, SelectPictureLibActivity.class).putExtra("lib_id", "0").putExtra("task_id", "T2003").putExtra("is_show_select", multiple);
            Activity sel = Robolectric.buildActivity(SelectPictureLibActivity.class, i).setup().get();
            AppHost.waitFor(() -> count(sel, R.id.rv_select_lib_picture_list) == 3);
            click(row(sel, R.id.rv_select_lib_picture_list, 1).findViewById(R.id.iv_lib_photo_item));
            if (multiple) {
                assertEquals(View.VISIBLE, sel.findViewById(R.id.btn_select_lib_picture_sub).getVisibility());
                click(row(sel, R.id.rv_select_lib_picture_list, 0).findViewById(R.id.iv_lib_photo_item));
                click(sel.findViewById(R.id.btn_select_lib_picture_sub));
            }
            assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
            @SuppressWarnings("unchecked")
            List<PictureLib> got = (List<PictureLib>) shadowOf(sel).getResultIntent().getSerializableExtra("select_photo_list");
            assertEquals(multiple ? 2 : 1, got.size());
            // In both modes the first returned entry is row 1's picture, the first one tapped, so
            // the result keeps tap order.
            assertEquals("img/lib_503_b.jpg", got.get(0).getImg_path());
            assertEquals(1, got.get(0).getImage_source());
        }
    }

    @Test
    public void placeOnTheMapIsGeocodedSavedListedAndDeleted() {
        signIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.5621);
        here.setLongitude(104.916);
        here.setTime(System.currentTimeMillis());
        // A GPS fix and a geocoder entry for the same coordinates make the map screen's address
        // lookup yield a known text.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        HostGeocoder.place(11.5621, 104.916, "Sothearos Blvd, Phnom Penh");
        ActivityController<LocationLibActivity> ctl = start(LocationLibActivity.class, "lib_id", "L1", "member_id", "C10001");
        // One location is already stored for this library.
        AppHost.waitFor(() -> count(ctl.get(), R.id.rv_lib_location_list) == 1);
        click(ctl.get().findViewById(R.id.btn_add_location));
        Activity add = open().get();
        View confirm = add.findViewById(R.id.btn_confirm);
        // The confirm button shows only once the map has a position.
        AppHost.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        geocode(app);
        click(confirm);
        Dialog place = ShadowDialog.getLatestDialog();
        assertEquals("Sothearos Blvd, Phnom Penh", text(place, R.id.edit_location_lib_sub_address));
        click(place.findViewById(R.id.btn_location_lib_sub_next));
        // With the remark empty the form shows this toast and saves nothing.
        assertEquals("complete the lost input", ShadowToast.getTextOfLatestToast());
        type(place, R.id.edit_location_lib_sub_remark, "Shop front");
        click(place.findViewById(R.id.btn_location_lib_sub_next));
        AppHost.waitFor(add::isFinishing);
        JsonObject saved = rows("location_libs", "remark", "Shop front").get(0);
        // Latitude is stored as coord_x and longitude as coord_y.
        assertEquals(11.5621, saved.get("coord_x").getAsDouble(), 1e-9);
        assertEquals(104.916, saved.get("coord_y").getAsDouble(), 1e-9);
        assertEquals("Sothearos Blvd, Phnom Penh", saved.get("location").getAsString());
        // Pausing and resuming the list screen reloads it, so the new place shows up.
        ctl.pause().resume();
        AppHost.waitFor(() -> count(ctl.get(), R.id.rv_lib_location_list) == 2);
        // The new place follows the stored one, at position 1.
        click(row(ctl.get(), R.id.rv_lib_location_list, 1).findViewById(R.id.tv_location_lib_delete));
        AppHost.waitFor(() -> count(ctl.get(), R.id.rv_lib_location_list) == 1);
        assertTrue(rows("location_libs", "remark", "Shop front").isEmpty());
    }

    @Test
    public void mapEditPickerReturnsTheChosenCoordinates() {
        signIn();
        Activity sel = start(SelectLocationLibActivity.class, "task_id", "T2003").get();
        AppHost.waitFor(() -> count(sel, R.id.rv_lib_location_list) == 2);
        // The picker hides each row's delete action.
        assertEquals(View.GONE, row(sel, R.id.rv_lib_location_list, 0).findViewById(R.id.tv_location_lib_delete).getVisibility());
        // Tapping a row returns RESULT_OK with that row's coordinates as latitude and longitude
        // extras.
        click(row(sel, R.id.rv_lib_location_list, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals(11.5484, shadowOf(sel).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(104.9296, shadowOf(sel).getResultIntent().getDoubleExtra("longitude", 0), 1e-9);
    }
}
