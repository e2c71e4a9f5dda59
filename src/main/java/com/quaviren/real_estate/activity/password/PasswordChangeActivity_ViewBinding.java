/*
 * Copies PasswordChangeActivity's top bar, three password edit texts and three image buttons into
 * its fields. Clicks from those three buttons and from btn_confirm all go to
 * target.onViewClicked(p0). The handler receives the clicked view and must branch on it. unbind
 * clears seven fields and four listeners.
 */
package com.quaviren.real_estate.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds PasswordChangeActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class PasswordChangeActivity_ViewBinding implements Unbinder {
  private PasswordChangeActivity target;

  /**
   * These four fields hold the clickable views for unbind. btn_confirm has no field on the
   * activity, so btnConfirmView is its only reference.
   */
  private View btnShowOldPasswordView;
  private View btnChangeShowNewPasswordView;
  private View btnShowConfirmPasswordView;
  private View btnConfirmView;

  @UiThread
  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    target.topbarPassword = Utils.findRequiredViewAsType(source, R.id.topbar_password, "field 'topbarPassword'", TopBarView.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", EditText.class);
    // The button is looked up once and then cast. castView throws if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_show_old_password, "field 'btnShowOldPassword' and method 'onViewClicked'");
    target.btnShowOldPassword = Utils.castView(view, R.id.btn_show_old_password, "field 'btnShowOldPassword'", ImageButton.class);
    btnShowOldPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    // Same pattern as the old-password button: one lookup, a type check, then a listener calling
    // the same shared handler.
    view = Utils.findRequiredView(source, R.id.btn_change_show_new_password, "field 'btnChangeShowNewPassword' and method 'onViewClicked'");
    target.btnChangeShowNewPassword = Utils.castView(view, R.id.btn_change_show_new_password, "field 'btnChangeShowNewPassword'", ImageButton.class);
    btnChangeShowNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_confirm_password, "field 'btnShowConfirmPassword' and method 'onViewClicked'");
    target.btnShowConfirmPassword = Utils.castView(view, R.id.btn_show_confirm_password, "field 'btnShowConfirmPassword'", ImageButton.class);
    btnShowConfirmPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for clicks; it is never assigned to a field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are cleared, but btn_confirm never had one.
    target.topbarPassword = null;
    target.editOldPassword = null;
    target.btnShowOldPassword = null;
    target.editNewPassword = null;
    target.btnChangeShowNewPassword = null;
    target.editConfirmPassword = null;
    target.btnShowConfirmPassword = null;

    // Each listener captures the activity, so detaching all four releases those references from
    // the views.
    btnShowOldPasswordView.setOnClickListener(null);
    btnShowOldPasswordView = null;
    btnChangeShowNewPasswordView.setOnClickListener(null);
    btnChangeShowNewPasswordView = null;
    btnShowConfirmPasswordView.setOnClickListener(null);
    btnShowConfirmPasswordView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
