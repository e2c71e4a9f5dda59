/*
 * Binds the top bar and the location list into the activity's fields, looking them up in the decor
 * view by default, and clears them again on unbind.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

public final class SelectLocationLibActivity_ViewBinding implements Unbinder {
    private SelectLocationLibActivity target;

    @UiThread
    public SelectLocationLibActivity_ViewBinding(SelectLocationLibActivity target) {
        // Searches the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocationLibActivity_ViewBinding(SelectLocationLibActivity target, View source) {
        this.target = target;

        target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topbarLib'", TopBarView.class);
        target.rvLocationList = Utils.findRequiredViewAsType(source, R.id.rv_lib_location_list, "field 'rvLocationList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectLocationLibActivity target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarLib = null;
        target.rvLocationList = null;
    }
}
