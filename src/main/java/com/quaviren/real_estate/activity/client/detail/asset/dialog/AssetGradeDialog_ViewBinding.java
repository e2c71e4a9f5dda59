/*
 * Connects the dialog's view fields and its back-icon click to the views in its window, and undoes
 * this on unbind. The one-argument constructor looks everything up under the window's decor view,
 * so it works only after the content view is set. Each lookup is required: a missing ID or a wrong
 * view type throws, and the quoted field description appears in the message.
 */
package com.quaviren.real_estate.activity.client.detail.asset.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class AssetGradeDialog_ViewBinding implements Unbinder {
  private AssetGradeDialog target;

  private View ivDownBackView;

  @UiThread
  public AssetGradeDialog_ViewBinding(AssetGradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetGradeDialog_ViewBinding(final AssetGradeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_down_back, "field 'ivDownBack' and method 'onViewClicked'");
    target.ivDownBack = Utils.castView(view, R.id.iv_down_back, "field 'ivDownBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener after the field itself has
    // been cleared.
    ivDownBackView = view;
    // The listener is debounced, so a fast double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDownTitle = Utils.findRequiredViewAsType(source, R.id.tv_down_title, "field 'tvDownTitle'", TextView.class);
    target.rvDownRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_down_recyclerView, "field 'rvDownRecyclerView'", RecyclerView.class);
    target.tvDownNoData = Utils.findRequiredViewAsType(source, R.id.tv_down_no_data, "field 'tvDownNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetGradeDialog target = this.target;
    // Unbinding works only once: the target is dropped first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDownBack = null;
    target.tvDownTitle = null;
    target.rvDownRecyclerView = null;
    target.tvDownNoData = null;

    ivDownBackView.setOnClickListener(null);
    ivDownBackView = null;
  }
}
