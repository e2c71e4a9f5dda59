/*
 * Adapts a list of asset grades to rows that show a name, stars and a percent, and turns two kinds
 * of tap into listener calls. Each row is inflated from one item layout and wrapped in a holder
 * whose fields are bound when it is created. Binding fills the texts from the item at the given
 * position and replaces the row's click handlers. The listener can be set or changed at any time,
 * because the handlers read it only when a tap happens.
 */
package com.quaviren.real_estate.activity.client.detail.asset.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.bean.asset.grade.IAssetGrade;

import java.util.List;

public class AssetGradeRvAdapter extends BaseRvAdapter<IAssetGrade> {
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener  onItemClickListener;

    public AssetGradeRvAdapter(Context context, List<IAssetGrade > list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_asset_grade, parent, false);
        return new AssetGradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       AssetGradeViewHolder viewHolder = (AssetGradeViewHolder) holder;
       viewHolder.tvGradeName.setText(getListData().get(position).getTitle());
       // A literal percent sign is appended, so a percent value of 85 is shown as 85%.
       viewHolder.tvGradePercent.setText(String.format("%s%%", getListData().get(position).getPercent()));
       viewHolder.tvGradeStars.setText(getListData().get(position).getStar());
       viewHolder.btnGradeDetail.setOnClickListener(v -> {
           if (onItemClickListener != null){
               // The position is read when the tap happens, not captured at bind time, so it
               // follows any moves made since binding. It can be RecyclerView.NO_POSITION (-1) if
               // the item has been removed.
               onItemClickListener.onGradeDetailClick(viewHolder.getAdapterPosition());
           }
       });
       viewHolder.llGrade.setOnClickListener(v -> {
           if (onItemClickListener != null){
               // A tap anywhere on the row container counts as selecting that grade; the detail
               // button has its own handler.
               onItemClickListener.onGradeSelected(viewHolder.getAdapterPosition());
           }
       });
    }

    static class AssetGradeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_grade_name)
        TextView tvGradeName;
        @BindView(R.id.tv_grade_percent)
        TextView tvGradePercent;
        @BindView(R.id.btn_grade_detail)
        Button btnGradeDetail;
        @BindView(R.id.ll_grade)
        LinearLayout llGrade;
        @BindView(R.id.tv_grade_stars)
        TextView tvGradeStars;

        public AssetGradeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public interface OnItemClickListener{
        void onGradeDetailClick(int position);
        void onGradeSelected(int position);
    }
}
