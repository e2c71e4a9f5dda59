/*
 * Copies DoneFragment's count and subtitle text, search icon, date text, task list and swipe
 * layout into its fields. Clicks on the search icon and on ll_done_select_date both go to
 * target.onViewClicked(p0). Because both clicks reach the same method, the handler must check the
 * clicked view's id. unbind clears the six fields, then removes both listeners.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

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
 * Binds DoneFragment's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class DoneFragment_ViewBinding implements Unbinder {
  private DoneFragment target;

  /**
   * Holds the two clickable views only so unbind can remove their listeners. ll_done_select_date
   * has no matching field on the fragment.
   */
  private View ivSearchView;
  private View llDoneSelectDateView;

  @UiThread
  public DoneFragment_ViewBinding(final DoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_info_count, "field 'tvInfoCount'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    // castView checks that the view found just above is an ImageView before it is stored in
    // ivSearch.
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvSelectTime is filled from tv_done_select_date, a separate view from the clickable
    // ll_done_select_date container.
    target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_done_select_date, "field 'mTvSelectTime'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // This view is bound only for clicks; it is never assigned to a field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_done_select_date, "method 'onViewClicked'");
    llDoneSelectDateView = view;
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
    DoneFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoCount = null;
    target.tvSubtitle = null;
    target.ivSearch = null;
    target.mTvSelectTime = null;
    target.rvTask = null;
    target.swipe = null;

    // Removing both listeners breaks the captured references from the views back to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llDoneSelectDateView.setOnClickListener(null);
    llDoneSelectDateView = null;
  }
}
