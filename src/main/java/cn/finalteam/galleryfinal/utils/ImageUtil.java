/*
 * Static helpers that save, scale and label bitmaps. Both saveBitmap overloads start a new thread,
 * write JPEG files into a CO_Pictures folder on external storage and report through a listener on
 * that thread. The second overload also writes a copy scaled down when the bitmap's byte count is
 * over 8294400. The drawText* methods copy the bitmap into a mutable one and paint text over
 * white, partly transparent boxes, wrapping text that would overrun the usable width. drawText
 * instead hands a combined string to WatermarkUtils. dp2px supplies pixel offsets to the drawing
 * code, and zoomImg stretches a bitmap to an exact size.
 */
package cn.finalteam.galleryfinal.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;

import com.teldavo.wartermark_test.WatermarkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageUtil {


    private static String TAG = "ImageUtil";


    /**
     * Callbacks for the one-file saveBitmap. Both are invoked on the worker thread, so any UI work
     * has to be posted to the main thread. saveSuccess receives the saved file's path.
     */
    public interface saveImageListener{
        void saveSuccess(String uri);
        void saveFailure();
    }

    /**
     * Callbacks for the two-file saveBitmap, also invoked on its worker thread. saveSuccess gets
     * the full-size path first and the scaled path second.
     */
    public interface SaveCompressImageListener{
        void saveSuccess(String originUri,String compressUri);
        void saveFailure();
    }

    /**
     * Writes bmp as a quality-100 JPEG named IMGNET, then a seconds-resolution timestamp, then
     * "-", then a random int that may be negative, then ".jpg". Any exception, such as a null
     * bitmap or a storage write failure, is caught and reported as saveFailure instead of success.
     */
    public static void saveBitmap(final Bitmap bmp,final saveImageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //生成路径
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String dirName = "CO_Pictures";
                    File appDir = new File(root + "/" + dirName);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());
                    //获取当前时间进行转换
                    String str = formatter.format(curDate);
                    //新图名称
                    String newImageName = "IMGNET" + str + "-" + new Random().nextInt() + ".jpg";
                    //判断文件夹是否存在
                    if (!appDir.exists()) {
                        // The mkdirs result is ignored. If the folder cannot be made, the
                        // FileOutputStream below throws and the catch reports saveFailure.
                        appDir.mkdirs();
                    }
                    //获取文件
                    File file = new File(appDir, newImageName);
                    FileOutputStream fos = new FileOutputStream(file);
                    //通过io流的方式保存图片
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // Success is reported only after the stream has been flushed and closed, so
                    // the file is complete when the listener reads the path.
                    listener.saveSuccess(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.saveFailure();
                }
            }
        }).start();


    }

    /**
     * Scales both axes by the same ratio, so the aspect ratio is kept. For example, 0.5 turns
     * 4000×3000 into 2000×1500. Filtering is off, so pixels are sampled without smoothing.
     */
    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }

    /**
     * Writes the bitmap twice into the same folder: once at full size and once possibly scaled.
     * Each name draws its own random int, and "-original-" or "-compress-" separates the two
     * names.
     */
    public static void saveBitmap(final Bitmap bmp,final SaveCompressImageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //生成路径
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String dirName = "CO_Pictures/";
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());
                    //获取当前时间进行转换
                    String str = formatter.format(curDate);
                    //新图名称
                    String originImageName = "IMGNET" + str + "-original-" + new Random().nextInt() + ".jpg";
                    //压缩后图名称
                    String compressImageName = "IMGNET" + str + "-compress-" + new Random().nextInt() + ".jpg";
                    //判断文件夹是否存在
                    File appDir = new File(root + "/" + dirName);
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    //获取文件
                    File compressFile = new File(appDir, compressImageName);
                    File originFile = new File(appDir, originImageName);
                    FileOutputStream originFos = new FileOutputStream( originFile);
                    //保存原图
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, originFos);
                    originFos.flush();
                    originFos.close();
                    //保存压缩图
                    FileOutputStream compressFos = new FileOutputStream(compressFile);
                    Log.i("bytes",String.valueOf(bmp.getByteCount()));
                    // Both files use quality 100, so the "compress" file is smaller only when the
                    // bitmap is scaled here. At or under the limit, both files hold the same
                    // image.
                    if (bmp.getByteCount() > 8294400) {
                        //字节数超过 8294400 时按比例缩小
                        float scale = (float) Math.sqrt(8.2944E06 / bmp.getByteCount());
                        Bitmap newBM = scaleBitmap(bmp, scale);
                        //通过io流的方式来保存图片
                        newBM.compress(Bitmap.CompressFormat.JPEG, 100, compressFos);
                        compressFos.flush();
                        compressFos.close();
                    } else {
                        //字节数未超过时直接保存
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, compressFos);
                        compressFos.flush();
                        compressFos.close();
                    }
                    // Called on the worker thread only after both streams are closed.
                    listener.saveSuccess(originFile.getPath(), compressFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.saveFailure();
                }

            }
        }).start();


    }

    /**
     * 绘制文字到左下方
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size,
                                              int color, int paddingLeft, int paddingBottom) {
        // Text is measured at a fixed 80 px. The baseline starts paddingLeft dp from the left edge
        // and paddingBottom dp above the bottom. drawTextToBitmapLeft does the wrapping and draws
        // the background box.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(80f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmapLeft(context, bitmap, text, paint, bounds,
                dp2px(context, paddingLeft),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }


    /**
     * Sums the advance widths of a fixed sample string at 80 px. It returns true only when that
     * sum is non-zero, meaning the paint produced measurable glyphs.
     */
    public static  boolean canAddMarker(int markColor){
        String text = "test";
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(markColor);
        paint.setTextSize(80f);
        float charWidths[] = new float[text.length()];
        paint.getTextWidths(text, charWidths);
        float textLength = 0;
        for (float len : charWidths) {
            textLength += len;
        }
        return  textLength != 0;
    }

    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text1,
                                              String text2, int size, int color, int paddingLeft,
                                              int paddingBottom) {

        //文字起始左下角y值
        int textY = bitmap.getHeight() - dp2px(context, paddingBottom);
        //文字起始左下角x值
        int textX = dp2px(context, paddingLeft);
        //背景底部Y值
        int btm = textY + dp2px(context, 5);
        //宽
        int sw = Math.max(WallpaperManager.getInstance(context).getDesiredMinimumWidth(), context.getResources().getDisplayMetrics().widthPixels) / 2;
        int bw = bitmap.getWidth();
        //高
        int sh = Math.max(WallpaperManager.getInstance(context).getDesiredMinimumHeight(), context.getResources().getDisplayMetrics().heightPixels) / 2;
        int bh = bitmap.getHeight();
        Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        speedPaint.setColor(color);

        //计算缩放比
        float widthRatio = (float) bw / (float) sw;
        float heightRatio = (float) bh / (float) sh;
        // sw and sh above are half of the larger of the wallpaper's desired minimum and the
        // display size. Taking the smaller ratio keeps text within both dimensions. For example, a
        // 4000×3000 bitmap with sw 540 and sh 1170 gives ratios 7.41 and 2.56, so ratio is 2.56
        // and the text size is about 41 dp.
        float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;

        // text1 and text2 share this size. It is treated as dp and converted to pixels for each
        // paint.
        float speedTextSize = ratio * 16;
        speedPaint.setTextSize(dp2px(context, speedTextSize));
        speedPaint.setDither(true);
        speedPaint.setFilterBitmap(true);
        Rect speedBounds = new Rect();
        speedPaint.getTextBounds(text1, 0, text1.length(), speedBounds);

        //构建地点文字渲染器
        Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(color);
        timePaint.setTextSize(dp2px(context, speedTextSize));
        timePaint.setDither(true);
        timePaint.setFilterBitmap(true);
        Rect locationBounds = new Rect();
        timePaint.getTextBounds(text2, 0, text2.length(), locationBounds);

        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Drawing happens on a mutable copy, and the input bitmap is left untouched. A null config
        // falls back to ARGB_8888.
        Bitmap newBitmap = bitmap.copy(config, true);
        Canvas canvas = new Canvas(newBitmap);


        //background paint
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        // Alpha 140 of 255 makes the white boxes a little over half opaque, so the photo shows
        // through.
        backgroundPaint.setAlpha(140);

        float space1[] = new float[text1.length()];
        speedPaint.getTextWidths(text1, space1);
        float length1 = 0;
        for (float len : space1) {
            length1 += len;
        }
        if (length1 == 0) {
            for (float f : space1) {

            }
            for (float len : space1) {
                length1 += len;
            }
        }

        int c1 = 0;
        float width = 0;
        // c1 becomes the index of the first character at which the running width reaches the
        // usable width, which is the bitmap width minus textX on each side. If the text never
        // reaches it, or it is reached at index 0, c1 stays 0 and the text counts as one line.
        for (int i = 0; i < text1.length(); i++) {
            width += space1[i];
            //超出可绘制宽度时换行
            if (width >= newBitmap.getWidth() - textX * 2) {
                c1 = i;
                break;
            }
        }

        // Line count is the character count divided by the c1 characters of a line, rounded up.
        // For example, 50 characters breaking at 20 give 3 lines. When the text fits, c1 is 0
        // and lines1 is 1.
        int lines1 = c1 > 0 ? (text1.length() + c1 - 1) / c1 : 1;

        float space2[] = new float[text2.length()];
        timePaint.getTextWidths(text2, space2);
        float length2 = 0;
        for (float len : space2) {
            length2 += len;
        }
        if (length2 == 0) {
            for (float f : space2) {

            }
            for (float len : space2) {
                length2 += len;
            }
        }

        int c2 = 0;
        float width2 = 0;
        for (int i = 0; i < text2.length(); i++) {
            width2 += space2[i];
            //超出可绘制宽度时换行
            if (width2 >= newBitmap.getWidth() - textX * 2) {
                c2 = i;
                break;
            }
        }
        int lines2 = c2 > 0 ? (text2.length() + c2 - 1) / c2 : 1;
        //文字左右边距
        int side = dp2px(context, 6);
        // When the measured height is 0, for example for empty text, a 50 px line height is used
        // instead.
        int lineHeight1 = speedBounds.height() != 0 ? speedBounds.height() : 50;
        //时间背景的顶部Y值，地点背景的底部与之对齐
        float timeTop;
        // The branch is chosen from the measured bounds width, while lines1 comes from summed
        // advances. If the two disagree, lines1 can be 1 here, and the single-line drawing below
        // handles that case.
        if (speedBounds.width() > newBitmap.getWidth() - textX * 2) {
            //背景底部Y值
            float l = btm;
            //背景顶部Y值
            timeTop = btm - lineHeight1 * lines1 - dp2px(context, 5) * 2;
            //左侧取x的坐标减边距
            float bgLeft = textX - side;
            float r = newBitmap.getWidth() - textX + side;
            RectF rectF = new RectF(bgLeft, timeTop, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 0, 0, backgroundPaint);
            //绘制时间文字
            if (lines1 > 1) {
                if (speedBounds.height() != 0) {
                    // The last chunk starts at (lines1 − 1) × c1 and sits on the lowest baseline.
                    canvas.drawText(text1.substring(lines1 * c1 - c1, text1.length()), textX, textY - dp2px(context, 5), speedPaint);
                } else {
                    canvas.drawText(text1.substring(lines1 * c1 - c1, text1.length()), textX, textY - dp2px(context, 5), null);
                }
                for (int i = 0; i < lines1 - 1; i++) {
                    if (speedBounds.height() != 0) {
                        // Chunk i is raised by (lines1 − i − 1) line heights, so chunk 0 is at the
                        // top. With 3 lines, chunk 0 is two line heights up and chunk 1 is one
                        // line height up.
                        canvas.drawText(text1.substring(i * c1, (i + 1) * c1), textX, textY - lineHeight1 * (lines1 - i - 1) - dp2px(context, 5), speedPaint);
                    } else {
                        canvas.drawText(text1.substring(i * c1, (i + 1) * c1), textX, textY - lineHeight1 * (lines1 - i - 1) - dp2px(context, 5), null);
                    }
                }
            } else {
                if (speedBounds.height() != 0) {
                    canvas.drawText(text1, textX, textY - lineHeight1 - dp2px(context, 5), speedPaint);
                } else {
                    canvas.drawText(text1, textX, textY - lineHeight1 - dp2px(context, 5), null);
                }

            }

        } else {
            //背景底部Y值
            float l = btm;
            //背景顶部Y值
            timeTop = btm - lineHeight1 - dp2px(context, 5);
            //左侧取x的坐标减边距
            float bgLeft = textX - side;
            // Without wrapping, the box is only as wide as the text plus side on each edge. Its
            // bottom is 5 dp below the baseline textY.
            float r = speedBounds.width() + textX + side;
            RectF rectF = new RectF(bgLeft, timeTop, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 0, 0, backgroundPaint);
            canvas.drawText(text1, textX, textY, speedPaint);

        }
        int lineHeight2 = locationBounds.height() != 0 ? locationBounds.height() : 50;
        // The text2 box uses timeTop as its bottom, so it sits directly on top of the text1 box
        // whichever branch drew that box.
        if (locationBounds.width() > newBitmap.getWidth() - textX * 2) {
            //背景底部Y值
            float l = timeTop;
            //背景顶部Y值
            float t = l - lineHeight2 * lines2 - dp2px(context, 10);
            //左侧取x的坐标减边距
            float bgLeft = textX - side;
            float r = newBitmap.getWidth() - textX + side;
            RectF rectF = new RectF(bgLeft, t, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 0, 0, backgroundPaint);
            //绘制地点文字
            if (lines2 > 1) {
                // The last text2 chunk sits 10 dp above the box bottom, and earlier chunks are
                // each raised by whole line heights, as for text1.
                canvas.drawText(text2.substring(lines2 * c2 - c2, text2.length()), textX, l - dp2px(context, 5) * 2, timePaint);
                for (int i = 0; i < lines2 - 1; i++) {
                    canvas.drawText(text2.substring(i * c2, (i + 1) * c2), textX, l - lineHeight2 * (lines2 - i - 1) - dp2px(context, 5) * 2, timePaint);
                }
            } else {
                canvas.drawText(text2, textX, l - lineHeight2 - dp2px(context, 5) * 2, timePaint);
            }

        } else {
            //背景底部Y值
            float l = timeTop;
            //背景顶部Y值
            float t = l - lineHeight2 - dp2px(context, 10);
            //左侧取x的坐标减边距
            float bgLeft = textX - side;
            float r = locationBounds.width() + textX + side;
            RectF rectF = new RectF(bgLeft, t, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 0, 0, backgroundPaint);
            // The single text2 line sits 5 dp above its box bottom. Its box is only as wide as the
            // text plus side.
            canvas.drawText(text2, textX, l - dp2px(context, 5), timePaint);

        }
        return newBitmap;
    }


    /**
     * 绘制文字到右下方
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size,
                                               int color, int paddingRight, int paddingBottom) {
        // Alpha 120 makes the text translucent. The x value puts the end of the 80 px text
        // paddingRight dp from the right edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(120);
        paint.setTextSize(80f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                bitmap.getWidth() - bounds.width() - dp2px(context, paddingRight),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }


    /**
     * 在指定位置绘制文字
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String text, Paint paint,
                                           Rect bounds, int paddingLeft, int paddingTop) {
        // paddingLeft and paddingTop are used directly as the baseline x and y in pixels.
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        //该方法为直接在图片上写字，不带阴影
        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return bitmap;
    }

    /**
     * 绘制文字到左下方
     */
    private static Bitmap drawTextToBitmapLeft(Context context, Bitmap bitmap, String text, Paint paint,
                                               Rect bounds, int paddingLeft, int paddingTop) {
        // paddingLeft and paddingTop are the baseline x and y in pixels, and the usable width is
        // the bitmap width minus 16 dp on each side.
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);


        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(140);

        float space[] = new float[text.length()];
        paint.getTextWidths(text, space);
        int i = 0;
        float width = 0;
        // After the loop, i holds the index where the running width first reaches the usable
        // width, or text.length() if it never does.
        for (i = 0; i < text.length(); i++) {
            width += space[i];
            if (width >= bitmap.getWidth() - dp2px(context, 16) * 2) {
                break;
            }
        }


        if (bounds.width() > bitmap.getWidth() - dp2px(context, 16) * 2) {
            //每行字数：断行处前三个字（至少一个），行数随之增加
            int n = Math.max(i - 3, 1);
            // This is the character count divided by n, rounded up. For example, a break at i = 20
            // gives n = 17, so 50 characters need (50 + 16) / 17 = 3 rows.
            int rows = (text.length() + n - 1) / n;
            //背景底部Y值
            float l = paddingTop + 6;
            //背景顶部Y值
            float t = l - bounds.height() * 2 + 20 - 6 - 100 * (rows - 2);
            //左侧取x的坐标减边距
            float bgLeft = paddingLeft - 6;
            float r = bitmap.getWidth() - dp2px(context, 16) + 6;
            // The box top is the bottom minus two text heights plus 14 px, raised 100 px for each
            // row beyond two. For example, with paddingTop 1000, a text height of 60 and 3 rows, l
            // is 1006 and t is 800.
            RectF rectF = new RectF(bgLeft, t, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 2, 2, backgroundPaint);
            //分行绘制文字，每行在下一行上方 100 px
            for (int k = 0; k < rows; k++) {
                // Row k's baseline is 100 px above the next row, so the last row sits on
                // paddingTop. Math.min cuts the final row at the end of the text.
                canvas.drawText(text.substring(k * n, Math.min((k + 1) * n, text.length())), paddingLeft, paddingTop - 100 * (rows - 1 - k), paint);
            }
        } else {
            //背景底部Y值
            float l = paddingTop + 6;
            //背景顶部Y值
            float t = l - bounds.height() - 6;
            //左侧取x的坐标减边距
            float bgLeft = paddingLeft - 6;
            // The right edge works out to paddingLeft plus the text width, so the box hugs the
            // text with a 6 px margin on the left, top and bottom.
            float r = bounds.width() + bgLeft + 6;
            RectF rectF = new RectF(bgLeft, t, r, l);
            //绘制背景
            canvas.drawRoundRect(rectF, 2, 2, backgroundPaint);
            canvas.drawText(text, paddingLeft, paddingTop, paint);

        }
        return bitmap;
    }

    /**
     * 将地点和时间作为水印写入目标图片
     */
    public static boolean drawText(Bitmap displayImage, String text,String text2, Bitmap des) {
        // text2 goes on the first line and text on the second. The result is true only when
        // saveBitmapWithWatermark returns 1.
        String finalText = text2 + "\n" + text;
        WatermarkUtils watermarkUtils = WatermarkUtils.getInstance();
        int result = watermarkUtils.saveBitmapWithWatermark(displayImage, finalText, des);
        if (result != 1) {
            return false;
        }
        return true;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // The cast truncates toward zero. For example, 5 dp at density 2.75 is 13.75 px, which
        // becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(Context context, int pxValue) {
        // No rounding is applied. For example, 30 px at density 2 gives 15.0.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static float px2sp(Context context, int pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 根据文件路径返回的图片
     *
     * @param newwidth  压缩后的宽
     * @param newheight 压缩后的高
     */
    public static Bitmap zoomImg(String img, int newwidth, int newheight) {
        // decodeFile gives null for a path it cannot decode, and that null is returned unchanged.
        Bitmap bm = BitmapFactory.decodeFile(img);
        if (bm != null) {
            return zoomImg(bm, newwidth, newheight);
        } else {
            return null;
        }
    }

    /**
     * 根据 assets 中的文件路径返回的图片
     *
     * @param newwidth  压缩后的宽
     * @param newheight 压缩后的高
     */
    public static Bitmap zoomImg(Context context, String img, int newwidth, int newheight) {
        try {
            // If the asset cannot be opened, the IOException is printed and null is returned.
            Bitmap bm = BitmapFactory.decodeStream(context.getAssets().open(img));
            if (bm != null) {
                return zoomImg(bm, newwidth, newheight);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据Bitmap返回的图片
     *
     * @param newwidth  压缩后的宽
     * @param newheight 压缩后的高
     */
    public static Bitmap zoomImg(Bitmap bm, int newwidth, int newheight) {
        // 图片源
        Bitmap bitmap = bm;
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = newwidth;
        int newHeight = newheight;
// 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 4000×3000
        // resized to 800×800 uses 0.2 and about 0.267. Filtering is on for smoother output.
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }


}
