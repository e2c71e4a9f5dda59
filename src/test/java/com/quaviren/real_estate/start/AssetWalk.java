/*
 * Walks one asset's detail screen end to end, starting from the first task and first asset of the
 * running list: the grade dialog, three picture sources, submission, deletion in the viewer and
 * the map edit, with AppHost shots along the way. The static helpers serve this walk and others.
 * shown, rows and row find views and count RecyclerView children after a layout pass. capture and
 * pickSource drive the picture inputs, jpeg writes test pictures, and confirm and back answer
 * dialogs and finished child screens. Picture counts are tracked as before plus the number added,
 * so the number of pictures the asset already has need not be known.
 */
package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.rxhttp.download.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Walk of the asset detail: fields, grade, pictures (camera, picture library, offline library, upload, submit, viewer, delete) and the map edit. */
public final class AssetWalk {
    private AssetWalk() {
    }

    public static void walk(Activity main) {
        // from the seed's state, with no device position and no start left over from earlier walks (Start sees to it)
        ShadowLocationManager lm = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // Location, camera and storage permissions are granted up front so that no screen stops at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // HostMedia registers the media provider that capture's output address relies on.
        HostMedia.install();
        main.findViewById(R.id.btn_running).performClick();
        // rv_task is searched among shown views only, so a hidden view with the same id is passed
        // over; the wait covers the list's creation.
        AppHost.waitFor(() -> shown(main.getWindow().getDecorView(), R.id.rv_task) != null);
        RecyclerView tasks = (RecyclerView) shown(main.getWindow().getDecorView(), R.id.rv_task);
        AppHost.waitFor(() -> rows(main, tasks) > 0);
        row(main, tasks, 0).findViewById(R.id.btn_handle).performClick();
        Activity list = AppHost.next(main);
        RecyclerView assets = list.findViewById(R.id.rv_asset);
        AppHost.waitFor(() -> rows(list, assets) > 0);
        row(list, assets, 0).findViewById(R.id.btn_detail).performClick();
        Activity detail = AppHost.next(list);
        TextView grade = detail.findViewById(R.id.tv_asset_grade);
        // The asset name filling in marks the detail's data as loaded. The grade view is fetched
        // beforehand so the later wait can read it.
        AppHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_asset_name)).length() > 0);
        AppHost.shot(detail, "asset-01-detail");

        // grade: the dialog, a grade's description, then pick and confirm one
        grade.performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        RecyclerView gradeRows = grades.findViewById(R.id.rv_down_recyclerView);
        // More than one grade row is needed because row 0 opens a description and row 1 is the
        // grade chosen.
        AppHost.waitFor(() -> rows(grades.getWindow().getDecorView(), gradeRows) > 1);
        AppHost.shot(grades.getWindow().getDecorView(), "asset-02-grade-dialog");
        gradeRows.getChildAt(0).findViewById(R.id.btn_grade_detail).performClick();
        Activity description = AppHost.next(detail);
        AppHost.waitFor(() -> true);
        AppHost.shot(description, "asset-03-grade-description");
        // The description screen is finished by hand so the grade dialog, still open behind it,
        // takes the next tap.
        description.finish();
        gradeRows.getChildAt(1).findViewById(R.id.ll_grade).performClick();
        confirm();
        // After the second row is confirmed, the grade text is expected to read B.
        AppHost.waitFor(() -> "B".contentEquals(grade.getText()));
        AppHost.shot(detail, "asset-04-graded");

        // pictures: camera through the GalleryFinal stand-in and the watermark screen
        RecyclerView images = detail.findViewById(R.id.rv_image);
        // before is the picture count the asset already has; each source adds one, so the expected
        // counts run before+1, before+2 and before+3.
        int before = rows(detail, images);
        // Index 0 of the source list opens the camera; only this first opening shoots the dialog,
        // and the later calls pass null.
        pickSource(detail, 0, "asset-05-picture-source");
        Activity camera = AppHost.next(detail);
        capture(camera, Color.rgb(70, 130, 180));
        AppHost.shot(camera, "asset-06-camera");
        camera.findViewById(R.id.btn_display_photo_sub).performClick();
        uploaded(detail, images, before + 1);

        // the online picture library
        pickSource(detail, 1, null);
        Activity lib = AppHost.next(detail);
        RecyclerView libRows = lib.findViewById(R.id.rv_select_lib_picture_list);
        AppHost.waitFor(() -> rows(lib, libRows) > 0);
        AppHost.shot(lib, "asset-07-picture-library");
        row(lib, libRows, 0).findViewById(R.id.iv_lib_photo_item).performClick();
        // Tapping a library picture finishes the library screen, and back hands its result to the
        // detail.
        back(lib, detail);
        uploaded(detail, images, before + 2);

        // the offline library folder (a shot kept earlier by the offline library)
        File offline = new File(FileUtil.getRootPath(detail) + "/offline_pic/101/default/IMG_offline_1.jpg");
        // A JPEG is written into the offline folder first so that the folder screen, opened by
        // source index 3, has an item at position 0 to pick.
        jpeg(offline, Color.rgb(200, 120, 60));
        pickSource(detail, 3, null);
        Activity folder = AppHost.next(detail);
        // The folder screen's grid is found as the first shown GridView, which is the id-0 case of
        // shown.
        GridView g = (GridView) shown(folder.getWindow().getDecorView(), 0);
        AppHost.shot(folder, "asset-08-offline-library");
        g.performItemClick(null, 0, 0);
        uploaded(detail, images, before + 3);
        AppHost.shot(detail, "asset-09-pictures-uploaded");
        detail.findViewById(R.id.btn_submit_picture).performClick();
        // Submitting hides the submit button and the rows are reloaded; each thumbnail is then
        // awaited as a BitmapDrawable so the shot shows pictures rather than empty views.
        AppHost.waitFor(() -> detail.findViewById(R.id.btn_submit_picture).getVisibility() == View.GONE);
        AppHost.waitFor(() -> rows(detail, images) == before + 3);
        for (int i = 0; i < before + 3; i++) {
            ImageView im = row(detail, images, i).findViewById(R.id.iv_rv_photo_item);
            AppHost.waitFor(() -> im.getDrawable() instanceof BitmapDrawable);
        }
        AppHost.shot(detail, "asset-10-pictures-submitted");

        // the viewer: delete the first (saved) picture
        row(detail, images, 0).findViewById(R.id.iv_rv_photo_item).performClick();
        Activity viewer = AppHost.next(detail);
        // The window is laid out on every poll because iv_detail is searched among shown views;
        // the wait ends when the shown page holds a bitmap.
        AppHost.waitFor(() -> {
            AppHost.layout(viewer.getWindow().getDecorView());
            View page = shown(viewer.getWindow().getDecorView(), R.id.iv_detail);
            return page != null && ((ImageView) page).getDrawable() instanceof BitmapDrawable;
        });
        AppHost.shot(viewer, "asset-11-viewer");
        viewer.findViewById(R.id.btn_delete_image).performClick();
        confirm();
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // deleted: its loading dialog held the screen till then
        viewer.findViewById(R.id.btn_back).performClick();
        back(viewer, detail);
        // One deletion from before+3 leaves before+2.
        AppHost.waitFor(() -> rows(detail, images) == before + 2);
        AppHost.shot(detail, "asset-12-picture-deleted");

        // the map edit: old position, the device's position, a place from the location library, confirm
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.5512);
        here.setLongitude(104.9301);
        here.setTime(System.currentTimeMillis());
        // A last known GPS fix is set before the map opens so the screen can place a device marker
        // beside the asset's old one.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        detail.findViewById(R.id.tv_google_map).performClick();
        Activity map = AppHost.next(detail);
        GoogleMap m = map(map);
        // The wait needs two markers and the camera centred on the second marker's position.
        AppHost.waitFor(() -> m.getMarkers().size() == 2 && m.getCameraPosition().target.equals(m.getMarkers().get(1).getPosition()));
        AppHost.shot(map, "asset-13-map-edit");
        map.findViewById(R.id.btn_lib).performClick();
        Activity places = AppHost.next(map);
        RecyclerView placeRows = places.findViewById(R.id.rv_lib_location_list);
        AppHost.waitFor(() -> rows(places, placeRows) > 1);
        AppHost.shot(places, "asset-14-location-library");
        // Row 1 of the location library is picked, and the map is then expected to centre at
        // latitude 11.5502, compared exactly as a double.
        row(places, placeRows, 1).performClick();
        back(places, map);
        AppHost.waitFor(() -> m.getCameraPosition().target.latitude == 11.5502);
        AppHost.shot(map, "asset-15-map-picked");
        map.findViewById(R.id.btn_edit).performClick();
        confirm();
        // Confirming the edit finishes the map screen; the asset is then reopened from the list to
        // shoot its moved position.
        AppHost.waitFor(map::isFinishing);
        row(list, assets, 0).findViewById(R.id.btn_detail).performClick();
        Activity again = AppHost.next(list);
        AppHost.waitFor(() -> ((TextView) again.findViewById(R.id.tv_google_map)).length() > 0);
        AppHost.shot(again, "asset-16-detail-moved");
    }

    /** The map of a screen that holds a map fragment under R.id.map. */
    public static GoogleMap map(Activity a) {
        // A one-slot array holds the map because the callback lambda can capture only effectively
        // final locals; waitFor polls until the callback has stored it.
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        AppHost.waitFor(() -> m[0] != null);
        return m[0];
    }

    /** The first view under v that is shown and has the id, or with id 0 the first shown GridView. */
    public static View shown(View v, int id) {
        // Depth-first, parent before children, returning the first hit. Children of a view that is
        // not shown are still visited but cannot match, because isShown also checks every
        // ancestor.
        if (v.isShown() && (id == 0 ? v instanceof GridView : v.getId() == id)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View g = shown(((ViewGroup) v).getChildAt(i), id);
                if (g != null) return g;
            }
        return null;
    }

    /** Answers the capture intent of the camera screen like a camera app: writes a JPEG where it asks, returns RESULT_OK. */
    public static void capture(Activity camera, int color) {
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = new FileOutputStream(HostMedia.file(out))) {
            jpeg(color).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result carries no data intent because the picture is already at the output address;
        // the preview bitmap is then awaited.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        ImageView photo = camera.findViewById(R.id.iv_display_photo);
        AppHost.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    /** Opens the picture source dialog of the detail and taps the source at index. */
    public static void pickSource(Activity detail, int index, String shot) {
        detail.findViewById(R.id.btn_add_image).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> true);
        if (shot != null) AppHost.shot(d.getWindow().getDecorView(), shot);
        ListView l = d.findViewById(R.id.lv_down_listView);
        // A row view is built from the adapter for the index, and the index is passed as both the
        // position and the id.
        l.performItemClick(l.getAdapter().getView(index, null, l), index, index);
    }

    /** Waits until the detail shows n pictures and none is still uploading. */
    public static void uploaded(Activity detail, RecyclerView images, int n) {
        // isUploadings must also be false, so a row that is shown but still sending does not
        // count.
        AppHost.waitFor(() -> rows(detail, images) == n && !((PhotoMultiUploadRvAdapter) images.getAdapter()).isUploadings());
    }

    /**
     * Taps the positive button of the most recently shown dialog, which is fetched before waitFor
     * runs.
     */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> true);
        d.findViewById(R.id.btn_positive).performClick();
    }

    /** Hands the finished child's result to the activity that started it. */
    public static void back(Activity child, Activity parent) {
        // The arguments are passed to WalkHelp.forward in parent, child order.
        WalkHelp.forward(parent, child);
    }

    public static void jpeg(File f, int color) {
        // Parent folders are created because the target folder may not exist yet; an IOException
        // is rethrown as IllegalStateException.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            jpeg(color).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Bitmap jpeg(int color) {
        // A 640 by 480 bitmap in the given colour, with a white circle of radius 120 at its centre
        // (320, 240), so each source gives a distinguishable picture.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        c.drawCircle(320, 240, 120, p);
        return b;
    }

    /** Lays the window out and counts the list's rows on screen. */
    public static int rows(Activity a, RecyclerView rv) {
        return rows(a.getWindow().getDecorView(), rv);
    }

    public static int rows(View root, RecyclerView rv) {
        // Layout comes first because a RecyclerView attaches its row views during layout; the
        // count is of attached rows, not adapter items.
        AppHost.layout(root);
        return rv.getChildCount();
    }

    /**
     * Lays out, then returns attached child i, or null when fewer than i+1 rows are attached.
     */
    public static View row(Activity a, RecyclerView rv, int i) {
        rows(a, rv);
        return rv.getChildAt(i);
    }
}
