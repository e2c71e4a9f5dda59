/*
 * Fills the five view fields of one grade row holder from that row's item view, and clears them
 * again on unbind. Every lookup is required and checked by type. An item layout that lacks one of
 * these IDs, or holds a different view type under one, throws when the holder is created.
 */
package com.quaviren.real_estate.activity.client.detail.asset.dialog.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class AssetGradeRvAdapter$AssetGradeViewHolder_ViewBinding implements Unbinder {
  private AssetGradeRvAdapter.AssetGradeViewHolder target;

  @UiThread
  public AssetGradeRvAdapter$AssetGradeViewHolder_ViewBinding(
      AssetGradeRvAdapter.AssetGradeViewHolder target, View source) {
    this.target = target;

    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    target.tvGradeStars = Utils.findRequiredViewAsType(source, R.id.tv_grade_stars, "field 'tvGradeStars'", TextView.class);
    target.tvGradePercent = Utils.findRequiredViewAsType(source, R.id.tv_grade_percent, "field 'tvGradePercent'", TextView.class);
    target.btnGradeDetail = Utils.findRequiredViewAsType(source, R.id.btn_grade_detail, "field 'btnGradeDetail'", Button.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetGradeRvAdapter.AssetGradeViewHolder target = this.target;
    // Clearing works only once: the target reference is dropped before the fields, so any later
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeName = null;
    target.tvGradeStars = null;
    target.tvGradePercent = null;
    target.btnGradeDetail = null;
    target.llGrade = null;
  }
}
