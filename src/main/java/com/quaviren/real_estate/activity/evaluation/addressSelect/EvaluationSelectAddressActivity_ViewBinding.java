/*
 * Connects the activity's annotated title and list fields and its back-arrow click handler to
 * views in the layout, and releases them again in unbind. Each required lookup fails when its id
 * is missing or the view has the wrong type. unbind may run only once per binding.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public final class EvaluationSelectAddressActivity_ViewBinding implements Unbinder {

    private EvaluationSelectAddressActivity target;

    private View backView;

    @UiThread
    public EvaluationSelectAddressActivity_ViewBinding(EvaluationSelectAddressActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationSelectAddressActivity_ViewBinding(EvaluationSelectAddressActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_address_title, "field 'mTvTitle'", TextView.class);
        target.mRvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'mRvSelectAddress'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_select_address_back, "method 'onClick'");
        backView = view;
        // The debouncing listener filters rapid repeated clicks before it forwards a click to the
        // activity, so one tap produces one step back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationSelectAddressActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mRvSelectAddress = null;
        // Removing the listener means the back view no longer refers to the activity once it is
        // unbound.
        backView.setOnClickListener(null);
        backView = null;
    }
}
