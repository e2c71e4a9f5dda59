/*
 * Wires the login screen. The web view, top bar, forgot-password and register texts, the R.id.text
 * view, the circle image and the account and password inputs go into the activity's fields. The
 * two texts and the login button send taps to onViewClicked(View). The login button has no field,
 * and this binding holds it only to detach its listener. unbind clears the eight fields and then
 * the three listeners.
 */
package com.quaviren.real_estate.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds LoginActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvForgetPasswordView;
  private View tvRegisteredView;
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The search starts from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginWeb = Utils.findRequiredViewAsType(source, R.id.login_web, "field 'loginWeb'", WebView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar_login, "field 'topBarView'", TopBarView.class);
    // The field and the click both depend on this one lookup, and a missing view throws with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forgot-password, register and login taps all land here, so the handler must branch on
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // The field name does not follow the id: tvLoginText is filled from R.id.text.
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvLoginText'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    tvRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: the activity gets no field for the login button.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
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
    LoginActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWeb = null;
    target.topBarView = null;
    target.tvForgetPassword = null;
    target.tvLoginText = null;
    target.ivCircle = null;
    target.editAccount = null;
    target.editPassword = null;
    target.tvRegistered = null;

    // Removing the listeners after the fields are nulled needs the binding's own references, which
    // is why each clickable view is kept here.
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
