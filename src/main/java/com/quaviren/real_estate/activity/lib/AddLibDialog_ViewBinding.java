/*
 * Binds AddLibDialog's views for ButterKnife. It finds each view by id under a root view, stores
 * it in the dialog's package-visible fields, and sends clicks on the code label, the confirm
 * button and the cancel icon to AddLibDialog.onClick. It keeps each clicked view so that unbind
 * can remove the listeners and clear every field.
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
import com.quaviren.real_estate.widget.SimpleButton;

public class AddLibDialog_ViewBinding implements Unbinder {
  private AddLibDialog target;
  private View tvAddLibPhoneCodeView;
  private View btnAddLibConfirmView;
  private View ivAddLibCancelView;

  @UiThread
  public AddLibDialog_ViewBinding(AddLibDialog target) {
    // The root is the window's decor view, so the dialog's content view must be set before this
    // runs. Otherwise the required lookups throw because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLibDialog_ViewBinding(AddLibDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_lib_title, "field 'mTvTitle'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_add_lib_name, "field 'mEditName'", EditText.class);
    // The phone-code label is both a field and a click target. tvAddLibPhoneCodeView keeps it so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_lib_phone_code, "field 'mTvPhoneCode' and method 'onClick'");
    target.mTvPhoneCode = Utils.castView(view, R.id.tv_add_lib_phone_code, "field 'mTvPhoneCode'", TextView.class);
    tvAddLibPhoneCodeView = view;
    // ButterKnife's debouncing listener drops clicks that come while an earlier click is still
    // pending. A quick double tap on confirm therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_add_lib_phone_num, "field 'mEditPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_lib_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_add_lib_confirm, "field 'mBtnConfirm'", SimpleButton.class);
    btnAddLibConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel icon has no field. Only its click listener is bound, tracked in ivAddLibCancelView.
    view = Utils.findRequiredView(source, R.id.iv_add_lib_cancel, "method 'onClick'");
    ivAddLibCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLibDialog target = this.target;
    // The target is read and then cleared first, so a second call to unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEditName = null;
    target.mTvPhoneCode = null;
    target.mEditPhoneNum = null;
    target.mBtnConfirm = null;

    // The listeners are removed because they hold the target, so the views no longer keep the
    // dialog reachable after unbind.
    tvAddLibPhoneCodeView.setOnClickListener(null);
    tvAddLibPhoneCodeView = null;
    btnAddLibConfirmView.setOnClickListener(null);
    btnAddLibConfirmView = null;
    ivAddLibCancelView.setOnClickListener(null);
    ivAddLibCancelView = null;
  }
}
