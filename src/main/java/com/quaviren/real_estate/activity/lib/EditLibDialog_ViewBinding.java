/*
 * Wires the dialog's name and phone-number inputs and its phone-code text into the dialog's
 * fields. Taps on the phone code, the confirm button and the cancel icon all go to one
 * onViewClicked(View). The phone-code view is both a field and clickable, while confirm and cancel
 * are held only by this binding. unbind clears the three fields and then the three listeners.
 */
package com.quaviren.real_estate.activity.lib;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

/**
 * Binds EditLibDialog's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class EditLibDialog_ViewBinding implements Unbinder {
  private EditLibDialog target;

  private View tvEditLibPhoneCodeView;
  private View btnAddLibConfirmView;
  private View ivAddLibCancelView;

  @UiThread
  public EditLibDialog_ViewBinding(EditLibDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLibDialog_ViewBinding(final EditLibDialog target, View source) {
    this.target = target;

    View view;
    target.editLibName = Utils.findRequiredViewAsType(source, R.id.edit_lib_name, "field 'editLibName'", EditText.class);
    // Looked up once as a plain View and then cast, so a wrong view type in the layout throws an
    // exception that names 'tvEditLibPhoneCode'.
    view = Utils.findRequiredView(source, R.id.tv_edit_lib_phone_code, "field 'tvEditLibPhoneCode' and method 'onViewClicked'");
    target.tvEditLibPhoneCode = Utils.castView(view, R.id.tv_edit_lib_phone_code, "field 'tvEditLibPhoneCode'", TextView.class);
    tvEditLibPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three views share this handler, so the dialog must switch on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.editLibPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_lib_phone_num, "field 'editLibPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_lib_confirm, "method 'onViewClicked'");
    btnAddLibConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_lib_cancel, "method 'onViewClicked'");
    ivAddLibCancelView = view;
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
    EditLibDialog target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLibName = null;
    target.tvEditLibPhoneCode = null;
    target.editLibPhoneNum = null;

    // The binding's own view references are needed here because the dialog's fields were nulled
    // above.
    tvEditLibPhoneCodeView.setOnClickListener(null);
    tvEditLibPhoneCodeView = null;
    btnAddLibConfirmView.setOnClickListener(null);
    btnAddLibConfirmView = null;
    ivAddLibCancelView.setOnClickListener(null);
    ivAddLibCancelView = null;
  }
}
