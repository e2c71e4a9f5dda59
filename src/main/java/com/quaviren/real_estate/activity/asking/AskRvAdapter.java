/*
 * Shows a list of past interview records. Each row is inflated from item_ask_history, and its four
 * text fields are filled from the IAskHistory at that position.
 */
package com.quaviren.real_estate.activity.asking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;

import java.util.List;

public final class AskRvAdapter extends BaseRvAdapter<IAskHistory> {
    public AskRvAdapter(Context context, List<IAskHistory> askHistories) {
        super(context, askHistories);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView adds the row itself.
        final View view = getLayoutInflater().inflate(R.layout.item_ask_history, parent, false);
        return new AskHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AskHistoryViewHolder viewHolder = (AskHistoryViewHolder) holder;
        viewHolder.tvName.setText(getListData().get(position).getDisplayName());
        viewHolder.tvType.setText(getListData().get(position).getDisplayRespondentType());
        // Evaluation and remark get a fixed English label prefix; through string concatenation a
        // null value shows as the word null.
        viewHolder.tvEvaluation.setText("Evaluation: " + getListData().get(position).getEvaluation());
        viewHolder.tvRemark.setText("Remark: " + getListData().get(position).getRemark());
    }

    /**
     * Holds the four TextViews looked up once when a row is inflated, so binding does no view
     * lookups.
     */
    static class AskHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvRemark;
        TextView tvEvaluation;


        private AskHistoryViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvType = view.findViewById(R.id.tv_type);
            tvEvaluation = view.findViewById(R.id.tv_evaluation);
            tvRemark = view.findViewById(R.id.tv_remark);
        }
    }

}
