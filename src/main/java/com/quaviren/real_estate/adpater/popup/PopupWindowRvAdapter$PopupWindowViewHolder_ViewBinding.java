/*
 * Binds the three child views of a popup list row onto the fields of a PopupWindowViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id under the source view and
 * casts it to the widget type the field expects. unbind drops its own holder reference before
 * clearing the fields, so a second call throws instead of running twice.
 */
package com.quaviren.real_estate.adpater.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class PopupWindowRvAdapter$PopupWindowViewHolder_ViewBinding implements Unbinder {
  private PopupWindowRvAdapter.PopupWindowViewHolder target;

  @UiThread
  public PopupWindowRvAdapter$PopupWindowViewHolder_ViewBinding(PopupWindowRvAdapter.PopupWindowViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if the id is missing from the
    // row layout.
    target.ivPopupWindowImage = Utils.findRequiredViewAsType(source, R.id.iv_popup_window_image, "field 'ivPopupWindowImage'", ImageView.class);
    target.tvPopupWindowName = Utils.findRequiredViewAsType(source, R.id.tv_popup_window_name, "field 'tvPopupWindowName'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowRvAdapter.PopupWindowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopupWindowImage = null;
    target.tvPopupWindowName = null;
    target.swipe = null;
  }
}
