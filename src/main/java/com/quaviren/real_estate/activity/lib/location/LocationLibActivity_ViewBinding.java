/*
 * Assigns LocationLibActivity's top bar and list fields from views found by id. It also attaches a
 * click listener to the add button that calls onViewClicked. unbind clears those fields and the
 * listener so the activity no longer holds the views.
 */
package com.quaviren.real_estate.activity.lib.location;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

public final class LocationLibActivity_ViewBinding implements Unbinder {
    private LocationLibActivity target;

    private View btnAddLocationView;
    @UiThread
    public LocationLibActivity_ViewBinding(LocationLibActivity target) {
        // Looks up views under the window's decor view, the root of the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationLibActivity_ViewBinding(LocationLibActivity target, View source) {
        this.target = target;

        target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topbarLib'", TopBarView.class);
        target.rvLocationList = Utils.findRequiredViewAsType(source, R.id.rv_lib_location_list, "field 'rvLocationList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add_location, "method 'onViewClicked'");
        btnAddLocationView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LocationLibActivity target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarLib = null;
        target.rvLocationList = null;

        btnAddLocationView.setOnClickListener(null);
        btnAddLocationView = null;
    }
}
