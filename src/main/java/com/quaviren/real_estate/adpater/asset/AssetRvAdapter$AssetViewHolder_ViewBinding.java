/*
 * Fills the thirteen view fields of an AssetRvAdapter.AssetViewHolder by id and clears them again
 * on unbind. The constructor looks each id up in the source view. findRequiredViewAsType throws
 * with the field named in its message if an id is missing or the view isn't the expected type, so
 * layout_asset_item must contain every id with a matching view class. The detail button and the
 * three action buttons are bound as TextView, so those layout views must be TextViews or
 * subclasses.
 */
package com.quaviren.real_estate.adpater.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class AssetRvAdapter$AssetViewHolder_ViewBinding implements Unbinder {
    private AssetRvAdapter.AssetViewHolder target;

    @UiThread
    public AssetRvAdapter$AssetViewHolder_ViewBinding(AssetRvAdapter.AssetViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvName'", TextView.class);
        target.nameTag = Utils.findRequiredViewAsType(source, R.id.name_tag, "field 'nameTag'", TextView.class);
        target.ivImageInfo = Utils.findRequiredViewAsType(source, R.id.iv_image_info, "field 'ivImageInfo'", ImageView.class);
        target.typeTag = Utils.findRequiredViewAsType(source, R.id.type_tag, "field 'typeTag'", TextView.class);
        target.tvAssetTag = Utils.findRequiredViewAsType(source, R.id.tv_asset_tag, "field 'tvAssetTag'", TextView.class);
        target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", TextView.class);
        target.snTag = Utils.findRequiredViewAsType(source, R.id.sn_tag, "field 'snTag'", TextView.class);
        target.tvSnTag = Utils.findRequiredViewAsType(source, R.id.tv_sn_tag, "field 'tvSnTag'", TextView.class);
        target.stateTag = Utils.findRequiredViewAsType(source, R.id.state_tag, "field 'stateTag'", TextView.class);
        target.tvStateTag = Utils.findRequiredViewAsType(source, R.id.tv_state_tag, "field 'tvStateTag'", TextView.class);
        target.btnEvaluation = Utils.findRequiredViewAsType(source, R.id.btn_evaluation, "field 'btnEvaluation'", TextView.class);
        target.btnAsking = Utils.findRequiredViewAsType(source, R.id.btn_asking, "field 'btnAsking'", TextView.class);
        target.btnTransaction = Utils.findRequiredViewAsType(source, R.id.btn_transaction, "field 'btnTransaction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetRvAdapter.AssetViewHolder target = this.target;
        // unbind works once: target is cleared before the fields, so a second call throws
        // IllegalStateException instead of touching a holder already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.nameTag = null;
        target.ivImageInfo = null;
        target.typeTag = null;
        target.tvAssetTag = null;
        target.btnDetail = null;
        target.snTag = null;
        target.tvSnTag = null;
        target.stateTag = null;
        target.tvStateTag = null;
        target.btnEvaluation = null;
        target.btnAsking = null;
        target.btnTransaction = null;
    }
}
