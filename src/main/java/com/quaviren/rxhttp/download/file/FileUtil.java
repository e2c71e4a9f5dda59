package com.quaviren.rxhttp.download.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quaviren.rxhttp.download.bean.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class FileUtil {

    private static final String ROOT_DIR = "real_estate_app";

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * Streams the body into file (created with its parent folder) and records the byte counts in info.
     */
    public static void write(ResponseBody responseBody, File file, DownloadInfo info) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent.getAbsolutePath());
        }
        long written = 0L;
        try (InputStream in = responseBody.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
            }
            out.flush();
        }
        info.setReadLength(written);
        if (info.getContentLength() <= 0) {
            info.setContentLength(written);
        }
    }

    /**
     * App folder on external storage (no trailing separator), or in internal files when none is mounted.
     */
    public static String getRootPath(Context context) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return new File(base, ROOT_DIR).getAbsolutePath();
    }

    /**
     * True when dir holds at least one image file; false for an empty path or a missing folder.
     */
    public static boolean getIsExistImageOfFolder(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            if (f.isFile() && isImage(f.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Absolute paths of the files in dir, newest first; empty when dir is missing.
     */
    public static List<String> getAllFile(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles(File::isFile);
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
