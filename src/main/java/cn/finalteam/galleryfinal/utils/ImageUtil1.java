/*
 * Works on Android bitmaps in four ways: it saves one as a timestamped JPEG on a background thread
 * and reports the result through a listener; it draws watermark text near the bottom of a bitmap;
 * it converts between dp or sp and pixels using the context's display metrics; and it scales
 * images to an exact size. Every drawing method copies the input into a mutable bitmap, draws on
 * the copy and returns it, so the caller's bitmap is left as it was. The public single-string
 * drawing methods measure the text with a Paint and pass a baseline position to a private helper
 * that does the copying and drawing.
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
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil1 {

    private static String TAG = "ImageUtil";


    /**
     * Both callbacks are invoked on the worker thread started by saveBitmap, not on the caller's
     * thread, so a listener that touches views has to post back to the main thread itself.
     */
    public interface saveImageListener {
        void saveSuccess(String path);
        void saveFailure();
    }

    /**
     * Returns at once; a new thread writes bmp as a quality-100 JPEG into CO_Pictures under
     * external storage, named IMGNET plus a timestamp to the second, so two saves within the same
     * second use the same file name.
     */
    public static void saveBitmap(final Bitmap bmp, final saveImageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() +"/CO_Pictures";
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = formatter.format(curDate);
                    String bitmapName = "IMGNET" + str + ".jpg";
                    File dir=new File(path);
                    // The result of mkdirs is not checked; if the folder cannot be created, the
                    // FileOutputStream constructor throws and the catch reports saveFailure.
                    if(!dir.exists()){
                        dir.mkdirs();
                    }
                    File file = new File(path, bitmapName);
                    FileOutputStream fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // Reached only after the stream has been flushed and closed, so the path
                    // handed over names a fully written file.
                    listener.saveSuccess(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception lands here, including the one raised when bmp is null.
                    listener.saveFailure();
                }
            }
        }).start();
    }

    /**
     * The text size and left padding are given in dp and converted here, and the baseline sits
     * paddingBottom dp above the bottom edge; the box behind the text and the wrapping are done in
     * drawTextToBitmapLeft.
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String gravityString,
                                              int textSize, int color, int paddingLeft, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        // Bounds are measured at the final text size so that the helper can decide whether the
        // string fits on one line.
        paint.getTextBounds(gravityString, 0, gravityString.length(), bounds);
        return drawTextToBitmapLeft(context, bitmap, gravityString, paint, bounds,
                dp2px(context, paddingLeft),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }

    /**
     * 在左下角绘制两段水印文字，str2 绘制在 str1 的上方
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String str1,String str2,
                                              int textSize, int color, int paddingLeft, int paddingBottom) {
        // From here on paddingBottom holds the absolute y of str1's last baseline, not a distance
        // from the edge.
        paddingLeft = dp2px(context, paddingLeft);
        paddingBottom = bitmap.getHeight() - dp2px(context, paddingBottom);

        int paddingW = Math.max(WallpaperManager.getInstance(context).getDesiredMinimumWidth(), context.getResources().getDisplayMetrics().widthPixels)/2;
        // Despite its name, this holds the bitmap's width; it is divided by paddingW to get the
        // integer text scale used by both paints.
        int paddingWidth = bitmap.getWidth();
        int paddingH = Math.max(WallpaperManager.getInstance(context).getDesiredMinimumHeight(), context.getResources().getDisplayMetrics().heightPixels)/2;
        int paddingHeight = bitmap.getHeight();
        //水印字符串1
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(color);
        // Text size is 16 dp times the smaller of two integer ratios, bitmap width over half the
        // desired wallpaper width and bitmap height over half the desired height (each at least
        // the screen's, so an unset desired size does not divide by zero). For a 4000x3000
        // bitmap and a desired 2160x1920, that is min(4000/1080, 3000/960) = min(3, 3) = 3, so 48
        // dp. A bitmap smaller than half the wallpaper in either side gets size 0.
        paint1.setTextSize(dp2px(context,(paddingWidth/paddingW<paddingHeight/paddingH?paddingWidth/paddingW:paddingHeight/paddingH)*16));
        paint1.setDither(true);
        paint1.setFilterBitmap(true);
        Rect bounds1 = new Rect();
        paint1.getTextBounds(str1, 0, str1.length(), bounds1);
        //水印字符串2
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(color);
        // Uses the same size as paint1, so both strings have the same scale.
        paint2.setTextSize(dp2px(context,(paddingWidth/paddingW<paddingHeight/paddingH?paddingWidth/paddingW:paddingHeight/paddingH)*16));
        paint2.setDither(true);
        paint2.setFilterBitmap(true);
        Rect bounds2 = new Rect();
        paint2.getTextBounds(str2, 0, str2.length(), bounds2);

        // getConfig can return null, and copy needs a config, so ARGB_8888 is used in that case.
        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // The mutable copy is needed because a Canvas can only draw into a mutable bitmap.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        // Both background boxes share this paint: white at alpha 140 of 255, about 55 percent
        // opaque.
        Paint mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.WHITE);
        mBackgroundPaint.setAntiAlias(true);
        //设置背景的透明度
        mBackgroundPaint.setAlpha(140);
        //计算水印str1的折行位置和行数
        float textLength1 = 0;//存储文字总长度
        float[] widths1 = new float[str1.length()];
        paint1.getTextWidths(str1, widths1);
        int length1=0;//记录最后一个显示的数组位置
        float clickTextWidth=0f;//记录可以绘制的长度
        // The loop stops at the first index where the running width reaches the usable width
        // (bitmap width less paddingLeft on each side), so a row holds length1 characters and
        // leaves out the one that crossed the limit. With 30 px per character and 1000 px usable,
        // the width reaches 1020 at index 33, so length1 is 33 and each row is 990 px wide. If
        // everything fits, length1 equals the string length.
        for (length1 = 0; length1 < str1.length(); length1++) {
            clickTextWidth+=widths1[length1];
            if(clickTextWidth >= bitmap.getWidth()-paddingLeft*2){
                break;
            }
        }
        for (float len : widths1) {
            textLength1 += len;
        }
        // The row count is the character count over the length1 characters of one row, rounded
        // up. 90 characters with 40 to a row give 3 rows.
        int row_count1= length1 > 0 ? (str1.length()+length1-1)/length1 : 1;

        //计算水印str2的折行位置和行数
        float textLength2 = 0;//存储文字总长度
        float[] widths2 = new float[str2.length()];
        paint2.getTextWidths(str2, widths2);
        int length2=0;//记录最后一个显示的数组位置
        float clickTextWidth2=0f;//记录可以绘制的长度
        for (length2 = 0; length2 < str2.length(); length2++) {
            clickTextWidth2+=widths2[length2];
            if(clickTextWidth2 >= bitmap.getWidth()-paddingLeft*2){
                break;
            }
        }
        for (float len : widths2) {
            textLength2 += len;
        }
        int row_count2= length2 > 0 ? (str2.length()+length2-1)/length2 : 1;

        //rect的实际大小比绘制的文本宽度多 ，需要加上左右的padding
        int dp6=dp2px(context,6);
        float ttop=0;
        // Whether to wrap is decided from the measured bounds, not from length1. A wrapped box
        // spans the full usable width plus 6 dp on each side, and its height is row_count1 text
        // heights plus 10 dp, with its bottom 5 dp below the last baseline.
        if(bounds1.width() > bitmap.getWidth()-paddingLeft*2){
            float tbottom = dp2px(context,5f)+paddingBottom;
            ttop=tbottom-(bounds1.height())*row_count1-dp2px(context,5f)*2;
            float left = paddingLeft-dp6;
            float right = (bitmap.getWidth() - paddingLeft)+dp6;
            canvas.drawRoundRect(new RectF(left, ttop, right, tbottom), 0, 0, mBackgroundPaint);

            // Earlier rows stack upward, one text height apart, with an extra 5 dp gap above the
            // last row. With 3 rows, a height of 40 px and 5 dp equal to 10 px, the baselines are
            // at paddingBottom-90, paddingBottom-50 and paddingBottom.
            for (int i=0;i<row_count1-1;i++){
                canvas.drawText(str1.substring(i*length1, (i+1)*length1), paddingLeft, paddingBottom-bounds1.height()*(row_count1-i-1)-dp2px(context,5f), paint1);
            }
            // The last row takes whatever remains after (row_count1-1)*length1 characters, which
            // is at most length1 characters.
            canvas.drawText(str1.substring((row_count1-1)*length1, str1.length()), paddingLeft, paddingBottom, paint1);
        }else{
            float tbottom = dp2px(context,5f)+paddingBottom;
            // The box runs from the text height above the baseline down to 5 dp below it, and it
            // is as wide as the text plus 6 dp on each side.
            ttop=tbottom-(bounds1.height())-dp2px(context,5f);
            float left = paddingLeft-dp6;
            float right = paddingLeft+bounds1.width()+dp6;
            canvas.drawRoundRect(new RectF(left, ttop, right, tbottom), 0, 0, mBackgroundPaint);

            canvas.drawText(str1, paddingLeft, paddingBottom, paint1);
        }

        //str2的背景紧贴在str1背景的上方
        float bbottom=0;
        if(bounds2.width() > bitmap.getWidth()-paddingLeft*2){
            float rectHeight = dp2px(context,10);
            bbottom = ttop;
            // The box sits on top of str1's box, and its height is row_count2 text heights plus 10
            // dp.
            float btop=bbottom-(bounds2.height())*row_count2-rectHeight;
            float left = paddingLeft-dp6;
            float right = (bitmap.getWidth() - paddingLeft)+dp6;
            canvas.drawRoundRect(new RectF(left, btop, right, bbottom), 0, 0, mBackgroundPaint);

            for (int i=0;i<row_count2-1;i++){
                // The last row of str2 sits 5 dp above the shared edge, and earlier rows sit above
                // it in steps of one text height, with 10 dp taken off each.
                canvas.drawText(str2.substring(i*length2, (i+1)*length2), paddingLeft, bbottom-bounds2.height()*(row_count2-i-1)-dp2px(context,5f)*2, paint2);
            }
            canvas.drawText(str2.substring((row_count2-1)*length2, str2.length()), paddingLeft, bbottom-dp2px(context,5f), paint2);
        }else{
            float rectHeight = dp2px(context,10);
            bbottom = ttop;
            float btop=bbottom-(bounds2.height())-rectHeight;
            float left = paddingLeft-dp6;
            float right = paddingLeft+bounds2.width()+dp6;
            canvas.drawRoundRect(new RectF(left, btop, right, bbottom), 0, 0, mBackgroundPaint);

            // The single line of str2 sits 5 dp above the top of str1's box, inside a box one text
            // height plus 10 dp tall.
            canvas.drawText(str2, paddingLeft, bbottom-dp2px(context,5f), paint2);
        }
        return bitmap;
    }

    /**
     * setAlpha after setColor replaces the alpha of the given color with 120. The x is chosen so
     * that the measured text width ends paddingRight dp from the right edge. No background box is
     * drawn.
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String gravityString,
                                               int textSize, int color, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(120);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gravityString, 0, gravityString.length(), bounds);
        return drawTextToBitmap(context, bitmap, gravityString, paint, bounds,
                bitmap.getWidth() - bounds.width() - dp2px(context, paddingRight),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }

    /**
     * paddingTop is used as the text baseline y, not as the top of the text.
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String gravityString, Paint paint, Rect bounds,
                                           int paddingLeft, int paddingTop) {
        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(gravityString, paddingLeft, paddingTop, paint);
        return bitmap;
    }




    /**
     * paddingTop is the baseline y. The box offsets here are raw pixels (6, 20, 100), not dp, and
     * the wrap width uses a fixed 16 dp margin on each side rather than paddingLeft.
     */
    private static Bitmap drawTextToBitmapLeft(Context context, Bitmap bitmap, String str, Paint paint, Rect bounds,
                                               int paddingLeft, int paddingTop) {
        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        Paint mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.WHITE);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setAlpha(140);
        float[] widths = new float[str.length()];//存储每个文字大小（不是长度）
        paint.getTextWidths(str, widths);
        // After the loop, i is the index where the running width first reached the limit, or the
        // string length if it never did.
        int i=0;//记录最后一个显示的数组位置(index -1)
        float clickTextWidth=0f;//记录可以绘制的长度
        for (i = 0; i < str.length(); i++) {
            clickTextWidth+=widths[i];
            if(clickTextWidth >= bitmap.getWidth()-dp2px(context,16)*2){
                break;
            }
        }

        // Text that is too wide is split into rows of three characters fewer than the break
        // index (at least one). Each row is drawn 100 px above the next, and the box height is two
        // text heights less 20 px, plus 100 px for each row past two.
        if(bounds.width() > bitmap.getWidth()-dp2px(context,16)*2){
            //如果文字长度大于预留长度，就折行绘制
            int n = Math.max(i-3, 1);
            // Rounds up. For 50 characters with a break index of 23, n is 20 and rows is
            // (50+19)/20 = 3.
            int rows = (str.length()+n-1)/n;
            float tbottom = paddingTop+6;
            float ttop=tbottom-(bounds.height())*2+20 - 6 - 100*(rows-2);
            float left = paddingLeft-6;
            float right = (bitmap.getWidth() - dp2px(context,16))+6;
            canvas.drawRoundRect(new RectF(left, ttop, right, tbottom), 2, 2, mBackgroundPaint);

            for (int r=0;r<rows;r++){
                // Math.min keeps the last row's end within the string, so a short final row does
                // not overrun it.
                canvas.drawText(str.substring(r*n, Math.min((r+1)*n, str.length())), paddingLeft, paddingTop-100*(rows-1-r), paint);
            }
        }else{
            //文字高度为bounds.height(),再往上盖6和再减去6的文字缓冲
            float tbottom = paddingTop+6;
            // The box runs from the text height above the baseline down to 6 px below it, and from
            // 6 px left of the text to paddingLeft plus the text width.
            float ttop=tbottom-(bounds.height()) - 6;
            float left = paddingLeft-6;
            float right = bounds.width()+left+6;
            canvas.drawRoundRect(new RectF(left, ttop, right, tbottom), 2, 2, mBackgroundPaint);

            canvas.drawText(str, paddingLeft, paddingTop, paint);
        }
        return bitmap;
    }


    /**
     * The int cast truncates: 5 dp at density 2.625 gives 13.125, so the result is 13 px. Every
     * drawing size above goes through this method, so it depends on the device density.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * scaledDensity includes the user's font-size setting, so sp sizes follow that preference.
     */
    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns an unrounded float, so it reverses dp2px only up to that method's truncation.
     */
    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * The file is decoded at full size before it is scaled; a missing or undecodable file gives a
     * null bitmap, and then null is returned.
     */
    public static Bitmap zoomImg(String img, int newWidth, int newHeight) {
        // 图片源
        Bitmap bm = BitmapFactory.decodeFile(img);
        if (bm != null) {
            return zoomImg(bm, newWidth, newHeight);
        } else {
            return null;
        }
    }

    /**
     * Loads from the app's assets; if opening the asset throws an IOException, the trace is
     * printed and null is returned.
     */
    public static Bitmap zoomImg(Context context, String img, int newWidth, int newHeight) {
        // 图片源
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeStream(context.getAssets().open(img));
            if (bm != null) {
                return zoomImg(bm, newWidth, newHeight);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /********
     * 缩放图片  
     *
     * @param bm 要缩放的图片
     * @param newWidth 新的宽
     * @param newHeight 新的高
     * @return 新的Bitmap对象
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {


        // Each axis is scaled on its own, so the aspect ratio is not kept: going from 400x300 to
        // 200x200 uses scales of 0.5 and about 0.667. With filtering on, the result is smoothed,
        // and when the size does not change, createBitmap may return the source bitmap itself.
        int width = bm.getWidth();
        int height = bm.getHeight();

        // 计算缩放比例  
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数  
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片  
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
