/*
 * Binds the single name label of an address list row into its view holder and clears that binding
 * again on unbind. unbind throws if the binding has already been cleared.
 */
package com.quaviren.real_estate.activity.address.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class AddressSelectAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressSelectAdapter.AddressViewHolder target;

  @UiThread
  public AddressSelectAdapter$AddressViewHolder_ViewBinding(
      AddressSelectAdapter.AddressViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this id or the view there is not a TextView.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_select_address_name, "field 'tvAddressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressName = null;
  }
}
