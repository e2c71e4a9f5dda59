/*
 * Copies RunningFragment's subtitle, swipe layout, task list, count text and search icon into its
 * fields. Search-icon clicks go to target.onViewClicked() with no argument. unbind clears the five
 * fields and then removes the single listener.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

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
 * Binds RunningFragment's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class RunningFragment_ViewBinding implements Unbinder {
  private RunningFragment target;

  /**
   * The only view with a listener; it is kept so unbind can remove that listener.
   */
  private View ivSearchView;

  @UiThread
  public RunningFragment_ViewBinding(final RunningFragment target, View source) {
    this.target = target;

    View view;
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'tvSubtitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'tvInfoCount'", TextView.class);
    // One lookup serves both the field and the listener. castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.swipe = null;
    target.rvTask = null;
    target.tvInfoCount = null;
    target.ivSearch = null;

    // Removing the listener breaks the captured reference from the icon back to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
