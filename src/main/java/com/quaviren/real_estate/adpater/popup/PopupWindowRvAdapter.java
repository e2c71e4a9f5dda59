/*
 * Shows a list of IPopupWindowItem entries as rows, each with a name and an optional image, and
 * reports taps through a callback. Rows are inflated from the popup item layout, and ButterKnife
 * binds their views inside the holder. onBindViewHolder fills each row from the list held by the
 * base adapter. A tap on a row's swipe container passes that row's position to the
 * PopupWindowCallback, which must be set with setCallback before any row is tapped.
 */
package com.quaviren.real_estate.adpater.popup;

import android.content.Context;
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
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.bean.IPopupWindowItem;

import java.util.List;

public class PopupWindowRvAdapter extends BaseRvAdapter<IPopupWindowItem> {

    /**
     * Set through setCallback and read only when a row is tapped, not when it is bound, so it can
     * be set after rows are shown.
     */
    private PopupWindowCallback callback;

    public PopupWindowRvAdapter(Context context, List<IPopupWindowItem> listData) {
        super(context, listData);
    }

    public void setCallback(PopupWindowCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public PopupWindowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = getLayoutInflater().inflate(R.layout.layout_popup_window_item, parent, false);
        return new PopupWindowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PopupWindowViewHolder viewHolder = (PopupWindowViewHolder) holder;
        viewHolder.tvPopupWindowName.setText(getListData().get(position).getItemName());
        // Both branches set visibility, because a recycled holder keeps whatever visibility the
        // row it last showed had; GONE also frees the image's space.
        if (getListData().get(position).getItemImage() != null) {
            viewHolder.ivPopupWindowImage.setVisibility(View.VISIBLE);
            GlideApp.with(getContext())
                    .load(getListData().get(position).getItemImage())
                    .defaultSetting()
                    .into(viewHolder.ivPopupWindowImage);
        } else {
            viewHolder.ivPopupWindowImage.setVisibility(View.GONE);
        }
        // The lambda captures the position at bind time, and each rebind of a recycled holder
        // replaces the previous listener.
        viewHolder.swipe.setOnClickListener(v -> callback.onSelectedID(position));
    }

    static class PopupWindowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_popup_window_image)
        ImageView ivPopupWindowImage;
        @BindView(R.id.tv_popup_window_name)
        TextView tvPopupWindowName;
        @BindView(R.id.swipe)
        LinearLayout swipe;

        PopupWindowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped row, an index into the adapter's list data.
     */
    public interface PopupWindowCallback {
        void onSelectedID(int position);
    }

}
