/*
 * Stores ten views of AccountActivity, each found by id and checked against its field's class, and
 * unbind nulls the same ten fields. No click listener is set here.
 */
package com.quaviren.real_estate.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds AccountActivity's views. A view missing from the layout
 * makes binding throw.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches the whole decor view of the window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    // target is kept only so that unbind can reach the fields later.
    this.target = target;

    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", RelativeLayout.class);
    target.btnVersion = Utils.findRequiredViewAsType(source, R.id.btn_version, "field 'btnVersion'", RelativeLayout.class);
    // ivHead is bound from iv_head_icon; the field and the id have different names, so renaming
    // either one means changing this line.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // topbarAccount must be the app's TopBarView and not just any view, or the class check throws.
    target.topbarAccount = Utils.findRequiredViewAsType(source, R.id.topbar_account, "field 'topbarAccount'", TopBarView.class);
    target.tvIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_id_title, "field 'tvIdTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is cleared, so the activity no longer refers to these views.
    target.btnSetting = null;
    target.btnVersion = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvVersion = null;
    target.topbarAccount = null;
    target.tvIdTitle = null;
    target.tvNameTitle = null;
    target.tvVersionTitle = null;
  }
}
