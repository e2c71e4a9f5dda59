/*
 * Looks up each required view of the activity's layout, stores it in the activity's fields, and
 * sends taps on the cancel and submit areas to the activity's onViewClicked(View). The binding
 * keeps its own references to the two clickable views, so unbind can detach their listeners after
 * it has nulled the activity's fields. Construct it only once the layout is attached, and call
 * unbind at most once.
 */
package com.quaviren.real_estate.activity.client.asset.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds ClientAssetListActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class ClientAssetListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ClientAssetListActivity target;

  /**
   * Held apart from target.rlCancel because unbind nulls that field before it removes this view's
   * listener.
   */
  private View rlCancelView;
  private View rlSubmitView;

  @UiThread
  public ClientAssetListActivity_ViewBinding(ClientAssetListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientAssetListActivity_ViewBinding(final ClientAssetListActivity target, View source) {
    this.target = target;

    View view;
    target.topbarClientAssetList = Utils.findRequiredViewAsType(source, R.id.topbar_client_asset_list, "field 'topbarClientAssetList'", TopBarView.class);
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rvAsset'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then throws
    // IllegalStateException if btn_cancel is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.btn_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and submit share this handler, so it must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'rlSubmit' and method 'onViewClicked'");
    target.rlSubmit = Utils.castView(view, R.id.btn_submit, "field 'rlSubmit'", RelativeLayout.class);
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnArea = Utils.findRequiredViewAsType(source, R.id.btn_area, "field 'btnArea'", CardView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientAssetListActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of failing later on a
    // null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarClientAssetList = null;
    target.rvAsset = null;
    target.text = null;
    target.tvCancel = null;
    target.rlCancel = null;
    target.rlSubmit = null;
    target.btnArea = null;
    target.llArea = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so a view
    // that outlives the activity can no longer call back into it.
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
  }
}
