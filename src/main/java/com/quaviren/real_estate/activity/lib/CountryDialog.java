/*
 * A bottom sheet dialog that lists four countries. Tapping a row passes that row's text label,
 * trimmed, to the listener and then closes the sheet. The back icon closes it without a result.
 * Both constructors set up the window in the same way, and only one of them takes the listener.
 * The listener must be present before a row is tapped, because the row handlers call it with no
 * null check. Callers use the returned string as it is; AddLibDialog and EditLibDialog put it
 * straight into their code label.
 */
package com.quaviren.real_estate.activity.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviren.real_estate.R;

public class CountryDialog extends Dialog {

    private Context mContext;

    private selecterCountryListener mListener;

    public void setButtonListener(selecterCountryListener listener) {
        mListener = listener;
    }

    public interface selecterCountryListener {
        void onResult(String key);
    }

    public CountryDialog(Context context) {
        super(context, R.style.style_down_dialog);
        mContext = context;

        // The window is set up here rather than in onCreate. Gravity BOTTOM anchors the sheet to
        // the bottom of the screen. The transparent background and the zero decor padding let the
        // layout reach both edges. MATCH_PARENT width with WRAP_CONTENT height gives a full-width
        // sheet as tall as its content. setAttributes applies the changed params.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Same window setup as the other constructor, and it also stores the listener. If one
     * constructor's setup changes, change the other to match.
     */
    public CountryDialog(Context context, selecterCountryListener listener) {
        super(context, R.style.style_down_dialog);
        mContext = context;
        mListener = listener;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_country_layout);
        // The views are looked up after setContentView. Any of these calls would return null
        // before that.
        LinearLayout llThailand = findViewById(R.id.ll_selecter_country_thailand);
        LinearLayout llVietnam = findViewById(R.id.ll_selecter_country_vietnam);
        LinearLayout llChina = findViewById(R.id.ll_selecter_country_china);
        LinearLayout llCambodia = findViewById(R.id.ll_selecter_country_cambodia);
        // These are final so the anonymous click handlers below can capture them.
        final TextView tvThailand = findViewById(R.id.tv_selecter_country_thailand);
        final TextView tvVietnam = findViewById(R.id.tv_selecter_country_vietnam);
        final TextView tvChina = findViewById(R.id.tv_selecter_country_china);
        final TextView tvCambodia = findViewById(R.id.tv_selecter_country_cambodia);
        ImageView ivBack = findViewById(R.id.iv_selecter_country_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryDialog.this.dismiss();
            }
        });

        llThailand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result goes out before dismiss, so the caller's label is already updated
                // when the sheet closes.
                mListener.onResult(tvThailand.getText().toString().trim());
                CountryDialog.this.dismiss();
            }
        });
        llVietnam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onResult(tvVietnam.getText().toString().trim());
                CountryDialog.this.dismiss();
            }
        });
        llChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onResult(tvChina.getText().toString().trim());
                CountryDialog.this.dismiss();
            }
        });
        llCambodia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onResult(tvCambodia.getText().toString().trim());
                CountryDialog.this.dismiss();
            }
        });
    }
}
