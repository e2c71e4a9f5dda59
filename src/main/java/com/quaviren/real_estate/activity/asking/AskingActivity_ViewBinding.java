/*
 * Fills seventeen view fields of AskingActivity from its layout, covering title texts, input
 * fields, the type selector, the submit button, the area card and the history list, and wires
 * submit clicks to onViewClicked through a debouncing listener. unbind clears every field, then
 * removes the submit listener through a separately kept view reference.
 */
package com.quaviren.real_estate.activity.asking;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.quaviren.real_estate.widget.select.SelectTextView;

/**
 * Binds AskingActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class AskingActivity_ViewBinding implements Unbinder {
  private AskingActivity target;

  private View btnSubmitView;

  @UiThread
  public AskingActivity_ViewBinding(AskingActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskingActivity_ViewBinding(final AskingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topbarAsking = Utils.findRequiredViewAsType(source, R.id.topbar_asking, "field 'topbarAsking'", TopBarView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    // selectType must be the app's SelectTextView; any other class at this id makes the class
    // check throw.
    target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", SelectTextView.class);
    target.evaluationTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'evaluationTitle'", TextView.class);
    target.editEvaluation = Utils.findRequiredViewAsType(source, R.id.edit_evaluation, "field 'editEvaluation'", EditText.class);
    target.remarkTitle = Utils.findRequiredViewAsType(source, R.id.remark_title, "field 'remarkTitle'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    // btn_submit is both a field and a click target, so it is looked up once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView throws if the view is not a RelativeLayout, and this happens before the listener is
    // set.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RelativeLayout.class);
    // The view is kept here as well as in target.btnSubmit because unbind nulls that field before
    // removing the listener.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so clicks in quick succession reach onViewClicked once.
        target.onViewClicked();
      }
    });
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.btnArea = Utils.findRequiredViewAsType(source, R.id.btn_area, "field 'btnArea'", CardView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.llAsking = Utils.findRequiredViewAsType(source, R.id.ll_asking, "field 'llAsking'", LinearLayout.class);
    // The field tvHistoryTitle is bound from the id history_title; the names differ.
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'tvHistoryTitle'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskingActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarAsking = null;
    target.nameTitle = null;
    target.editName = null;
    target.typeTitle = null;
    target.selectType = null;
    target.evaluationTitle = null;
    target.editEvaluation = null;
    target.remarkTitle = null;
    target.editRemark = null;
    target.btnSubmit = null;
    target.llArea = null;
    target.btnArea = null;
    target.text = null;
    target.llAsking = null;
    target.tvHistoryTitle = null;
    target.rvHistory = null;

    // Done last, through the kept reference, since target.btnSubmit was already nulled above.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
