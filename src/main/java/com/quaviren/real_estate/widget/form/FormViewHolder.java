/*
 * Holds the views of one form row (a title, an edit field, a select view, plain text and the
 * container), bound by ButterKnife and all set to the Tahoma font from assets.
 */
package com.quaviren.real_estate.widget.form;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.widget.select.SelectTextView;

public class FormViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.form_edit)
    public FormEditText formEdit;
    @BindView(R.id.form_select)
    public SelectTextView formSelect;
    @BindView(R.id.item)
    public LinearLayout llItem;
    @BindView(R.id.form_text)
    public TextView formText;

    FormViewHolder(View itemView) {
        super(itemView);
        // Binding must come first; the fields are null until it fills them.
        ButterKnife.bind(this, itemView);
        // The font file is read again for every holder created.
        Typeface tf = Typeface.createFromAsset(RealEstateApplication.getAppContext().getAssets(), "font/tahoma.ttf");
        tvTitle.setTypeface(tf);
        formEdit.setTypeface(tf);
        formSelect.setTypeface(tf);
        formText.setTypeface(tf);
    }
}
