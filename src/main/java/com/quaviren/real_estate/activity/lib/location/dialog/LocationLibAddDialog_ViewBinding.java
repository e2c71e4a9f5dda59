/*
 * Connects the dialog's layout to its fields and click handler. The one-argument constructor
 * searches the window's decor view, so it is only useful after setContentView. Each id is looked
 * up and cast, then stored into the dialog's package-visible fields. The next and cancel views
 * both forward clicks to onClick through a debouncing listener. unbind clears those fields and
 * listeners, and it may run once.
 */
package com.quaviren.real_estate.activity.lib.location.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;

public class LocationLibAddDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private LocationLibAddDialog target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View btnNextView;
    private View cancelView;

    @UiThread
    public LocationLibAddDialog_ViewBinding(LocationLibAddDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationLibAddDialog_ViewBinding(LocationLibAddDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_lib_sub_title, "field 'mTvTitle'", TextView.class);
        target.mEditLongitude = Utils.findRequiredViewAsType(source, R.id.edit_location_lib_sub_longitude, "field 'mEditLongitude'", EditText.class);
        target.mEditLatitude = Utils.findRequiredViewAsType(source, R.id.edit_location_lib_sub_latitude, "field 'mEditLatitude'", EditText.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_location_lib_sub_address, "field 'mEditAddress'", EditText.class);
        target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_location_lib_sub_remark, "field 'mEditRemark'", EditText.class);
        // One lookup serves both the btnNext field and its click wiring.
        View view = Utils.findRequiredView(source, R.id.btn_location_lib_sub_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_location_lib_sub_next, "field 'btnNext'", SimpleButton.class);
        btnNextView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on next
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel view gets a click handler but no field.
        view = Utils.findRequiredView(source, R.id.iv_location_lib_sub_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationLibAddDialog target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEditLongitude = null;
        target.mEditLatitude = null;
        target.mEditAddress = null;
        target.mEditRemark = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes that hold the dialog.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
