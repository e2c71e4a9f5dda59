package com.quaviren.real_estate.widget;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * List divider; orientation 1 is vertical, 0 horizontal. Without a drawable the theme's
 * listDivider is drawn.
 */
public class RvItemDecoration extends DividerItemDecoration {

    public RvItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public RvItemDecoration(Context context, int orientation, @DrawableRes int divider) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, divider));
    }
}
