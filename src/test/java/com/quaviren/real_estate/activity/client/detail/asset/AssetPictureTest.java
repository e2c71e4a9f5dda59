/*
 * Tests the picture part of the asset detail screen: taking or picking pictures, uploading them,
 * submitting them to the asset, and deleting them in the viewer. Every test starts from setUp(),
 * which grants the camera, storage and location permissions, installs HostMedia and signs in
 * through AssetDetailTest.login(). The record and screen helpers come from AssetDetailTest.
 * images() and url() read the asset's stored pictures from the backend, and fetch() downloads an
 * uploaded file to check that it really arrived. takePhoto() walks the camera path that most tests
 * use to start an upload, and several tests then rebind list rows or change the network to check
 * how the upload survives those events.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import static com.quaviren.real_estate.activity.client.detail.asset.AssetDetailTest.*;
import static com.quaviren.real_estate.start.AssetWalk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.http.upyun.HttpupyunUtil;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.start.HostMedia;
import com.teldavo.oss.OSSConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetPictureTest {

    @Before
    public void setUp() {
        // Granting everything here means no test stops on a permission prompt before the camera,
        // the library or the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostMedia.install();
        // login() also sets the static backend that images() reads through asset().
        login();
    }

    static JsonArray images(String asset) {
        // The "image_data" array of the asset record, in the order the backend stores it.
        return asset(asset).getAsJsonArray("image_data");
    }

    static String url(JsonArray images, int i) {
        return images.get(i).getAsJsonObject().get("image_url").getAsString();
    }

    /** GETs a picture from the hosts the app names (routed to the backend replacement); its size in bytes, or -1. */
    static long fetch(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed response gives -1, which fails the tests' "> 1000" checks. A successful one
            // gives the full body length.
            return r.isSuccessful() ? r.body().bytes().length : -1;
        }
    }

    static void takePhoto(Activity d) {
        // Source 0 of the picker is the camera and source 1 is the library.
        pickSource(d, 0, null);
        Activity camera = AppHost.next(d);
        // The camera screen captures a frame filled with blue. The submit button then hands the
        // photo back to the detail screen, where it is uploaded.
        capture(camera, Color.BLUE);
        camera.findViewById(R.id.btn_display_photo_sub).performClick();
    }

    @Test
    public void cameraPictureIsUploadedSubmittedViewedAndDeleted() throws IOException {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        takePhoto(d);
        // After the upload the list holds the saved picture plus the new one, and only the new row
        // shows its remove icon.
        uploaded(d, rv, 2);
        assertEquals(View.VISIBLE, row(d, rv, 1).findViewById(R.id.iv_rv_photo_cancal_item).getVisibility());
        d.findViewById(R.id.btn_submit_picture).performClick();
        // Submitting appends the upload to the stored images, and the reloaded row loses its
        // remove icon because the picture is now saved.
        AppHost.waitFor(() -> images("A3003").size() == 2 && row(d, rv, 1).findViewById(R.id.iv_rv_photo_cancal_item).getVisibility() == View.GONE);
        String uploaded = url(images("A3003"), 1);
        // Each uploaded key is an eight-digit prefix followed by 32 hex digits, ending in .jpg.
        assertTrue(uploaded, uploaded.matches("http://download\\.example/other/\\d{8}[0-9a-f]{32}\\.jpg"));
        // The "!240" suffix is appended to the uploaded URL and must still return more than 1000
        // bytes.
        assertTrue(fetch(uploaded + "!240") > 1000);
        assertEquals(View.GONE, d.findViewById(R.id.btn_submit_picture).getVisibility());

        row(d, rv, 0).findViewById(R.id.iv_rv_photo_item).performClick();
        Activity viewer = AppHost.next(d);
        viewer.findViewById(R.id.btn_delete_image).performClick();
        confirm();
        // Deleting the first saved picture in the viewer leaves only the new upload, which moves
        // to index 0.
        AppHost.waitFor(() -> images("A3003").size() == 1 && !ShadowDialog.getLatestDialog().isShowing()); // the viewer took the answer
        assertEquals(uploaded, url(images("A3003"), 0));
        viewer.findViewById(R.id.btn_back).performClick();
        // Back on the detail screen the list has one row, so the viewer's deletion was handed back
        // to it.
        back(viewer, d);
        assertEquals(1, rows(d, rv));
    }

    @Test
    public void uploadGoesToUpyunOrOssAsTheSetUpDataSaysAndNotThroughAWifiProxy() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
        // A red JPEG in the cache directory is the file uploaded in all four calls below.
        jpeg(photo, Color.RED);
        String[] got = new String[1];
        HttpupyunUtil.OnUpyunUpLoadFileCallBack cb = new HttpupyunUtil.OnUpyunUpLoadFileCallBack() {
            public void onProgress(long progress, long total) { }
            public void onUploadSuccess(String key) { got[0] = key; }
            public void onUploadFailure(int code, String message) { got[0] = "failure " + code; }
        };
        ImageListBean bean = new ImageListBean();
        bean.setImageLocalPath(photo.getPath());
        bean.setOrientation("0");
        // The upload target comes from the set-up data: "upyun" by default, and "aliyun" after
        // setOss. Each target names the stored file differently.
        assertEquals("upyun", OSSConfig.getInstance().getOss());
        HttpupyunUtil.upyunUploadFile(bean, cb);
        AppHost.waitFor(() -> got[0] != null);
        assertTrue(got[0], got[0].matches("http://download\\.example/other/\\d{8}[0-9a-f]{32}\\.jpg"));
        assertTrue(fetch(got[0]) > 1000);

        got[0] = null;
        OSSConfig.getInstance().setOss("aliyun");
        HttpupyunUtil.upyunUploadFile(bean, cb);
        AppHost.waitFor(() -> got[0] != null);
        // The aliyun path keeps the local file name under a fixed folder, and the fetched body is
        // exactly as long as the local file.
        assertEquals("http://download.example/real_estate_default/other/p1.jpg", got[0]);
        assertEquals(photo.length(), fetch(got[0]));

        got[0] = null;
        // With a Wi-Fi-style HTTP proxy set in the system properties, the upload refuses to start.
        // The failure code is checked right after the call without waiting, so the callback fires
        // before upyunUploadFile returns.
        System.setProperty("http.proxyHost", "10.0.0.1");
        System.setProperty("http.proxyPort", "8080");
        try {
            HttpupyunUtil.upyunUploadFile(bean, cb);
        } finally {
            // The properties are cleared in finally so later tests do not inherit the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals("failure 3", got[0]);
        // With no active network the call also fails at once, this time with code 103.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HttpupyunUtil.upyunUploadFile(bean, cb);
        assertEquals("failure 103", got[0]);
    }

    @Test
    public void onlyNewPicturesAreSubmittedAndLibraryPicturesAreNotUploaded() {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        View submit = d.findViewById(R.id.btn_submit_picture);
        // Library row 0 is added to the list, which makes the submit button appear. Removing that
        // row hides the button again.
        pickSource(d, 1, null);
        Activity lib = AppHost.next(d);
        RecyclerView libRows = lib.findViewById(R.id.rv_select_lib_picture_list);
        AppHost.waitFor(() -> rows(lib, libRows) == 3);
        row(lib, libRows, 0).findViewById(R.id.iv_lib_photo_item).performClick();
        back(lib, d);
        assertEquals(2, rows(d, rv));
        assertEquals(View.VISIBLE, submit.getVisibility());
        row(d, rv, 1).findViewById(R.id.iv_rv_photo_cancal_item).performClick();
        assertEquals(1, rows(d, rv));
        assertEquals(View.GONE, submit.getVisibility());

        // a saved picture deleted in the viewer, then a new one: only the new one is sent
        row(d, rv, 0).findViewById(R.id.iv_rv_photo_item).performClick();
        Activity viewer = AppHost.next(d);
        viewer.findViewById(R.id.btn_delete_image).performClick();
        confirm();
        AppHost.waitFor(() -> images("A3003").size() == 0 && !ShadowDialog.getLatestDialog().isShowing());
        viewer.findViewById(R.id.btn_back).performClick();
        back(viewer, d);
        // After the only saved picture is deleted, a library picture is picked and submitted.
        pickSource(d, 1, null);
        Activity lib2 = AppHost.next(d);
        AppHost.waitFor(() -> rows(lib2, (RecyclerView) lib2.findViewById(R.id.rv_select_lib_picture_list)) == 3);
        row(lib2, lib2.findViewById(R.id.rv_select_lib_picture_list), 0).findViewById(R.id.iv_lib_photo_item).performClick();
        back(lib2, d);
        submit.performClick();
        AppHost.waitFor(() -> images("A3003").size() == 1 && submit.getVisibility() == View.GONE); // the detail reloaded after the submit
        // The stored URL is the library's own relative path, so a library picture is saved without
        // a new upload.
        assertEquals("img/lib_503_a.jpg", url(images("A3003"), 0));
    }

    @Test
    public void aPictureTappedWhileTheListIsRedrawnIsIgnored() {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        View photo = row(d, rv, 0).findViewById(R.id.iv_rv_photo_item);
        // The view is captured before the adapter is told its data changed. Its click during the
        // redraw must start no activity.
        rv.getAdapter().notifyDataSetChanged();
        photo.performClick();
        AppHost.waitFor(() -> true);
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void aPendingPictureBoundAgainIsUploadedOnce() throws InterruptedException {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        while (AppHost.backend().server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) != null) ;
        takePhoto(d);
        rows(d, rv);
        // Binding the pending picture's holder a second time must not start a second upload.
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(1), 1);
        uploaded(d, rv, 2);
        int posts = 0;
        for (okhttp3.mockwebserver.RecordedRequest r; (r = AppHost.backend().server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null; )
            if ("POST".equals(r.getMethod())) posts++;
        // Only the requests since the drain are counted, so exactly one POST means one upload for
        // one photo.
        assertEquals(1, posts);
    }

    @Test
    public void aHolderReboundToAnotherPictureGetsNoProgressOfTheEarlierUpload() throws Exception {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        takePhoto(d);
        rows(d, rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(1);
        // The holder that showed the uploading picture is bound to the saved picture at position 0
        // while the upload is still running.
        rv.getAdapter().bindViewHolder(h, 0);
        uploaded(d, rv, 2);
        java.lang.reflect.Field progress = com.quaviren.real_estate.widget.ProgressImageView.class.getDeclaredField("mProgress");
        progress.setAccessible(true);
        // mProgress is private, so it is read by reflection. It must stay 0, which means the
        // earlier upload's progress no longer reaches this holder.
        assertEquals(0, progress.getInt(h.itemView.findViewById(R.id.iv_rv_photo_item)));
    }

    @Test
    public void aNewPickWaitsForRunningUploads() {
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        takePhoto(d);
        // The source picker dialog is kept so the test can check whether a second tap opens a new
        // one.
        Dialog picker = ShadowDialog.getLatestDialog();
        rows(d, rv);
        d.findViewById(R.id.btn_add_image).performClick();
        // While an upload runs, add-image only shows a toast and no new dialog appears. Once the
        // upload has finished it opens a fresh picker.
        assertEquals(d.getString(R.string.image_uploading_wait_select_multiple_image), ShadowToast.getTextOfLatestToast());
        assertSame(picker, ShadowDialog.getLatestDialog());
        uploaded(d, rv, 2);
        d.findViewById(R.id.btn_add_image).performClick();
        assertNotSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedDeleteInTheViewerStillHandsBackEarlierDeletions() {
        // A copy of the first image with uid I9 is added to the store before the screen opens, so
        // the viewer starts with two deletable pictures.
        JsonObject second = images("A3003").get(0).getAsJsonObject().deepCopy();
        second.addProperty("uid", "I9");
        images("A3003").add(second);
        Activity d = detail(1, "T2003", "A3003");
        RecyclerView rv = d.findViewById(R.id.rv_image);
        AppHost.waitFor(() -> rows(d, rv) == 2);
        row(d, rv, 0).findViewById(R.id.iv_rv_photo_item).performClick();
        Activity viewer = AppHost.next(d);
        viewer.findViewById(R.id.btn_delete_image).performClick();
        confirm();
        AppHost.waitFor(() -> images("A3003").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // Only the second delete receives a 500 response. The viewer then closes, and the detail
        // screen must still drop the picture deleted before the failure.
        AppHost.answering("asset.image.delete.php", new MockResponse().setResponseCode(500), () -> {
            viewer.findViewById(R.id.btn_delete_image).performClick();
            confirm();
            AppHost.waitFor(viewer::isFinishing);
        });
        back(viewer, d);
        assertEquals(1, rows(d, rv));
    }
}
