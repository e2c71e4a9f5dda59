/*
 * Copies CrashActivity's two SimpleButtons into its fields and sends clicks from both to
 * target.onViewClicked(p0). The handler receives the clicked view and must branch on it. unbind
 * clears both fields and both listeners.
 */
package com.quaviren.real_estate.application;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;

/**
 * Binds CrashActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View btnTerminateView;
  private View btnSubmitLogView;

  @UiThread
  public CrashActivity_ViewBinding(CrashActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    // Each button is found once and then cast. A view that is not a SimpleButton throws in
    // castView.
    view = Utils.findRequiredView(source, R.id.btn_terminate, "field 'btnTerminate' and method 'onViewClicked'");
    target.btnTerminate = Utils.castView(view, R.id.btn_terminate, "field 'btnTerminate'", SimpleButton.class);
    btnTerminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_log, "field 'btnSubmitLog' and method 'onViewClicked'");
    target.btnSubmitLog = Utils.castView(view, R.id.btn_submit_log, "field 'btnSubmitLog'", SimpleButton.class);
    btnSubmitLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws here.
    this.target = null;

    target.btnTerminate = null;
    target.btnSubmitLog = null;

    // Detaching the listeners releases their captured references to the activity.
    btnTerminateView.setOnClickListener(null);
    btnTerminateView = null;
    btnSubmitLogView.setOnClickListener(null);
    btnSubmitLogView = null;
  }
}
