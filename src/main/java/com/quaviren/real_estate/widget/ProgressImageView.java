/*
 * An image view that can replace its picture with a circular progress ring and a centered
 * percentage. startProgress turns the ring on and resets it to 0, setProgress stores a value and
 * redraws only while the ring is on, and closeProgress turns the flag off so later draws fall back
 * to the image. Ring and text sizes are computed from screen density and view size on the first
 * ring draw.
 */
package com.quaviren.real_estate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaviren.logger.Logger;
import com.quaviren.real_estate.R;

public class ProgressImageView extends AppCompatImageView {

    /**
     * Sizes are in dp and init multiplies them by density, so at density 2 the ring is 96 px wide
     * (radius 48) with a 6 px stroke and a 28 px font.
     */
    public static final int FONT_SIZE = 14;

    public static final int ROUND_WIDTH = 48;

    public static final int STROKE_WIDTH = 3;

    private static final String TAG = "ProgressImageView";

    private int mFontSize;
    private int mRoundWidth;
    private int mStrokeWidth;
    private int mCenterX;
    private int mCenterY;
    private int mRadius;
    private int mProgress;

    private RectF mOval;
    private Paint mPaint;
    private Paint paintLayer;

    private float mTextY;

    //是否显示进度条 true 显示进度条 ，false 显示图片
    private boolean mShowProgress;

    private Context mContext;

    public ProgressImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Needs the view to be laid out, since the center comes from getWidth and getHeight; the oval
     * is the square of side mRoundWidth around that center.
     */
    private void init() {

        final float density = mContext.getResources().getDisplayMetrics().density;
        mFontSize = (int) (FONT_SIZE * density);
        mRoundWidth = (int) (ROUND_WIDTH * density);
        mStrokeWidth = (int) (STROKE_WIDTH * density);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mFontSize);


        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;

        mRadius = mRoundWidth / 2;

        // Moves the text baseline below the center so the digits sit about midway vertically; with
        // a 28 px font it lands 11 px below the center.
        mTextY = mCenterY + mFontSize * 11f / 28;

        mOval = new RectF(mCenterX - mRadius,
                mCenterY - mRadius,
                mCenterX + mRadius,
                mCenterY + mRadius);


    }

    @Override
    public void onDraw(Canvas canvas) {

        if (mShowProgress) {

            // A zero center means init has not run yet or the view had no size when it ran, so the
            // geometry is computed again.
            if (mCenterX == 0 || mCenterY == 0) {
                init();
            }

            //原型底边颜色
            mPaint.setColor(getResources().getColor(R.color.colorTextColor5));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);

            //百分比字 的颜色
            mPaint.setStrokeWidth(0);
            mPaint.setColor(getResources().getColor(R.color.colorPurple1));
            mPaint.setTypeface(Typeface.MONOSPACE);
            mPaint.setTextAlign(Paint.Align.CENTER); // 居中显示
            String progressStr = mProgress + "%";
            canvas.drawText(progressStr, mCenterX, mTextY, mPaint);

            //颜色
            mPaint.setStrokeWidth(mStrokeWidth);
            // The arc starts at angle 0 and sweeps progress*360/100 degrees in integer math, so 25
            // gives 90 degrees and 33 gives 118.
            mPaint.setColor(getResources().getColor(R.color.colorPurple1));

            //进度条  0.0f起始角度，（mProgress * 360 / 100）此角度就是扇形的角度
            canvas.drawArc(mOval, 0.0f, mProgress * 360 / 100, false, mPaint);
        } else {

            super.onDraw(canvas);
        }
    }

    public void uploadFailure() {

    }

    /**
     * 启动进度条
     */
    public void startProgress() {
        this.mShowProgress = true;
        setProgress(0);
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        Logger.d(TAG, "---setProgress---");
        // Values passed before startProgress are dropped, not stored.
        if (mShowProgress) {
            this.mProgress = progress;
            invalidate();
            Logger.d(TAG, "---mProgress---" + mProgress);
        }
    }

    /**
     * 关闭进度条
     */
    public void closeProgress() {
        // Posted, so the flag changes on the UI thread after work already queued there.
        post(() -> {
            mShowProgress = false;
            Logger.d(TAG, "---closeProgress---");
        });
    }
}
