/*
 * Binds ReportWebActivity's annotated fields to views found under a source view and routes clicks
 * on four buttons to onViewClicked. Each clickable view is kept in its own field so that unbind
 * can remove its listener later, while views that only need a field are looked up with
 * findRequiredViewAsType. The source view must already contain every id, because each lookup is a
 * required one. unbind then clears the activity's fields and the listeners, and it can be called
 * only once.
 */
package com.quaviren.real_estate.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.HtmlView;

public final class ReportWebActivity_ViewBinding implements Unbinder {
  private ReportWebActivity target;

  private View btnAccountView;

  private View btnLibView;

  private View btnTaskView;

  private View btnLeftView;

  @UiThread
  public ReportWebActivity_ViewBinding(ReportWebActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportWebActivity_ViewBinding(final ReportWebActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", Button.class);
    // Kept so unbind can detach this view's listener.
    btnAccountView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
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
    // The report button gets a field but no listener, matching its absence from the activity's
    // @OnClick list.
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onViewClicked'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", Button.class);
    btnTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topbar_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_topbar_left, "field 'btnLeft'", ImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.report_npb, "field 'numberProgressBar'", NumberProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.report_webview, "field 'webView'", HtmlView.class);
  }

  @Override
  public void unbind() {
    ReportWebActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call meets the null check above.
    this.target = null;

    target.btnAccount = null;
    target.btnLib = null;
    target.btnReport = null;
    target.btnTask = null;
    target.btnLeft = null;
    target.tvTitle = null;
    target.numberProgressBar = null;
    target.webView = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it after unbind.
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;
    btnLibView.setOnClickListener(null);
    btnLibView = null;
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
