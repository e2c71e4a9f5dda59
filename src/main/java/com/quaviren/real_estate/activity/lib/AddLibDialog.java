/*
 * A dialog that collects a name and a phone number with a country calling code, then hands all
 * three values to a listener. onCreate sets the layout and binds the views through ButterKnife.
 * Tapping the code label opens a CountryDialog, and the choice made there replaces the label text.
 * Confirm checks that both fields are filled, removes the "+" from the code, calls the listener,
 * and then resets the form. setDialogButtonListeners must be called before confirm is tapped,
 * because confirm calls the listener with no null check.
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
import com.quaviren.real_estate.widget.SimpleButton;

public class AddLibDialog extends Dialog {

    @BindView(R.id.tv_add_lib_title)
    TextView mTvTitle;
    @BindView(R.id.edit_add_lib_name)
    EditText mEditName;
    @BindView(R.id.tv_add_lib_phone_code)
    TextView mTvPhoneCode;
    @BindView(R.id.edit_add_lib_phone_num)
    EditText mEditPhoneNum;
    @BindView(R.id.btn_add_lib_confirm)
    SimpleButton mBtnConfirm;

    private Context mContext;

    private DialogButtonListeners mDialogButtonListeners;

    public void setDialogButtonListeners(DialogButtonListeners dialogButtonListeners) {
        mDialogButtonListeners = dialogButtonListeners;
    }

    public interface DialogButtonListeners {
        void onConfirmListeners(String name, String code, String phoneNum);
    }

    public AddLibDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        setCancelable(true);
        // The back key still cancels the dialog, because of the line above, but a tap outside the
        // dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_lib_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_add_lib_phone_code, R.id.btn_add_lib_confirm, R.id.iv_add_lib_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_lib_phone_code:
                selecterPhoneCode();
                break;
            case R.id.btn_add_lib_confirm:
                // Both values are trimmed, so a field that holds only spaces counts as empty and
                // shows the toast.
                if (TextUtils.isEmpty(memberName()) || TextUtils.isEmpty(memberPhoneNum())) {
                    ToastUtil.messageToast(mContext, mContext.getString(R.string.please_enter_content));
                } else {
                    // The listener receives the code without the plus sign. For example, "+855"
                    // becomes "855".
                    String code = mTvPhoneCode.getText().toString().trim().replace("+", "");
                    mDialogButtonListeners.onConfirmListeners(memberName(), code, memberPhoneNum());
                    mEditName.setText("");
                    mEditPhoneNum.setText("");
                    // The dialog stays alive after confirm, so the form is cleared for the next
                    // entry. The code goes back to "+855", not to the last country picked.
                    mTvPhoneCode.setText("+855");
                }
                break;
            case R.id.iv_add_lib_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private CountryDialog mCountryDialog;
    private void selecterPhoneCode() {
        // One CountryDialog is created on first use and then reused. Its listener is set again on
        // each open so that it always writes into this dialog's label.
        if (mCountryDialog == null) mCountryDialog = new CountryDialog(mContext);
        mCountryDialog.setButtonListener(new CountryDialog.selecterCountryListener() {
            @Override
            public void onResult(String key) {
                mTvPhoneCode.setText(key);
            }
        });
        mCountryDialog.show();
    }

    /**
     * Trimmed, so leading and trailing spaces never reach the listener.
     */
    private String memberName() {
        return mEditName.getText().toString().trim();
    }

    private String memberPhoneNum() {
        return mEditPhoneNum.getText().toString().trim();
    }
}
