/*
 * Wires the eight view fields of a library row holder to views in its row and clears them again,
 * following ButterKnife's Unbinder contract. The constructor resolves each id in source to a view
 * of the stated class, and unbind nulls the holder reference first and then every field, throwing
 * if called twice.
 */
package com.quaviren.real_estate.adpater.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class LibRvAdapter$LibViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; being null marks the bindings as already
   * cleared.
   */
  private LibRvAdapter.LibViewHolder target;

  @UiThread
  public LibRvAdapter$LibViewHolder_ViewBinding(LibRvAdapter.LibViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_member_lib_item, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_phone_num_item, "field 'mTvPhoneNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_name_item, "field 'mTvName'", TextView.class);
    target.mTvCid = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_cid_item, "field 'mTvCid'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_member_lib_head_item, "field 'mIvHead'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_time_item, "field 'mTvTime'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_delete_item, "field 'mTvDelete'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_member_lib_edit_item, "field 'mTvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibRvAdapter.LibViewHolder target = this.target;
    // A second unbind throws instead of acting on a holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mTvPhoneNum = null;
    target.mTvName = null;
    target.mTvCid = null;
    target.mIvHead = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mTvEdit = null;
  }
}
