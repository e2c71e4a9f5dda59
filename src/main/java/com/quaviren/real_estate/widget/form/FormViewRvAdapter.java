/*
 * Base adapter for a RecyclerView of form rows: every row is inflated from the form layout into a
 * FormViewHolder, and subclasses fill it in render using the item at that position. The item list
 * is kept by reference and its size is the row count.
 */
package com.quaviren.real_estate.widget.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.R;

import java.util.List;

/**
 * @ClassName: FormViewRvAdapter
 * @Description: RecyclerView.Adapter
 */
public abstract class FormViewRvAdapter extends RecyclerView.Adapter {

    private List<? extends IFormItem> formItemList;
    private Context context;

    public FormViewRvAdapter(Context context, List<? extends IFormItem> formItemList) {
        this.context = context;
        this.formItemList = formItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_form_view, parent, false);
        return new FormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only makes FormViewHolder.
        render((FormViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; changes made to it show in the count once the adapter is
        // notified.
        return formItemList.size();
    }

    protected List<? extends IFormItem> getFormItemList() {
        return formItemList;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract void render(FormViewHolder viewHolder, int position);

}
