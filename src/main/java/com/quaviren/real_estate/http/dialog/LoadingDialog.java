/*
 * Builds a small rounded loading box entirely in code, with no layout file. Builder collects the
 * settings, with defaults of 100×100 dp, cancelable, cancel on outside touch, a white box and
 * dark-grey text. build passes the builder to the private constructor, which reads each setting
 * once. After that, only setLoadingText changes the dialog, by updating the single TextView kept
 * in msgView.
 */
package com.quaviren.real_estate.http.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small loading box: a spinner over a message, or, in download style, the message alone (used
 * for progress text). Width and height are in dp; colours are colour resource ids.
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept as a field so setLoadingText can change the message after the dialog has been built.
     */
    private final TextView msgView;

    private LoadingDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Every dp value below is multiplied by this density. For example, 8 dp at density 2.0
        // gives 16 px of padding and corner radius.
        float density = context.getResources().getDisplayMetrics().density;
        // Must run before setContentView, because window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        // A resource id of 0 means no colour was given, so white is used instead.
        background.setColor(builder.colorRes != 0 ? ContextCompat.getColor(context, builder.colorRes) : Color.WHITE);
        root.setBackground(background);
        // Download style leaves out the spinner, so only the message text shows.
        if (!builder.download) {
            ProgressBar progressBar = new ProgressBar(context);
            // The spinner is a 36 dp square, for example 108 px at density 3.0.
            int size = (int) (36 * density);
            root.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        }
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        // Text is 14 sp in download style and 12 sp under the spinner.
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.download ? 14 : 12);
        msgView.setTextColor(builder.msgColorRes != 0 ? ContextCompat.getColor(context, builder.msgColorRes) : Color.DKGRAY);
        msgView.setText(builder.msg);
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The root is sized in px from the builder's dp values. For example, the default 100 dp at
        // density 2.0 is 200 px each way.
        setContentView(root, new ViewGroup.LayoutParams((int) (builder.width * density), (int) (builder.height * density)));
        if (getWindow() != null) {
            // A transparent window background lets the rounded GradientDrawable's corners show
            // instead of the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Gives the window the same px size as the content, so the window matches the box.
            getWindow().setLayout((int) (builder.width * density), (int) (builder.height * density));
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // The listener is set only when one was given; otherwise the dialog keeps no cancel
        // listener.
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    /**
     * Can be called again and again, for example with progress text. Like any view update, it must
     * run on the UI thread.
     */
    public void setLoadingText(String text) {
        msgView.setText(text);
    }

    /**
     * Each setter returns the builder for chaining. Nothing is validated, so a width or height of
     * 0 gives a zero-sized window.
     */
    public static class Builder {
        private final Context context;
        private String msg;
        private int colorRes;
        private int msgColorRes;
        private int width = 100;
        private int height = 100;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean download;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder msgColor(int colorRes) {
            this.msgColorRes = colorRes;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder download(boolean download) {
            this.download = download;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
