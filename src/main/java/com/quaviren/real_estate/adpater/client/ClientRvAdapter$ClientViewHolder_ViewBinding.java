/*
 * Wires the nine view fields of a client row holder to views found in its row and later clears
 * them, following ButterKnife's Unbinder contract. The constructor resolves each id in source to a
 * view of the stated class, and unbind drops the holder reference before nulling every field,
 * failing if called a second time.
 */
package com.quaviren.real_estate.adpater.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class ClientRvAdapter$ClientViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is non-null from construction until the first unbind, and
   * its being null is how a repeated unbind is detected.
   */
  private ClientRvAdapter.ClientViewHolder target;

  @UiThread
  public ClientRvAdapter$ClientViewHolder_ViewBinding(ClientRvAdapter.ClientViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found is of
    // another class; the quoted field name goes into that error message.
    target.ivImageInfo = Utils.findRequiredViewAsType(source, R.id.iv_image_info, "field 'ivImageInfo'", ImageView.class);
    target.tvCid = Utils.findRequiredViewAsType(source, R.id.tv_cid, "field 'tvCid'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", LinearLayout.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvAssetId = Utils.findRequiredViewAsType(source, R.id.tv_asset_id, "field 'tvAssetId'", TextView.class);
    target.btnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'btnHandle'", LinearLayout.class);
    target.tvHandleName = Utils.findRequiredViewAsType(source, R.id.tv_handle_name, "field 'tvHandleName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientRvAdapter.ClientViewHolder target = this.target;
    // A repeated unbind throws here rather than acting on a holder this binding has already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageInfo = null;
    target.tvCid = null;
    target.btnDetail = null;
    target.tvClientName = null;
    target.tvAssetId = null;
    target.btnHandle = null;
    target.tvHandleName = null;
    target.tvBranchName = null;
    target.tvPartnerName = null;
  }
}
