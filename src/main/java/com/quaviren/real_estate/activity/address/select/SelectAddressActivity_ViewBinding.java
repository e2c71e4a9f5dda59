/*
 * Binds SelectAddressActivity's address list and title, and routes clicks on the back icon to the
 * activity's onClick with the clicked view, behind a debouncing listener. unbind clears both
 * fields and removes the listener from the stored back view.
 */
package com.quaviren.real_estate.activity.address.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds SelectAddressActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View ivSelectAddressBackView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'mRvSelectAddress'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_address_title, "field 'mTvTitle'", TextView.class);
    // The back icon is not stored on the activity; only this binding keeps it, for use in unbind.
    view = Utils.findRequiredView(source, R.id.iv_select_address_back, "method 'onClick'");
    ivSelectAddressBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, which here is the back icon.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectAddress = null;
    target.mTvTitle = null;

    // Without this step, the listener would keep the activity reachable through the view.
    ivSelectAddressBackView.setOnClickListener(null);
    ivSelectAddressBackView = null;
  }
}
