/*
 * Copies PendingGetFragment's subtitle, task list, swipe layout, count text, date text and search
 * icon into its fields. Clicks on the search icon and on ll_pending_get_select_date both go to
 * target.onViewClicked(p0). The handler receives the clicked view and must branch on it. unbind
 * clears the six fields, then removes both listeners.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds PendingGetFragment's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class PendingGetFragment_ViewBinding implements Unbinder {
  private PendingGetFragment target;

  /**
   * Holds the two clickable views only for unbind. ll_pending_get_select_date has no field on the
   * fragment.
   */
  private View ivSearchView;
  private View llPendingGetSelectDateView;

  @UiThread
  public PendingGetFragment_ViewBinding(final PendingGetFragment target, View source) {
    this.target = target;

    View view;
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'tvSubtitle'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'tvInfoCount'", TextView.class);
    // mTvSelectTime is filled from tv_pending_get_select_date, not from the clickable container
    // bound further down.
    target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_pending_get_select_date, "field 'mTvSelectTime'", TextView.class);
    // A single lookup serves both the ivSearch field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for clicks; it is never assigned to a field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_pending_get_select_date, "method 'onViewClicked'");
    llPendingGetSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingGetFragment target = this.target;
    // A repeated unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.rvTask = null;
    target.swipe = null;
    target.tvInfoCount = null;
    target.mTvSelectTime = null;
    target.ivSearch = null;

    // Detaching the listeners removes the views' captured references to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llPendingGetSelectDateView.setOnClickListener(null);
    llPendingGetSelectDateView = null;
  }
}
