/*
 * Connects AddressDetailActivity's annotated fields to the views in its layout and routes taps on
 * the submit button to the activity's onClick. unbind clears those fields and the click listener
 * again. It may be called only once per binding.
 */
package com.quaviren.real_estate.activity.address.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

public final class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  private View viewSubmit;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // When only the activity is given, the window's decor view is used as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // layout changes surface here when the screen opens.
    target.topbarAddressDetail = Utils.findRequiredViewAsType(source, R.id.topbar_address_detail, "field 'topbarAddressDetail'", TopBarView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_district, "field 'mTvDistrict'", TextView.class);
    target.mTvVillage = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_village, "field 'mTvVillage'", TextView.class);
    target.mEtStreet = Utils.findRequiredViewAsType(source, R.id.et_address_detail_street, "field 'mEtStreet'", EditText.class);
    target.mEtGroup = Utils.findRequiredViewAsType(source, R.id.et_address_detail_group, "field 'mEtGroup'", EditText.class);
    target.mEtNo = Utils.findRequiredViewAsType(source, R.id.et_address_detail_no, "field 'mEtNo'", EditText.class);
    // The submit button is kept in a field only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sb_address_detail_submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener drops further clicks until a posted reset runs, so a quick double
    // tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarAddressDetail = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mTvVillage = null;
    target.mEtStreet = null;
    target.mEtGroup = null;
    target.mEtNo = null;

    // The activity keeps no field for the submit button, so its listener is removed here by way of
    // the stored view.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
