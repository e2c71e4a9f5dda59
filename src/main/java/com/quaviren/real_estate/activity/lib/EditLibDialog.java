/*
 * A dialog for editing an existing entry's name and phone number. It works like AddLibDialog but
 * starts with values filled in. The constructor stores the name, the phone number, and the code
 * with a "+" added. onStart writes these values into the views each time the dialog is shown.
 * Confirm checks both fields, strips the "+" again, calls the listener set with
 * setDialogButtonListeners, and resets the form. The listener must be set first, because it is
 * called with no null check.
 */
package com.quaviren.real_estate.activity.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.real_estate.R;

public class EditLibDialog extends Dialog {

    @BindView(R.id.edit_lib_name)
    EditText editLibName;
    @BindView(R.id.tv_edit_lib_phone_code)
    TextView tvEditLibPhoneCode;
    @BindView(R.id.edit_lib_phone_num)
    EditText editLibPhoneNum;
    private Context mContext;
    private DialogButtonListeners mDialogButtonListeners;

    private CountryDialog mCountryDialog;

    public void setDialogButtonListeners(DialogButtonListeners dialogButtonListeners) {
        mDialogButtonListeners = dialogButtonListeners;
    }

    private String name;
    private String phone;
    private String code;

    /**
     * The values are only stored here; the views are filled in onStart. Calling init again changes
     * what the next showing displays. The code gets a "+" for display, so "855" is stored as
     * "+855".
     */
    public void init(String name, String phone, String code) {
        this.name = name;
        this.phone = phone;
        this.code = "+" + code;
    }

    public interface DialogButtonListeners {
        void onConfirmListeners(String name, String code, String phoneNum);
    }

    public EditLibDialog(@NonNull Context context, String name, String phone, String code) {
        super(context, R.style.dialog);
        this.mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        init(name, phone, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_lib_layout);
        ButterKnife.bind(this);
    }

    /**
     * onCreate runs only once, but onStart runs on every show. Each showing therefore restores the
     * stored values, replacing any earlier edits and the reset that confirm performs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        editLibName.setText(name);
        editLibPhoneNum.setText(phone);
        tvEditLibPhoneCode.setText(code);
    }

    /**
     * The confirm and cancel ids have the same names as those handled in AddLibDialog.
     */
    @OnClick({R.id.tv_edit_lib_phone_code, R.id.btn_add_lib_confirm, R.id.iv_add_lib_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_lib_phone_code:
                selecterPhoneCode();
                break;
            case R.id.btn_add_lib_confirm:
                if (TextUtils.isEmpty(memberName()) || TextUtils.isEmpty(memberPhoneNum())) {
                    ToastUtil.messageToast(mContext, mContext.getString(R.string.please_enter_content));
                } else {
                    // The "+" added in init is removed before the listener is called. For example,
                    // "+855" becomes "855".
                    String code = tvEditLibPhoneCode.getText().toString().trim().replace("+", "");
                    mDialogButtonListeners.onConfirmListeners(memberName(), code, memberPhoneNum());
                    editLibName.setText("");
                    editLibPhoneNum.setText("");
                    // This reset lasts only until the next onStart, which fills the form again
                    // from the values stored by init.
                    tvEditLibPhoneCode.setText("+855");
                }
                break;
            case R.id.iv_add_lib_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void selecterPhoneCode() {
        // The country picker is created on first use and reused after that. Its listener is
        // replaced on each open.
        if (mCountryDialog == null) mCountryDialog = new CountryDialog(mContext);
        mCountryDialog.setButtonListener(new CountryDialog.selecterCountryListener() {
            @Override
            public void onResult(String key) {
                tvEditLibPhoneCode.setText(key);
            }
        });
        mCountryDialog.show();
    }

    private String memberName() {
        return editLibName.getText().toString().trim();
    }

    /**
     * Trimmed, like the name, so a number made of spaces is rejected as empty.
     */
    private String memberPhoneNum() {
        return editLibPhoneNum.getText().toString().trim();
    }
}
