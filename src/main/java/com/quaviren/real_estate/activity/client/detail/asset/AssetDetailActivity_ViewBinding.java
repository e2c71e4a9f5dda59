/*
 * Binds the views of AssetDetailActivity's layout to the activity's fields by id through
 * ButterKnife, and wires the map and grade text views to the activity's onViewClicked. The
 * constructor fills every field at once and throws if any required id is missing. unbind reverses
 * this by nulling each field and detaching the two click listeners. A binding works once only:
 * after unbind the target is cleared, so a second unbind fails.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public class AssetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so a repeated unbind can fail fast and the binding no longer keeps the
   * activity alive.
   */
  private AssetDetailActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View tvGoogleMapClickView;
  private View tvAssetGradeClickView;

  @UiThread
  public AssetDetailActivity_ViewBinding(AssetDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched. The
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, and
    // the quoted field description appears in that error.
    target.topbarAssetDetail = Utils.findRequiredViewAsType(source, R.id.topbar_asset_detail, "field 'topbarAssetDetail'", TopBarView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvAssetNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_name_title, "field 'tvAssetNameTitle'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvAssetTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_type_title, "field 'tvAssetTypeTitle'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    target.tvAssetCertIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_cert_id_title, "field 'tvAssetCertIdTitle'", TextView.class);
    target.tvAssetCertId = Utils.findRequiredViewAsType(source, R.id.tv_asset_cert_id, "field 'tvAssetCertId'", TextView.class);
    target.tvCertTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cert_type_title, "field 'tvCertTypeTitle'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    target.tvMortTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mort_type_title, "field 'tvMortTypeTitle'", TextView.class);
    target.tvMortType = Utils.findRequiredViewAsType(source, R.id.tv_mort_type, "field 'tvMortType'", TextView.class);
    target.tvEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoogleMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_google_map_title, "field 'tvGoogleMapTitle'", TextView.class);
    // Looked up as a plain View because it fills two roles, the typed field and the click source,
    // and the description names both.
    View view = Utils.findRequiredView(source, R.id.tv_google_map, "field 'tvGoogleMap' and method 'onViewClicked'");
    target.tvGoogleMap = Utils.castView(view, R.id.tv_google_map, "field 'tvGoogleMap'", TextView.class);
    tvGoogleMapClickView = view;
    // The debouncing listener drops further clicks until the pending one has been dispatched, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvAssetStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_state_title, "field 'tvAssetStateTitle'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tv_asset_state, "field 'tvAssetState'", TextView.class);
    target.tvAssetGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_grade_title, "field 'tvAssetGradeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_grade, "field 'tvAssetGrade' and method 'onViewClicked'");
    target.tvAssetGrade = Utils.castView(view, R.id.tv_asset_grade, "field 'tvAssetGrade'", TextView.class);
    tvAssetGradeClickView = view;
    // Both clickable views call the same onViewClicked, so the activity must tell them apart by
    // the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.btnAddImage = Utils.findRequiredViewAsType(source, R.id.btn_add_image, "field 'btnAddImage'", ImageView.class);
    // No listener is attached here to btnAddImage or btnPic; they are bound only as fields.
    target.btnPic = Utils.findRequiredViewAsType(source, R.id.btn_submit_picture, "field 'btnPic'", SimpleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailActivity target = this.target;
    // The first unbind clears this.target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to its views, and code that touches them sees
    // null.
    target.topbarAssetDetail = null;
    target.tvDetailTitle = null;
    target.tvAssetNameTitle = null;
    target.tvAssetName = null;
    target.tvAssetTypeTitle = null;
    target.tvAssetType = null;
    target.tvAssetCertIdTitle = null;
    target.tvAssetCertId = null;
    target.tvCertTypeTitle = null;
    target.tvCertType = null;
    target.tvMortTypeTitle = null;
    target.tvMortType = null;
    target.tvEvaluationTitle = null;
    target.tvEvaluation = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.tvGoogleMapTitle = null;
    target.tvGoogleMap = null;
    target.tvImageTitle = null;
    target.rvImage = null;
    target.tvAssetStateTitle = null;
    target.tvAssetState = null;
    target.tvAssetGradeTitle = null;
    target.tvAssetGrade = null;
    target.llArea = null;
    target.btnAddImage = null;
    target.btnPic = null;

    // Each anonymous listener captures the activity, so leaving them attached would keep it
    // reachable through the views.
    tvGoogleMapClickView.setOnClickListener(null);
    tvGoogleMapClickView = null;
    tvAssetGradeClickView.setOnClickListener(null);
    tvAssetGradeClickView = null;
  }
}
