/*
 * Shows a list of selectable items as checkable rows and keeps the choice in a set that the caller
 * passes in, so the caller reads the result from its own set. Binding checks each row against that
 * set. A tap changes the set, rebinds every row, then calls the optional listener. Multi mode
 * toggles the tapped item, and single mode leaves exactly that item in the set.
 */
package com.quaviren.real_estate.widget.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.R;

import java.util.HashSet;
import java.util.List;

/**
 * Rows of SelectDialog. A tap toggles the item in the shared selected set (multi) or makes it the
 * only selected item (single), then calls the listener.
 */
public class SelectRvAdapter extends RecyclerView.Adapter<SelectRvAdapter.SelectViewHolder> {

    private final LayoutInflater inflater;
    private final List<ISelectItem> items;
    /**
     * Owned by the caller and changed in place, never copied, so membership follows ISelectItem's
     * equals and hashCode.
     */
    private final HashSet<ISelectItem> selectItems;
    private final boolean isMultiSelect;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect();
    }

    public SelectRvAdapter(Context context, List<ISelectItem> items, HashSet<ISelectItem> selectItems, boolean isMultiSelect) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectItems = selectItems;
        this.isMultiSelect = isMultiSelect;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectViewHolder(inflater.inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        ISelectItem item = items.get(position);
        holder.tvItem.setText(item.getSelectText());
        // The check mark comes from the set at bind time, so a row only shows a change after it is
        // bound again.
        holder.tvItem.setChecked(selectItems.contains(item));
        holder.itemView.setOnClickListener(v -> {
            if (isMultiSelect) {
                // remove returns false when the item was absent, so one call toggles: tapping a
                // checked item removes it, and tapping an unchecked one adds it.
                if (!selectItems.remove(item)) selectItems.add(item);
            } else {
                // Clearing first keeps exactly one item in the set, whichever row held the old
                // choice.
                selectItems.clear();
                selectItems.add(item);
            }
            // Every row is rebound because in single mode the previously checked row, which may be
            // anywhere in the list, must lose its mark.
            notifyDataSetChanged();
            // Runs after the set and rows are updated, so the listener sees the new selection;
            // with no listener set, taps still change the set.
            if (listener != null) listener.onSelect();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SelectViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView tvItem;

        SelectViewHolder(View view) {
            super(view);
            tvItem = view.findViewById(R.id.tv_select_item);
        }
    }
}
