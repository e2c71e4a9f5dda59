/*
 * Fills the title, the confirm button and the map-type radio group into the activity's fields, and
 * routes the confirm and back buttons to onViewClicked(View). The back button is only a click
 * source, so this binding is its sole holder. unbind clears the three fields and both listeners.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds AddLocationLibActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class AddLocationLibActivity_ViewBinding implements Unbinder {
  private AddLocationLibActivity target;

  private View btnConfirmView;
  private View btnBackView;

  @UiThread
  public AddLocationLibActivity_ViewBinding(AddLocationLibActivity target) {
    // The content view must be set first, since all lookups run on the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationLibActivity_ViewBinding(final AddLocationLibActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws IllegalStateException if btn_confirm is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared with the back button, so the handler tells the two apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // This binding attaches no listener to the radio group.
    target.mRgMapType = Utils.findRequiredViewAsType(source, R.id.rg_map_type, "field 'mRgMapType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLocationLibActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnConfirm = null;
    target.mRgMapType = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
