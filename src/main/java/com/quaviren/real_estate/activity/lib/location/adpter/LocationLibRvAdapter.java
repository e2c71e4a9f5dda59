/*
 * Turns a list of ILocationLib items into rows and reports taps back through one listener, passing
 * the row's current adapter position rather than the position it was bound at. The swipeAble flag
 * decides whether the delete control is shown and whether its taps are reported, and changing the
 * flag rebinds every row. The listeners are set again on each bind, so a recycled row always calls
 * back with its own holder's position.
 */
package com.quaviren.real_estate.activity.lib.location.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Rows of saved locations: address, remark, "latitude, longitude" and create time. A row tap
 * reports onItemClick; the delete control, shown only while swipeAble, reports onItemDelete.
 */
public class LocationLibRvAdapter extends BaseRvAdapter<ILocationLib> {

    /**
     * Defaults to true, so the delete control shows until setSwipeAble(false) is called.
     */
    private boolean swipeAble = true;
    private OnLocationLibItemClickListener locationLibItemClickListener;

    public interface OnLocationLibItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    public LocationLibRvAdapter(Context context, List<ILocationLib> listData) {
        super(context, listData);
    }

    public void setLocationLibItemClickListener(OnLocationLibItemClickListener listener) {
        this.locationLibItemClickListener = listener;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        // Rebinds every row so the delete control's visibility follows the new flag at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(getLayoutInflater().inflate(R.layout.item_location_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        ILocationLib item = getListData().get(position);
        viewHolder.tvAddress.setText(item.getLocation());
        viewHolder.tvRemark.setText(item.getRemark());
        // Locale.US keeps a dot as the decimal separator; for 31.23 and 121.4737 the text is
        // "31.230000, 121.473700".
        viewHolder.tvCoord.setText(String.format(Locale.US, "%.6f, %.6f", item.getCordX(), item.getCordY()));
        viewHolder.tvTime.setText(item.getCreateTime());
        viewHolder.tvDelete.setVisibility(swipeAble ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(v -> {
            // getAdapterPosition returns -1 for a row that is being removed, so such taps are
            // dropped. Reading the position at tap time keeps the index right after earlier
            // inserts or removals.
            if (locationLibItemClickListener != null && viewHolder.getAdapterPosition() >= 0)
                locationLibItemClickListener.onItemClick(viewHolder.getAdapterPosition());
        });
        viewHolder.tvDelete.setOnClickListener(v -> {
            // swipeAble is checked again at tap time, not only through visibility, so a tap that
            // arrives before the rebind cannot report a delete.
            if (swipeAble && locationLibItemClickListener != null && viewHolder.getAdapterPosition() >= 0)
                locationLibItemClickListener.onItemDelete(viewHolder.getAdapterPosition());
        });
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAddress;
        final TextView tvRemark;
        final TextView tvCoord;
        final TextView tvTime;
        final TextView tvDelete;

        LocationViewHolder(View view) {
            super(view);
            // findViewById returns null if the layout lacks the id, and onBindViewHolder would
            // then throw.
            tvAddress = view.findViewById(R.id.tv_location_lib_address);
            tvRemark = view.findViewById(R.id.tv_location_lib_remark);
            tvCoord = view.findViewById(R.id.tv_location_lib_coord);
            tvTime = view.findViewById(R.id.tv_location_lib_time);
            tvDelete = view.findViewById(R.id.tv_location_lib_delete);
        }
    }
}
