/*
 * An EditText that keeps at most one text watcher: later additions are ignored until the stored
 * one is removed with the no-argument remove method.
 */
package com.quaviren.real_estate.widget.form;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @ClassName: com.quaviren.real_estate.widget.form.FormEditText
 * @Description 只保留一个TextWatcher，重复添加时忽略
 */
@SuppressLint("AppCompatCustomView")
public class FormEditText extends EditText {

    /**
     * Non-null marks that a watcher is registered.
     */
    private TextWatcher watcher = null;

    public FormEditText(Context context,
                        AttributeSet attrs,
                        int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (this.watcher == null) {
            this.watcher = watcher;
            super.addTextChangedListener(watcher);
        }
    }

    /**
     * Removing through the inherited one-argument method leaves this field set, so further adds
     * stay ignored; this method clears both.
     */
    public void removeTextChangedListener() {
        super.removeTextChangedListener(watcher);
        this.watcher = null;
    }
}
