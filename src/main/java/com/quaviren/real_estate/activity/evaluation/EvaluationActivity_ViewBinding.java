/*
 * Fills seven activity fields from the layout (top bar, form list, scroll view, button card,
 * title, text and area) and hooks btn_submit, which has no field, to the activity's no-argument
 * onViewClicked(). Because that handler takes no view, btn_submit is the only view wired for
 * clicks here. unbind clears the fields and then removes the submit listener.
 */
package com.quaviren.real_estate.activity.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds EvaluationActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View btnSubmitView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The decor-view lookup requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.topbarEvaluation = Utils.findRequiredViewAsType(source, R.id.topbar_evaluation, "field 'topbarEvaluation'", TopBarView.class);
    target.rvEvaluationForm = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_form, "field 'rvEvaluationForm'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.btnArea = Utils.findRequiredViewAsType(source, R.id.btn_area, "field 'btnArea'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    // The description names only the method, so the exception for a missing btn_submit points to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is ignored because the handler takes no argument, so if another view were routed here
        // its taps could not be told apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarEvaluation = null;
    target.rvEvaluationForm = null;
    target.scrollView = null;
    target.btnArea = null;
    target.title = null;
    target.text = null;
    target.llArea = null;

    // btnSubmitView is the only remaining reference to the submit view, since no activity field
    // holds it.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
