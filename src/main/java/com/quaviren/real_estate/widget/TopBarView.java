/*
 * A top bar with a title, a left icon and either a right icon or a right text, filled in from XML
 * attributes. The two-argument constructor inflates the layout, finds the child views and reads
 * the attributes into fields; onMeasure then pushes those fields into the children on every
 * measure pass. The setters update both the field and the child, so the next pass keeps their
 * change. Clicks on the left icon and on whichever right control is shown go to one
 * OnTopBarClickListener.
 */
package com.quaviren.real_estate.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviren.real_estate.R;

public class TopBarView extends LinearLayout {

    Drawable leftDrawable;
    Drawable rightDrawable;
    String titleMsg;
    String rightTxt;
    int textColor;
    int bgColor;
    float textSize;

    boolean titleVisible;
    boolean visible;
    boolean leftVisible;
    boolean rightVisible;
    boolean rightTxtEnable;

    ImageView leftIv;
    ImageView rightIv;
    TextView title;
    TextView rightTv;
    /**
     * Read only in onMeasure, so it must be set before a measure pass for the click handlers to be
     * attached.
     */
    private OnTopBarClickListener listener;
    Rect mLeftRect = null;
    Rect mRightRect = null;

    public TopBarView(Context context) {
        super(context);
        titleMsg = "";
        rightTxt = "";
        visible = true;
        rightTxtEnable = false;
    }

    public void setTopBarClickListener(OnTopBarClickListener listener) {

        this.listener = listener;
    }

    /**
     * Only this constructor inflates the layout and looks up the child views that onMeasure uses.
     */
    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.titleMsg = "";
        this.rightTxt = "";
        this.visible = true;
        this.rightTxtEnable = false;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_topbar, this);
        title = findViewById(R.id.tv_topbar_title);
        leftIv = findViewById(R.id.btn_topbar_left);
        rightIv = findViewById(R.id.btn_topbar_right);
        rightTv = findViewById(R.id.tv_topbar_right);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the fields keep the constructor's defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TopBarView);
            try {
                // Colors fall back to the app's no-background and black colors when the attributes
                // are missing.
                bgColor = a.getColor(R.styleable.TopBarView_topBarBackground, getResources().getColor(R.color.colorNoBg));
                textColor = a.getColor(R.styleable.TopBarView_topBarTextColor, getResources().getColor(R.color.colorBlack));
                rightTxtEnable = a.getBoolean(R.styleable.TopBarView_rightTxtEnable, false);
                rightTxt = a.getString(R.styleable.TopBarView_rightText);
                leftDrawable = a.getDrawable(R.styleable.TopBarView_leftDrawable);
                rightDrawable = a.getDrawable(R.styleable.TopBarView_rightDrawable);
                titleMsg = a.getString(R.styleable.TopBarView_titleText);
                // getDimension gives pixels, so onMeasure sets it as px; the default stays 20 sp.
                textSize = a.getDimension(R.styleable.TopBarView_titleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
                // The three part flags below default to topBarVisible, so setting it false hides
                // the title and both icons unless each flag is set on its own.
                visible = a.getBoolean(R.styleable.TopBarView_topBarVisible, visible);
                leftVisible = a.getBoolean(R.styleable.TopBarView_leftVisible, visible);
                rightVisible = a.getBoolean(R.styleable.TopBarView_rightVisible, visible);
                titleVisible = a.getBoolean(R.styleable.TopBarView_titleVisible, visible);
            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup throws.
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement happens first; the child updates below repeat on each pass, including
        // loading the font from assets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.setBackgroundColor(bgColor);
        title.setText(titleMsg);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf"));
        title.setTextColor(textColor);
        title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        // With right text off, the right icon follows rightVisible and carries the right click;
        // with it on, the right icon is always hidden and the text view takes the right click
        // instead.
        if (!rightTxtEnable) {
            rightTv.setVisibility(View.GONE);
            leftIv.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
            leftIv.setImageDrawable(leftDrawable);
            rightIv.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
            rightIv.setImageDrawable(rightDrawable);

            if (listener != null) {
                leftIv.setOnClickListener(v -> listener.onLeftClick());
                rightIv.setOnClickListener(v -> listener.onRightClick());
            }
        } else {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightTxt);
            rightTv.setTextColor(textColor);
            rightTv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf"));
            leftIv.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
            leftIv.setImageDrawable(leftDrawable);
            rightIv.setVisibility(View.GONE);
            if (listener != null) {
                leftIv.setOnClickListener(v -> listener.onLeftClick());
                rightTv.setOnClickListener(v -> listener.onRightClick());
            }
        }
    }

    /**
     * titleMsg is updated too, so the next measure pass keeps the new title.
     */
    public void setText(String title) {
        this.titleMsg = title;
        this.title.setText(title);
    }

    public void setRightText(String text) {
        // Runs on rightTv's queue, so the field and text change after pending UI work rather than
        // during this call.
        rightTv.post(() -> {
            this.rightTxt = text;
            rightTv.setText(text);
            invalidate();
        });

    }

    /**
     * Stores leftVisible too, so the next onMeasure keeps it (anything but VISIBLE becomes GONE).
     */
    public void setLeftViewVisibility(int visibility) {
        this.leftVisible = visibility == View.VISIBLE;
        this.leftIv.setVisibility(visibility);
        invalidate();
    }
}
