/*
 * Binds the five view fields of the description screen to views in its window and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * layout is set. Each lookup is required and typed: a missing ID, or a view of another class under
 * that ID, throws with the field named in the message. Unbinding twice throws, because the first
 * call drops the target before it clears the fields.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.HtmlView;
import com.quaviren.real_estate.widget.TopBarView;

public class AssetGradeDescriptionActivity_ViewBinding implements Unbinder {
  private AssetGradeDescriptionActivity target;

  @UiThread
  public AssetGradeDescriptionActivity_ViewBinding(AssetGradeDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetGradeDescriptionActivity_ViewBinding(AssetGradeDescriptionActivity target,
      View source) {
    this.target = target;

    // The view is checked as HtmlView, so the layout must hold that widget under this ID and not a
    // plain WebView.
    target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.hv_show_detail, "field 'mWvDetail'", HtmlView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvName'", TextView.class);
    target.mTvStars = Utils.findRequiredViewAsType(source, R.id.tv_grade_stars, "field 'mTvStars'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_grade_percent, "field 'mTvPercent'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_asset_grade, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetGradeDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvDetail = null;
    target.mTvName = null;
    target.mTvStars = null;
    target.mTvPercent = null;
    target.topBar = null;
  }
}
