package com.quaviren.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Subclasses supply one layout and fill it in render(); both map callbacks inflate that same
 * layout afresh on every call and keep only the latest view.
 */
public abstract class BaseInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;

    private View mWindow;
    private View mContent;

    public BaseInfoWindowAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * render the info window content
     * @param marker
     * @return setWindowLayoutRes() you set return this ID layout
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // With a null parent, the layout root's own layout_* attributes are not applied to the
        // returned view.
        mWindow = getLayoutInflater().inflate(setWindowLayoutRes(), null);
        render(marker, mWindow);
        return mWindow;
    }

    /**
     * render the info window content
     * @param marker
     * @return setWindowLayoutRes() you set return this ID layout
     */
    @Override
    public View getInfoContents(Marker marker) {
        mContent = getLayoutInflater().inflate(setWindowLayoutRes(), null);
        render(marker, mContent);
        return mContent;
    }

    /**
     * render instance and bind to layout
     * @param marker
     * @param view
     */
    protected abstract void render(Marker marker, View view);

    /**
     * set layout resource id
     * @return layout resource id
     */
    @LayoutRes
    protected abstract int setWindowLayoutRes();
}
