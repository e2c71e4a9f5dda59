/*
 * Shows client tasks in a RecyclerView, one row per ITask, with labels, a font and an avatar
 * filled in at bind time. The state given to the constructor stays fixed for the adapter's life
 * and picks the caption of every row's handle button. onCreateViewHolder inflates the client item
 * layout and lets ButterKnife bind the holder's views. onBindViewHolder then fills the text from
 * the task at that position, loads or resets the picture and, when a listener is set, routes
 * detail and handle clicks to it with the row position.
 */
package com.quaviren.real_estate.adpater.client;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.picture.glide.GlideApp;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.bean.client.ITask;
import com.quaviren.real_estate.utils.AppUtils;

import java.util.List;

public class ClientRvAdapter extends BaseRvAdapter<ITask> {
    /**
     * Loaded once in the constructor and applied to the CID, client name and asset count text of
     * every row.
     */
    private Typeface tf;
    /**
     * Compared with Constant.PENDING_STATE and Constant.DONE_STATE on each bind; any other value
     * gives the handle caption.
     */
    private int state;
    /**
     * Optional; rows bound while it is null get no button click handlers from this adapter.
     */
    private OnClientRvAdapterClickListener listener;

    public ClientRvAdapter(Context context, List<ITask> taskList, int state) {
        super(context, taskList);
        // createFromAsset throws if the asset cannot be read, so a missing font file makes
        // construction fail.
        tf = Typeface.createFromAsset(getContext().getAssets(), "font/tahoma.ttf");
        this.state = state;
    }

    /**
     * Only rows bound after this call get handlers that call this listener; rows already shown
     * keep their old handlers until rebound.
     */
    public void setListener(OnClientRvAdapterClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params of the row root resolve.
        View view = getLayoutInflater().inflate(R.layout.layout_client_item, parent, false);
        return new ClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ClientViewHolder.
        ClientViewHolder clientViewHolder = (ClientViewHolder) holder;

        // Example: a state equal to Constant.DONE_STATE gives the R.string.view caption, while a
        // state matching neither constant falls through to R.string.handle.
        switch (state) {
            case Constant.PENDING_STATE:
                clientViewHolder.tvHandleName.setText(getContext().getResources().getString(R.string.get));
                break;
            case Constant.DONE_STATE:
                clientViewHolder.tvHandleName.setText(getContext().getResources().getString(R.string.view));
                break;
            default:
                clientViewHolder.tvHandleName.setText(getContext().getResources().getString(R.string.handle));
                break;
        }

        clientViewHolder.tvCid.setTypeface(tf);
        // For a task whose getCid() returns 42 the text reads "CID: 42"; %s prints "null" for a
        // null value.
        clientViewHolder.tvCid.setText(String.format("CID: %s", getListData().get(position).getCid()));
        clientViewHolder.tvClientName.setTypeface(tf);
        clientViewHolder.tvClientName.setText(String.format("Client Name: %s", getListData().get(position).getClientName()));
        clientViewHolder.tvBranchName.setText(String.format("Branch: %s", getListData().get(position).getBranchCode()));
        // The partner name is shown as it is, with no label and the default typeface.
        clientViewHolder.tvPartnerName.setText(getListData().get(position).getPartnerName());
        clientViewHolder.tvAssetId.setTypeface(tf);
        clientViewHolder.tvAssetId.setText(String.format("Assets Count: %s", getListData().get(position).getAssetCount()));
        // Null or empty URLs skip Glide and show the default picture, so no image request is made
        // for those rows.
        if (getListData().get(position).getImageUrl() != null && !getListData().get(position).getImageUrl().isEmpty())
        {
            GlideApp.with(getContext())
                    .load(AppUtils.loadPictureUrlOrSize(getListData().get(position).getImageUrl(), ""))
                    .defaultSetting()
                    .into(clientViewHolder.ivImageInfo);
        } else {
            // Clearing cancels any Glide load still pending for a recycled holder, so it cannot
            // later replace the default picture set next.
            GlideApp.with(getContext()).clear(clientViewHolder.ivImageInfo);
            clientViewHolder.ivImageInfo.setImageResource(R.drawable.client_default_avator);
        }

        if (listener != null) {
            // The lambdas capture the position passed to this bind, not a value read at click
            // time.
            clientViewHolder.btnDetail.setOnClickListener(v -> listener.onDetailClick(position));
            clientViewHolder.btnHandle.setOnClickListener(v -> listener.onHandleClick(position));
        }


    }

    /**
     * The fields are package-private so that the binding class in this package can assign and
     * clear them.
     */
    static class ClientViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_info)
        ImageView ivImageInfo;
        @BindView(R.id.tv_cid)
        TextView tvCid;
        @BindView(R.id.btn_detail)
        LinearLayout btnDetail;
        @BindView(R.id.tv_client_name)
        TextView tvClientName;
        @BindView(R.id.tv_asset_id)
        TextView tvAssetId;
        @BindView(R.id.btn_handle)
        LinearLayout btnHandle;
        @BindView(R.id.tv_handle_name)
        TextView tvHandleName;
        @BindView(R.id.tv_branch_name)
        TextView tvBranchName;
        @BindView(R.id.tv_partner_name)
        TextView tvPartnerName;

        public ClientViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the two row buttons; each method receives the position the row had when it was
     * bound.
     */
    public interface OnClientRvAdapterClickListener {
        void onDetailClick(int position);

        void onHandleClick(int position);
    }
}
