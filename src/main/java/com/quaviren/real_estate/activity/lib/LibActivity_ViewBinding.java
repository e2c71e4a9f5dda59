/*
 * Binds the library screen. The top bar, the subtitle, four buttons (task, report, lib, account),
 * the list and its swipe-refresh container go into the activity's fields. The four buttons and the
 * search icon forward taps to onViewClicked(View). The search icon is clickable but stored in no
 * activity field. unbind nulls the eight fields and then detaches all five listeners through the
 * binding's own view references.
 */
package com.quaviren.real_estate.activity.lib;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds LibActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class LibActivity_ViewBinding implements Unbinder {
  private LibActivity target;

  private View btnTaskView;
  private View btnReportView;
  private View btnLibView;
  private View btnAccountView;
  private View ivSearchView;

  @UiThread
  public LibActivity_ViewBinding(LibActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibActivity_ViewBinding(final LibActivity target, View source) {
    this.target = target;

    View view;
    // The field names differ from the ids: topBarView is filled from topbar_lib, and tvSubtitle on
    // the next line from info_title.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topBarView'", TopBarView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'tvSubtitle'", TextView.class);
    // findRequiredView throws if btn_task is absent, and castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onViewClicked'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", Button.class);
    btnTaskView = view;
    // The five debouncing listeners share one enabled flag, so a tap on one view also blocks a
    // near-simultaneous tap on another until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view and must branch on its id to tell btn_task,
        // btn_report, btn_lib, btn_account and iv_search apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lib, "field 'btnLib' and method 'onViewClicked'");
    target.btnLib = Utils.castView(view, R.id.btn_lib, "field 'btnLib'", Button.class);
    btnLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", Button.class);
    btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLib = Utils.findRequiredViewAsType(source, R.id.rv_lib, "field 'rvLib'", RecyclerView.class);
    // The refresh container gets no listener here, so the activity has to set its own refresh
    // callback.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Held only in ivSearchView, so the activity cannot reach the search icon through a field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibActivity target = this.target;
    // Throws if unbind has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvSubtitle = null;
    target.btnTask = null;
    target.btnReport = null;
    target.btnLib = null;
    target.btnAccount = null;
    target.rvLib = null;
    target.swipe = null;

    // Listeners are removed after the fields are nulled, which is why each clickable view has its
    // own reference in this binding.
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnLibView.setOnClickListener(null);
    btnLibView = null;
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
