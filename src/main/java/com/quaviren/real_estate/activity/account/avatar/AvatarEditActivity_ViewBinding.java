/*
 * Binds AvatarEditActivity's top bar and avatar view, and sends clicks on layout_click to
 * onViewClicked through a debouncing listener. The clicked view is kept so that unbind can remove
 * its listener after clearing the fields.
 */
package com.quaviren.real_estate.activity.account.avatar;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.ProgressImageView;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * Binds AvatarEditActivity's views and click handlers. A view missing from the layout
 * makes binding throw.
 */
public final class AvatarEditActivity_ViewBinding implements Unbinder {
  private AvatarEditActivity target;

  private View layoutClickView;

  @UiThread
  public AvatarEditActivity_ViewBinding(AvatarEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarEditActivity_ViewBinding(final AvatarEditActivity target, View source) {
    this.target = target;

    View view;
    target.topbarAvatarEdit = Utils.findRequiredViewAsType(source, R.id.topbar_avatar_edit, "field 'topbarAvatarEdit'", TopBarView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ProgressImageView.class);
    // The view is looked up as a plain View since only its click is needed; the description text
    // names the method in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.layout_click, "method 'onViewClicked'");
    layoutClickView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so one burst of taps
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarAvatarEdit = null;
    target.ivAvatar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
  }
}
