/*
 * Shows assets in a RecyclerView. Each row has a name, type text, serial number, status, a picture
 * and four buttons. Rows are inflated from layout_asset_item and bound through AssetViewHolder.
 * Binding sets the Tahoma font on every text view, fills the text from the IAsset at that
 * position, and wires clicks to an OnAssetItemClickListener with the row position. The editable
 * flag, set by setSubClickable, decides whether the evaluation, asking and transaction buttons are
 * clickable, grayed and wired; the detail button is wired whenever a listener exists. Set the
 * listener and the flag before rows bind, because both are read only during binding.
 */
package com.quaviren.real_estate.adpater.asset;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.picture.glide.GlideApp;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.bean.asset.IAsset;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.utils.AppUtils;

import java.util.List;

public class AssetRvAdapter extends BaseRvAdapter<IAsset> {
    private OnAssetItemClickListener listener;

    /**
     * Loaded once per adapter at construction from assets/font/tahoma.ttf. If the file is missing,
     * createFromAsset throws and construction fails.
     */
    private Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf");

    /**
     * Defaults to true, so action buttons work unless setSubClickable(false) is called; that
     * method is the only setter.
     */
    private boolean editable = true;

    public boolean isEditable() {
        return editable;
    }

    public void setSubClickable(boolean subClickable) {
        this.editable = subClickable;
    }

    public AssetRvAdapter(Context context, List<IAsset> listData) {
        super(context, listData);
    }

    public void setListener(OnAssetItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.layout_asset_item, parent, false);
        return new AssetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AssetViewHolder.
        AssetViewHolder assetViewHolder = (AssetViewHolder) holder;
        assetViewHolder.typeTag.setTypeface(tf);
        assetViewHolder.tvAssetTag.setTypeface(tf);
        assetViewHolder.btnDetail.setTypeface(tf);
        assetViewHolder.snTag.setTypeface(tf);
        assetViewHolder.tvSnTag.setTypeface(tf);
        assetViewHolder.stateTag.setTypeface(tf);
        assetViewHolder.tvStateTag.setTypeface(tf);
        assetViewHolder.btnEvaluation.setTypeface(tf);
        assetViewHolder.btnAsking.setTypeface(tf);
        assetViewHolder.btnTransaction.setTypeface(tf);
        assetViewHolder.tvName.setTypeface(tf);
        assetViewHolder.nameTag.setTypeface(tf);

        assetViewHolder.btnEvaluation.setClickable(editable);
        assetViewHolder.btnAsking.setClickable(editable);
        assetViewHolder.btnTransaction.setClickable(editable);
        // Only the non-editable case restyles the buttons: gray text and a gray-stroke white
        // background.
        if (!editable) {
            assetViewHolder.btnEvaluation.setTextColor(getContext().getResources().getColor(R.color.colorTextColor2));
            assetViewHolder.btnAsking.setTextColor(getContext().getResources().getColor(R.color.colorTextColor2));
            assetViewHolder.btnTransaction.setTextColor(getContext().getResources().getColor(R.color.colorTextColor2));
            assetViewHolder.btnEvaluation.setBackground(getContext().getDrawable(R.drawable.round_6_bg_white_stroke_1_sc_gray));
            assetViewHolder.btnAsking.setBackground(getContext().getDrawable(R.drawable.round_6_bg_white_stroke_1_sc_gray));
            assetViewHolder.btnTransaction.setBackground(getContext().getDrawable(R.drawable.round_6_bg_white_stroke_1_sc_gray));
        }

        assetViewHolder.tvName.setText(getListData().get(position).getAssetName());
        // The asset type code is turned into display text by InitInformation rather than shown
        // raw.
        assetViewHolder.tvAssetTag.setText(InitInformation.getInstance().getAssetTypeText(getListData().get(position).getAssetType()));
        assetViewHolder.tvSnTag.setText(getListData().get(position).getAssetSn());
        assetViewHolder.tvStateTag.setText(getListData().get(position).getStatusTitle());
        // Each lambda captures the position at bind time. If items are inserted or removed without
        // rebinding, the callbacks report the old index.
        if (listener != null) {
            if (editable) {
                assetViewHolder.btnEvaluation.setOnClickListener(v -> listener.onEvaluationClick(position));
                assetViewHolder.btnAsking.setOnClickListener(v -> listener.onAskingClick(position));
                assetViewHolder.btnTransaction.setOnClickListener(v -> listener.onTransactionClick(position));
            }
            assetViewHolder.btnDetail.setOnClickListener(v -> listener.onDetailClick(position));
        }
        // A URL that is null or empty falls through to the placeholder. Clearing the Glide request
        // first matters for recycled rows: otherwise an earlier row's pending load could still
        // land in this ImageView.
        if (getListData().get(position).getAssetImageUrl() != null && !getListData().get(position).getAssetImageUrl().isEmpty()) {
            GlideApp.with(getContext()).load(AppUtils.loadPictureUrlOrSize(getListData().get(position).getAssetImageUrl(), ""))
                    .defaultSetting().into(assetViewHolder.ivImageInfo);
        } else {
            GlideApp.with(getContext()).clear(assetViewHolder.ivImageInfo);
            assetViewHolder.ivImageInfo.setImageResource(R.drawable.icon_insert_photo);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the ViewBinding class. The returned
     * Unbinder is not kept.
     */
    static class AssetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_asset_name)
        TextView tvName;
        @BindView(R.id.name_tag)
        TextView nameTag;
        @BindView(R.id.iv_image_info)
        ImageView ivImageInfo;
        @BindView(R.id.type_tag)
        TextView typeTag;
        @BindView(R.id.tv_asset_tag)
        TextView tvAssetTag;
        @BindView(R.id.btn_detail)
        TextView btnDetail;
        @BindView(R.id.sn_tag)
        TextView snTag;
        @BindView(R.id.tv_sn_tag)
        TextView tvSnTag;
        @BindView(R.id.state_tag)
        TextView stateTag;
        @BindView(R.id.tv_state_tag)
        TextView tvStateTag;
        @BindView(R.id.btn_evaluation)
        TextView btnEvaluation;
        @BindView(R.id.btn_asking)
        TextView btnAsking;
        @BindView(R.id.btn_transaction)
        TextView btnTransaction;

        AssetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the row position captured when the row was bound.
     */
    public interface OnAssetItemClickListener {
        void onEvaluationClick(int position);

        void onAskingClick(int position);

        void onTransactionClick(int position);

        void onDetailClick(int position);
    }
}
