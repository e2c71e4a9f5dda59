/*
 * Copies MainActivity's buttons, bottom card, top bar and two linear layouts into its fields and
 * sends clicks from nine views to the one target.onViewClicked(View) method. The constructor fills
 * both the activity's fields and this object's nine view fields. unbind later clears both sets.
 * Every click passes the clicked view, so onViewClicked has to tell the buttons apart by the view
 * it receives. unbind can run only once per binding.
 */
package com.quaviren.real_estate.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds MainActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * These nine fields keep each view that has a click listener, so unbind can detach it. For
   * btn_topbar_right this field is the only reference, because the activity has no field for that
   * view.
   */
  private View view2131230868;
  private View view2131230854;
  private View view2131230851;
  private View view2131230817;
  private View view2131230865;
  private View view2131230829;
  private View view2131230802;
  private View view2131230850;
  private View view2131230853;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id is present and that the view has the given class; a
    // wrong class throws as well.
    target.btnRunning = Utils.findRequiredViewAsType(source, R.id.btn_running, "field 'btnRunning'", Button.class);
    target.btnPendingGet = Utils.findRequiredViewAsType(source, R.id.btn_pending_get, "field 'btnPendingGet'", Button.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'btnTask'", Button.class);
    target.btnLib = Utils.findRequiredViewAsType(source, R.id.btn_lib, "field 'btnLib'", Button.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", CardView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar_main, "field 'topBarView'", TopBarView.class);
    target.btnAccount = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btnAccount'", Button.class);
    target.btnPendingApprove = Utils.findRequiredViewAsType(source, R.id.btn_pending_approve, "field 'btnPendingApprove'", Button.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'llFrame'", LinearLayout.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.button_group, "field 'llBtnGroup'", LinearLayout.class);
    // This view is bound only for clicks; it is never assigned to a field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_topbar_right, "method 'onViewClicked'");
    view2131230868 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread runs
    // its re-enable post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_running is looked up again, after its field lookup above, to attach the listener; both
    // lookups return the same view.
    view = Utils.findRequiredView(source, R.id.btn_running, "method 'onViewClicked'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pending_get, "method 'onViewClicked'");
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task, "method 'onViewClicked'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lib, "method 'onViewClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "method 'onViewClicked'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pending_approve, "method 'onViewClicked'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
    view2131230853 = view;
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
    MainActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding, and any
    // later use of them on the activity throws NullPointerException.
    target.btnRunning = null;
    target.btnPendingGet = null;
    target.btnDone = null;
    target.btnTask = null;
    target.btnLib = null;
    target.btnReport = null;
    target.bottom = null;
    target.topBarView = null;
    target.btnAccount = null;
    target.btnPendingApprove = null;
    target.llFrame = null;
    target.llBtnGroup = null;

    // Each anonymous listener captures the activity, so removing it cuts the link from the view
    // back to the activity.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
