// Stand-in for GalleryFinal's PhotoBaseActivity (cn.finalteam.galleryfinal.PhotoBaseActivity): takes a photo with the
// platform camera into the take-photo folder, stamps the watermark and hands results to the pending callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.bean.WatermarkBean;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ImageUtil;
import cn.finalteam.galleryfinal.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class PhotoBaseActivity extends Activity {
    private static final int REQUEST_TAKE_PHOTO = 1001;
    private File mTakePhotoFile;
    private WatermarkBean mWatermarkBean;

    protected abstract void takeResult(PhotoInfo photoInfo);

    protected void takePhotoAction(WatermarkBean watermarkBean) {
        mWatermarkBean = watermarkBean;
        File folder = GalleryFinal.getCoreConfig().getTakePhotoFolder();
        folder.mkdirs();
        mTakePhotoFile = new File(folder, "IMG" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".jpg");
        Uri output = Uri.fromFile(mTakePhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.messageToast(this, "No camera found");
            GalleryFinal.deliverFailure("No camera found");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) return;
        final File file = mTakePhotoFile;
        if (resultCode != RESULT_OK || file == null || file.length() == 0) {
            if (file != null) file.delete();
            GalleryFinal.deliverFailure("Take photo canceled");
            finish();
            return;
        }
        new Thread(() -> {
            String orientation = readOrientation(file.getPath());
            if (mWatermarkBean != null && mWatermarkBean.isAdd() && addWatermark(file, Integer.parseInt(orientation)))
                orientation = "0";
            final PhotoInfo info = new PhotoInfo(file.getPath(), orientation);
            runOnUiThread(() -> takeResult(info));
        }).start();
    }

    protected void resultData(ArrayList<PhotoInfo> photoList, int type) {
        GalleryFinal.deliverSuccess(photoList, type);
    }

    /** Draws the watermark text on the upright photo and writes it back; false if the file was left as it was. */
    private boolean addWatermark(File file, int degrees) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(file, o);
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 3000) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bitmap = decode(file, o);
            if (bitmap == null) return false;
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            Bitmap marked = ImageUtil.drawTextToLeftBottom(this, bitmap, watermarkText(), 0, Color.BLACK, 16, 16);
            try (FileOutputStream out = new FileOutputStream(file)) {
                marked.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Decodes through a buffered stream (not the file descriptor path). */
    private static Bitmap decode(File file, BitmapFactory.Options o) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    private String watermarkText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mWatermarkBean.getUserName())) sb.append(mWatermarkBean.getUserName()).append("  ");
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (mWatermarkBean.getLatitude() != 0 || mWatermarkBean.getLongitude() != 0)
            sb.append(String.format(Locale.US, "  %.6f, %.6f", mWatermarkBean.getLatitude(), mWatermarkBean.getLongitude()));
        if (!TextUtils.isEmpty(mWatermarkBean.getAddress())) sb.append("  ").append(mWatermarkBean.getAddress());
        return sb.toString();
    }

    static String readOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return "90";
                case ExifInterface.ORIENTATION_ROTATE_180: return "180";
                case ExifInterface.ORIENTATION_ROTATE_270: return "270";
                default: return "0";
            }
        } catch (IOException | RuntimeException e) {
            return "0";
        }
    }
}
