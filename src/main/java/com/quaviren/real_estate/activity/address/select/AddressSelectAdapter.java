/*
 * Shows one row for each address node in a RecyclerView. Each row's label follows the language
 * code given at construction, and tapping it reports the row's position to the item click listener
 * inherited from the base adapter. The data list and that listener both come from BaseRvAdapter.
 */
package com.quaviren.real_estate.activity.address.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.bean.address.AddressSelectBean;

import java.util.List;

public class AddressSelectAdapter extends BaseRvAdapter<AddressSelectBean> {

    /**
     * This is compared exactly with the codes below, so any other value, or an empty one, keeps
     * the default node text.
     */
    private String languageValue;

    public AddressSelectAdapter(Context context, List<AddressSelectBean> data,String languageValue) {
        super(context, data);
        this.languageValue = languageValue;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_select_address_item, parent, false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        AddressViewHolder holder = (AddressViewHolder) viewHolder;

        final AddressSelectBean addressSelectBean = getListData().get(position);

        // The node text is the default label and is only replaced when the language code matches
        // one of the cases. For example, with "kh" the row shows getKh(), and with "fr" it keeps
        // getNodeText().
        String address = addressSelectBean.getNodeText();

        if(!TextUtils.isEmpty(this.languageValue)){
            switch (this.languageValue) {
                // Chinese falls back to the English name
                case "zh_cn":
                case "en":
                    address = addressSelectBean.getEn();
                    break;
                case "kh":
                    address = addressSelectBean.getKh();
                    break;

            }
        }


        holder.tvAddressName.setText(address);

    }


    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_select_address_name)
        TextView tvAddressName;


        public AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole label is the tap target, so a click on a row's padding outside the label
            // does not report.
            tvAddressName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it reflects any moves that happened after the
            // row was bound.
            if (onItemClickListener != null)
                onItemClickListener.OnClick(getAdapterPosition());
        }
    }
}
