/*
 * Screen where the user enters the old, new and confirmed new password and submits a change.
 * Tapping confirm hands control to the presenter's submitPasswordChange, which reads the three
 * values back through the IPasswordChangeView getters here and decides whether to send the
 * request. Each of the three eye buttons switches its own field between masked and plain text,
 * using a boolean flag per field that remembers the current state. The top bar's left button
 * closes the screen without submitting.
 */
package com.quaviren.real_estate.activity.password;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public final class PasswordChangeActivity extends BaseActivity<IPasswordChangeView, PasswordChangePresenter>
        implements IPasswordChangeView {
    @BindView(R.id.topbar_password)
    TopBarView topbarPassword;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.btn_show_old_password)
    ImageButton btnShowOldPassword;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.btn_change_show_new_password)
    ImageButton btnChangeShowNewPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.btn_show_confirm_password)
    ImageButton btnShowConfirmPassword;

    /**
     * Each flag is true while its field shows plain text. All start false, matching masked fields,
     * so the first tap on an eye button reveals; the flag is flipped after every toggle, and the
     * icon follows it (eye_on while shown, eye_off while masked).
     */
    private boolean oldPasswordShowEnable = false;
    private boolean newPasswordShowEnable = false;
    private boolean confirmPasswordShowEnable = false;

    @Override
    protected int attachResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected PasswordChangePresenter createPresenter() {
        return new PasswordChangePresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the left click is handled, and it finishes the activity with nothing sent; the
        // right click does nothing.
        topbarPassword.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @OnClick({R.id.btn_change_show_new_password, R.id.btn_confirm, R.id.btn_show_confirm_password,
            R.id.btn_show_old_password})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view; ids not listed in @OnClick never reach here, so
        // the default branch is only a guard.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Validation and the network call live in the presenter, which pulls the values
                // back through the getters below, so the fields are read at the moment of the tap.
                mPresenter.submitPasswordChange();
                break;
            case R.id.btn_show_old_password:
                // Flag true means the text is currently visible, so this branch masks it again by
                // restoring the password input variation and the password transformation.
                if (oldPasswordShowEnable) {
                    btnShowOldPassword.setImageDrawable(getDrawable(R.drawable.login_eye_off));
                    editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation or input type can move the cursor; selecting at
                    // the text length puts it back after the last character, e.g. position 6 for
                    // "abc123".
                    editOldPassword.setSelection(editOldPassword.getText().length());
                } else {
                    btnShowOldPassword.setImageDrawable(getDrawable(R.drawable.login_eye_on));
                    editOldPassword.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                    editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    editOldPassword.setSelection(editOldPassword.getText().length());
                }
                // Flipped only after the view is updated, so the next tap takes the opposite
                // branch.
                oldPasswordShowEnable = !oldPasswordShowEnable;
                break;
            // Same reveal and mask cycle as the old password field, driven by its own flag.
            case R.id.btn_change_show_new_password:
                if (newPasswordShowEnable) {
                    btnChangeShowNewPassword.setImageDrawable(getDrawable(R.drawable.login_eye_off));
                    editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editNewPassword.setSelection(editNewPassword.getText().length());
                } else {
                    btnChangeShowNewPassword.setImageDrawable(getDrawable(R.drawable.login_eye_on));
                    editNewPassword.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                    editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    editNewPassword.setSelection(editNewPassword.getText().length());
                }
                newPasswordShowEnable = !newPasswordShowEnable;
                break;
            // Same cycle again for the confirmation field, so all three fields can be shown or
            // hidden independently.
            case R.id.btn_show_confirm_password:
                if (confirmPasswordShowEnable) {
                    btnShowConfirmPassword.setImageDrawable(getDrawable(R.drawable.login_eye_off));
                    editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editConfirmPassword.setSelection(editConfirmPassword.getText().length());
                } else {
                    btnShowConfirmPassword.setImageDrawable(getDrawable(R.drawable.login_eye_on));
                    editConfirmPassword.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                    editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    editConfirmPassword.setSelection(editConfirmPassword.getText().length());
                }
                confirmPasswordShowEnable = !confirmPasswordShowEnable;
                break;
            default:
                break;
        }
    }

    @Override
    public String getOldPassword() {
        // Leading and trailing spaces are trimmed, so " abc " is returned as "abc"; the presenter
        // compares and sends these trimmed values, not the raw text.
        return editOldPassword.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return editNewPassword.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return editConfirmPassword.getText().toString().trim();
    }
}
