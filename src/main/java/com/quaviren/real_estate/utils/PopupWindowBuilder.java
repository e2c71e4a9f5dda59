/*
 * Collects a content view, a width and a height and creates a PopupWindow from them. The default
 * constructor inflates a list layout sized to wrap its content.
 */
package com.quaviren.real_estate.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaviren.real_estate.R;

public class PopupWindowBuilder {
    /**
     * Each constructor overwrites this static field, and build and every setter act on it. So all
     * of them use the builder constructed last, not the one they are called on.
     */
    private static PopupWindowBuilder mInstance;

    private int width;
    private int height;
    private View view;

    public PopupWindowBuilder(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.layout_popup_window_list, null);
        // Both sizes start as WRAP_CONTENT, so the popup measures to its content unless setWidth
        // or setHeight changes them.
        width = height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mInstance = this;
    }

    public PopupWindowBuilder(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        mInstance = this;
    }


    public PopupWindow build() {
        return new PopupWindow(mInstance.view, mInstance.width, mInstance.height);
    }



    public PopupWindowBuilder setView(View view) {
        mInstance.view = view;
        return mInstance;
    }

    public PopupWindowBuilder setWidth(int width) {
        mInstance.width = width;
        return mInstance;
    }
    public PopupWindowBuilder setHeight(int height) {
        mInstance.height = height;
        return mInstance;
    }

}
