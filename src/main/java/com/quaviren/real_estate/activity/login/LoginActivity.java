/*
 * Login screen that styles its inputs and sends button taps to LoginPresenter. It implements
 * ILoginView so the presenter can read and fill the two fields, open MainActivity and load the
 * bound WebView. Leaving goes through ActivityCollector, which closes every activity on back, on
 * the top bar's left button or on any activity result.
 */
package com.quaviren.real_estate.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.login_web)
    WebView loginWeb;
    @BindView(R.id.topbar_login)
    TopBarView topBarView;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.text)
    TextView tvLoginText;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;

    /**
     * Back presses counted since initView: 0 means the next press only warns, and any higher value
     * means the next press quits.
     */
    int backKey_count = 0;

    @Override
    protected int attachResource() {
        return R.layout.layout_login_activity;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Loads the Tahoma font from assets once and shares it across the five text views below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvForgetPassword.setTypeface(tf);
        tvLoginText.setTypeface(tf);
        tvRegistered.setTypeface(tf);
        editAccount.setTypeface(tf);
        editPassword.setTypeface(tf);
        // setAutofillHints exists only from API level O, so older devices skip the hints.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            editAccount.setAutofillHints("username");
            editPassword.setAutofillHints("password");
        }
        topBarView.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                ActivityCollector.finishAllActivities();
            }

            @Override
            public void onRightClick() {

            }
        });
        backKey_count = 0;
        // Fills account and password from CurrentUser when a user is already known; otherwise the
        // fields keep their current text.
        mPresenter.checkLastLoginInfo();
    }

    /**
     * Handles back in two presses. With backKey_count at 0 the first press shows a toast and
     * raises the count to 1, and the next press, at any later time, ends all activities. Both back
     * cases return true, so the default back handling never runs; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKey_count == 0) {
                ToastUtils.show(R.string.click_more_time_to_quit,Toast.LENGTH_LONG);
                backKey_count++;
            } else {
                ActivityCollector.finishAllActivities();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both getters trim surrounding whitespace, so an entry of '  bob ' reaches the presenter as
     * 'bob'.
     */
    @Override
    public String getAccountText() {
        return editAccount.getText().toString().trim();
    }

    @Override
    public String getPasswordText() {
        return editPassword.getText().toString().trim();
    }

    @Override
    public void setAccountText(String account) {
        editAccount.setText(account);
    }

    @Override
    public void setPasswordText(String password) {
        editPassword.setText(password);
    }

    /**
     * Sets the FADE transition before starting MainActivity with an empty Bundle, then finishes,
     * so back from the main page does not return to login.
     */
    @Override
    public void gotoMainPage() {
        Bundle bundle = new Bundle();
        setViewAnimation(FADE);
        toNextActivity(MainActivity.class, bundle);
        finish();
    }

    @OnClick({R.id.tv_forget_password, R.id.btn_login, R.id.tv_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                mPresenter.forgetPassword();
                break;
            case R.id.btn_login:
                Logger.d("login", "login click");
                mPresenter.doLogin();
                break;
            case R.id.tv_registered:
                mPresenter.register();
            default:
                break;
        }
    }

    /**
     * Any result from an activity started here, whatever its request or result code, ends all
     * activities.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCollector.finishAllActivities();
    }

    @Override
    public WebView getWebView() {
        return loginWeb;
    }
}
