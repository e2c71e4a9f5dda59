/*
 * Shows each string from the given list as one row whose text gravity is fixed when the adapter is
 * built. Rows are reused through a ViewHolder kept in the view's tag, so the layout is inflated
 * and looked up only when there is no view to recycle.
 */
package com.quaviren.real_estate.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseAdapter;

import java.util.List;

public class DownDialogAdapter extends BaseAdapter<String> {

    private int mItemShowLocation;

    public DownDialogAdapter(Context context, List<String> listData, int showLocation) {
        super(context, listData);
        this.mItemShowLocation = showLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.getLayoutInflater().inflate(R.layout.layout_down_dialog_list_item, null);
            holder.tvName = convertView.findViewById(R.id.tv_insurance_name);
            convertView.setTag(holder);
        }
        // Works for both new and recycled views, since the holder was stored as the tag when the
        // row was first inflated.
        holder = (ViewHolder) convertView.getTag();
        String name = getListData().get(position);
        holder.tvName.setText(name);
        // Applied on every bind, since a recycled view is repositioned as well as refilled.
        holder.tvName.setGravity(this.mItemShowLocation);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
    }
}
