/*
 * Connects EvaluationAddressDetailActivity to its layout through ButterKnife. The constructor
 * looks up each bound view by id, stores it in the activity's field, and sends clicks on the
 * submit button and the four region rows to the activity's onClick. unbind reverses this by
 * nulling those fields and clearing the five click listeners. The binding keeps the activity only
 * until unbind, and a second unbind throws.
 */
package com.quaviren.real_estate.activity.evaluation.addressDetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

public final class EvaluationAddressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EvaluationAddressDetailActivity target;

  /**
   * The five click-wired views are kept so that unbind can detach their listeners.
   */
  private View viewSubmit;

  private View viewProvince;

  private View viewCity;

  private View viewDistrict;

  private View viewVillage;

  @UiThread
  public EvaluationAddressDetailActivity_ViewBinding(EvaluationAddressDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationAddressDetailActivity_ViewBinding(final EvaluationAddressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must agree.
    target.topbarAddressDetail = Utils.findRequiredViewAsType(source, R.id.topbar_evaluation_address_detail, "field 'topbarAddressDetail'", TopBarView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_address_detail_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_address_detail_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_address_detail_district, "field 'mTvDistrict'", TextView.class);
    target.mTvVillage = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_address_detail_village, "field 'mTvVillage'", TextView.class);
    target.mEtStreet = Utils.findRequiredViewAsType(source, R.id.et_evaluation_address_detail_street, "field 'mEtStreet'", EditText.class);
    target.mEtGroup = Utils.findRequiredViewAsType(source, R.id.et_evaluation_address_detail_group, "field 'mEtGroup'", EditText.class);
    target.mEtNo = Utils.findRequiredViewAsType(source, R.id.et_evaluation_address_detail_no, "field 'mEtNo'", EditText.class);
    target.etManualAddress = Utils.findRequiredViewAsType(source, R.id.et_evaluation_address_detail_manual_edit_address, "field 'etManualAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_evaluation_address_detail_submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener drops further taps until the main thread runs its reset, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_detail_province, "method 'onClick'");
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_detail_city, "method 'onClick'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_detail_district, "method 'onClick'");
    viewDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_detail_village, "method 'onClick'");
    viewVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationAddressDetailActivity target = this.target;
    // Fails loudly on a second unbind instead of working on fields that were already nulled.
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
    target.etManualAddress = null;

    // Clearing the listeners means the views no longer hold references back to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewDistrict.setOnClickListener(null);
    viewDistrict = null;
    viewVillage.setOnClickListener(null);
    viewVillage = null;
  }
}
