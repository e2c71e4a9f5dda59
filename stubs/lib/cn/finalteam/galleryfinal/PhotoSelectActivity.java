// Stand-in for GalleryFinal's photo picker screens (gallery through the platform picker, offline lib folders as a grid).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.rxhttp.download.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    static final String EXTRA_MODE = "gf_mode", EXTRA_MAX = "gf_max", EXTRA_USER = "gf_user_uid",
            EXTRA_MEMBER = "gf_member_id", EXTRA_LIB = "gf_lib_id";
    static final int MODE_GALLERY = 0, MODE_LIB = 1;
    private static final int REQUEST_PICK = 1002;
    private int mMax;
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mSelected = new ArrayList<>();
    private TextView mTitle;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_LIB) {
            showLib();
        } else if (savedInstanceState == null) {
            // Gallery mode hands picking to the platform's ACTION_GET_CONTENT picker, unlike
            // GalleryFinal, which lists the media store's photos in its own grid with a folder
            // list.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMax > 1);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                fail("No gallery found");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            fail("Select photo canceled");
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < mMax; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<PhotoInfo> list = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri, list.size());
            if (path != null) list.add(new PhotoInfo(path, PhotoBaseActivity.readOrientation(path)));
        }
        if (list.isEmpty()) {
            fail("Select photo failed");
        } else {
            GalleryFinal.deliverSuccess(list, 1);
            finish();
        }
    }

    /** A file path for the picked image: the file itself, its media-store path, or a copy in the edit cache folder. */
    private String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead())
                return c.getString(0);
        } catch (RuntimeException ignored) {
        }
        // A pick that gives no readable file path is copied into the edit cache folder, a step
        // GalleryFinal's own grid does not take, since it works from media store file paths.
        File dir = GalleryFinal.getCoreConfig().getEditPhotoCacheFolder();
        dir.mkdirs();
        File out = new File(dir, "GF" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            out.delete();
            return null;
        }
    }

    private void fail(String msg) {
        GalleryFinal.deliverFailure(msg);
        finish();
    }

    private static boolean isEmptyId(String id) {
        return TextUtils.isEmpty(id) || id.trim().equals("0");
    }

    /** Offline pictures of the user: member folder, default folder and lib folder, as the offline lib screen files them. */
    private void showLib() {
        String root = FileUtil.getRootPath(this) + "/offline_pic/" + getIntent().getStringExtra(EXTRA_USER) + "/";
        String member = getIntent().getStringExtra(EXTRA_MEMBER), lib = getIntent().getStringExtra(EXTRA_LIB);
        List<String> dirs = new ArrayList<>();
        if (isEmptyId(member)) {
            if (!isEmptyId(lib)) dirs.add(root + "l_" + lib + "/");
            dirs.add(root + "default/");
        } else {
            dirs.add(root + "m_" + member + "/");
            dirs.add(root + "default/");
            if (!isEmptyId(lib)) dirs.add(root + "l_" + lib + "/");
        }
        for (String dir : dirs) mPaths.addAll(FileUtil.getAllFile(dir));

        ThemeConfig theme = GalleryFinal.getGalleryTheme();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.getFabNornalColor());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = barText(bar, "", pad);
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mMax > 1) barText(bar, "OK", pad).setOnClickListener(v -> {
            if (mSelected.isEmpty()) return;
            ArrayList<PhotoInfo> list = new ArrayList<>();
            for (String p : mSelected) list.add(new PhotoInfo(p, PhotoBaseActivity.readOrientation(p)));
            GalleryFinal.deliverSuccess(list, 0);
            finish();
        });
        layout.addView(bar);
        TextView empty = new TextView(this);
        empty.setText("No picture");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad, pad, pad);
        layout.addView(empty);
        // The lib grid shows a single flat list of files with no folder list, unlike
        // GalleryFinal's photo screen, which lets the user switch between photo folders.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setEmptyView(empty);
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            public int getCount() { return mPaths.size(); }

            public Object getItem(int position) { return mPaths.get(position); }

            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoSelectActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean selected = mSelected.contains(mPaths.get(position));
                iv.setPadding(selected ? pad / 2 : 0, selected ? pad / 2 : 0, selected ? pad / 2 : 0, selected ? pad / 2 : 0);
                iv.setBackgroundColor(selected ? theme.getCheckSelectedColor() : Color.TRANSPARENT);
                GalleryFinal.getCoreConfig().getImageLoader().displayImage(PhotoSelectActivity.this, mPaths.get(position),
                        iv, new ColorDrawable(theme.getCheckNornalColor()), size, size);
                return iv;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = mPaths.get(position);
            if (mMax == 1) {
                ArrayList<PhotoInfo> list = new ArrayList<>();
                list.add(new PhotoInfo(path, PhotoBaseActivity.readOrientation(path)));
                GalleryFinal.deliverSuccess(list, 0);
                finish();
                return;
            }
            if (mSelected.contains(path)) mSelected.remove(path);
            else if (mSelected.size() < mMax) mSelected.add(path);
            else ToastUtil.messageToast(this, "Select at most " + mMax + " photos");
            updateTitle();
            mAdapter.notifyDataSetChanged();
        });
        updateTitle();
        setContentView(layout);
    }

    private TextView barText(LinearLayout bar, String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(18);
        tv.setPadding(pad, pad, pad, pad);
        bar.addView(tv);
        return tv;
    }

    private void updateTitle() {
        mTitle.setText(mMax > 1 ? "Select photos (" + mSelected.size() + "/" + mMax + ")" : "Select photo");
    }
}
