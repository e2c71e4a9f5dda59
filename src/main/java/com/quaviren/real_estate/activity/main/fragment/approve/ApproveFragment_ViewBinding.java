/*
 * Copies ApproveFragment's subtitle, count text, search icon, task list and swipe layout into its
 * fields, and sends search-icon clicks to target.onViewClicked(). The constructor fills the fields
 * and keeps the icon view. unbind clears the fields, then removes the listener. Unlike the done
 * and pending fragments, the handler here takes no view argument.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds ApproveFragment's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class ApproveFragment_ViewBinding implements Unbinder {
  private ApproveFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view as the fragment's
   * ivSearch.
   */
  private View ivSearchView;

  @UiThread
  public ApproveFragment_ViewBinding(final ApproveFragment target, View source) {
    this.target = target;

    View view;
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'tvSubtitle'", TextView.class);
    target.tvInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'tvInfoCount'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApproveFragment target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.tvInfoCount = null;
    target.ivSearch = null;
    target.rvTask = null;
    target.swipe = null;

    // Drops the listener, which captures the fragment, so the view no longer refers back to it.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
