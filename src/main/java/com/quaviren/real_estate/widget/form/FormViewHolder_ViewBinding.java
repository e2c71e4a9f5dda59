/*
 * Looks up each of FormViewHolder's views by id in the row and assigns it; unbind clears them
 * again and can run only once.
 */
package com.quaviren.real_estate.widget.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.select.SelectTextView;

public class FormViewHolder_ViewBinding implements Unbinder {
    private FormViewHolder target;

    @UiThread
    public FormViewHolder_ViewBinding(FormViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type; the quoted name
        // appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.formEdit = Utils.findRequiredViewAsType(source, R.id.form_edit, "field 'formEdit'", FormEditText.class);
        target.formSelect = Utils.findRequiredViewAsType(source, R.id.form_select, "field 'formSelect'", SelectTextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'llItem'", LinearLayout.class);
        target.formText = Utils.findRequiredViewAsType(source, R.id.form_text, "field 'formText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on any later call.
        this.target = null;

        target.tvTitle = null;
        target.formEdit = null;
        target.formSelect = null;
        target.llItem = null;
        target.formText = null;
    }
}
