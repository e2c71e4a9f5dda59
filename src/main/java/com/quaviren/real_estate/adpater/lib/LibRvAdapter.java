/*
 * Shows library member entries in a RecyclerView, one row per ILibItem, with phone, name, CID,
 * avatar and creation time. Two optional listeners are held: a row click listener and a pair of
 * delete and edit callbacks keyed by the item's uid. Binding reads the item at the given position:
 * entries with a positive member id get their CID shown and their avatar loaded through Glide into
 * a tagged view, others get a dash and the default picture. Click handlers read the holder's
 * adapter position at click time, and rows bound before a listener was set get no handler for it.
 */
package com.quaviren.real_estate.adpater.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quaviren.picture.glide.transformation.RoundedRectangleTransformation;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.adpater.OnItemClickListener;
import com.quaviren.real_estate.bean.lib.ILibItem;
import com.quaviren.real_estate.utils.AppUtils;

import java.util.List;

public final class LibRvAdapter extends BaseRvAdapter<ILibItem>
{
    /**
     * Row click callback; rows bound while it is null get no row click handler from this adapter.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Only rows bound after this call get the row click handler, and that handler receives the
     * holder's position at click time.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the delete and edit views of a row; both receive the uid of the item at the
     * holder's current position and that position.
     */
    public interface OnMemberLibClickListeners {
        void onDeleteListerers(String uid, int position);

        void onEditListener(String uid, int position);
    }

    /**
     * While null at bind time, the delete and edit views of that row get no handlers from this
     * adapter.
     */
    private OnMemberLibClickListeners memberLibClickListeners;

    public void setMemberLibClickListeners(OnMemberLibClickListeners memberLibClickListeners) {
        this.memberLibClickListeners = memberLibClickListeners;
    }

    public LibRvAdapter(Context context, List<ILibItem> libItems) {
        super(context, libItems);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = getLayoutInflater().inflate(R.layout.item_lib, parent, false);
        return new LibViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LibViewHolder viewHolder = (LibViewHolder) holder;
        // Example: country code 44 and number 2071234 give the phone label followed by ":
        // +44-2071234".
        viewHolder.mTvPhoneNum.setText(getContext().getString(R.string.phone) + ": +"
                + getListData().get(position).getCountryCode() + "-" + getListData().get(position).getPhoneNumber());
        // A TextView only scrolls marquee text while selected, so this lets the phone text scroll
        // if its ellipsize mode is marquee.
        viewHolder.mTvPhoneNum.setSelected(true);
        viewHolder.mTvName.setText(getContext().getString(R.string.name) + ": " + getListData().get(position).getName());
        // A member id of 0 or below takes the else branch, which shows a dash for the CID and the
        // default picture.
        if (getListData().get(position).getMemberId() > 0) {
            viewHolder.mTvCid.setText(getContext().getString(R.string.cid) + ": " + getListData().get(position).getCID());

            // The head view is tagged with the address it waits for; rebinding the holder retags it.
            final String avatar = AppUtils.loadPictureUrlOrSize(getListData().get(position).getAvatarUrl(), "");
            viewHolder.mIvHead.setTag(R.id.iv_member_lib_head_item, avatar);
            // The memory cache is skipped and DiskCacheStrategy.ALL keeps both source and decoded
            // data on disk; because a SimpleTarget is not tied to the view, Glide does not cancel
            // this load when the holder is rebound, which is why the tag check is needed.
            Glide.with(getContext())
                    .load(avatar)
                    .transform(new RoundedRectangleTransformation(2.0F))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        // The tag check below uses ==, a reference comparison, so a later bind
                        // that sets an equal but distinct String also makes this load be dropped.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The drawable is set on the holder captured when this row was bound,
                            // only while the holder still waits for this address.
                            if (viewHolder.mIvHead.getTag(R.id.iv_member_lib_head_item) == avatar) {
                                viewHolder.mIvHead.setImageDrawable(resource);
                            }
                        }
                    });

        } else {
            viewHolder.mTvCid.setText(getContext().getString(R.string.cid) + ": -");
            // A null tag makes any avatar load still running for this holder fail the tag check,
            // so it cannot replace the default picture set next.
            viewHolder.mIvHead.setTag(R.id.iv_member_lib_head_item, null);
            viewHolder.mIvHead.setImageResource(R.drawable.client_default_avator);
        }
        // The handler reads getAdapterPosition at click time, so a row moved after binding reports
        // its new position, and clicks while it is RecyclerView.NO_POSITION are dropped.
        if (onItemClickListener != null) {
            viewHolder.mRelativeLayout.setOnClickListener(v -> {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnClick(viewHolder.getAdapterPosition());
                }
            });
        }
        viewHolder.mTvTime.setText(AppUtils.formatDate(getListData().get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // The handlers are replaced on each bind while the listener is set, and they look the item
        // up through the current adapter position, not the position passed to this bind.
        if (memberLibClickListeners != null) {
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reports the holder's current adapter position and the uid at it; a
                    // row with no position (RecyclerView.NO_POSITION, -1, being removed) is ignored.
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        memberLibClickListeners.onDeleteListerers(getListData().get(viewHolder.getAdapterPosition()).getUid(), viewHolder.getAdapterPosition());
                    }
                }
            });
            viewHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like delete, edit reports the holder's current position.
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        memberLibClickListeners.onEditListener(getListData().get(viewHolder.getAdapterPosition()).getUid(), viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind in the private constructor fills the package-private fields, and only this
     * adapter creates holders.
     */
    static class LibViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_member_lib_item)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.tv_member_lib_phone_num_item)
        TextView mTvPhoneNum;
        @BindView(R.id.tv_member_lib_name_item)
        TextView mTvName;
        @BindView(R.id.tv_member_lib_cid_item)
        TextView mTvCid;
        @BindView(R.id.iv_member_lib_head_item)
        ImageView mIvHead;
        @BindView(R.id.tv_member_lib_time_item)
        TextView mTvTime;
        @BindView(R.id.tv_member_lib_delete_item)
        TextView mTvDelete;
        @BindView(R.id.tv_member_lib_edit_item)
        TextView mTvEdit;

        private LibViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
