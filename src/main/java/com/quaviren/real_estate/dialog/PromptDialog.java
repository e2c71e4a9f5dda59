/*
 * Shows a message with a positive and a negative button, reports which one was pressed through
 * PromptDialogButtonListener as 1 or -1, then dismisses itself. The constructors store the
 * message, listener and cancel policy. The alignment and button-label setters only fill fields
 * that onCreate reads when the dialog is first created, so they must be called before show. The
 * views are bound by ButterKnife in onCreate, so any method that touches them needs the dialog to
 * be created first.
 */
package com.quaviren.real_estate.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;

public class PromptDialog extends AlertDialog {
  @BindView(R.id.tv_msg) TextView tvMsg;
  @BindView(R.id.btn_positive) SimpleButton btnPositive;
  @BindView(R.id.btn_negative) SimpleButton btnNegative;
  private String msg;
  /**
   * Centred by default; false switches the message to start alignment in onCreate.
   */
  private boolean isCentralTxt = true;
  private PromptDialogButtonListener promptDialogButtonListener;
  private String positiveBtnStr;
  private String negativeBtnStr;

  /**
   * Resolves the string resource at once, so msgResId must be a valid string id.
   */
  public PromptDialog(@NonNull Context context, int msgResId, boolean cancelable,
      PromptDialogButtonListener promptDialogButtonListener) {
    super(context, R.style.dialog);
    this.msg = getContext().getResources().getString(msgResId);
    this.promptDialogButtonListener = promptDialogButtonListener;
    setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }

  public PromptDialog(@NonNull Context context, String msg, boolean cancelable) {
    super(context, R.style.dialog);
    this.msg = msg;
    setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }

  public PromptDialog(@NonNull Context context, String msg, boolean cancelable,
      PromptDialogButtonListener promptDialogButtonListener) {
    super(context, R.style.dialog);
    this.msg = msg;
    this.promptDialogButtonListener = promptDialogButtonListener;
    setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }

  public void setCentralTxt(boolean centralTxt) {
    isCentralTxt = centralTxt;
  }

  /**
   * Touches the bound view directly, so it works only after onCreate has run.
   */
  public void setVisibilityNegative() {
    btnNegative.setVisibility(View.GONE);
  }

  public PromptDialog setPositiveBtnStr(String positiveBtnStr) {
    this.positiveBtnStr = positiveBtnStr;
    return this;
  }

  public PromptDialog setNegativeBtnStr(String negativeBtnStr) {
    this.negativeBtnStr = negativeBtnStr;
    return this;
  }

  public PromptDialog setPromptDialogButtonListener(
      PromptDialogButtonListener promptDialogButtonListener) {
    this.promptDialogButtonListener = promptDialogButtonListener;
    return this;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_prompt);

    ButterKnife.bind(this);

    if (!isCentralTxt) {
      tvMsg.setGravity(Gravity.START);
    }
    tvMsg.setText(msg);

    // Empty or null labels keep the layout's default button text.
    if (!TextUtils.isEmpty(positiveBtnStr)) {
      btnPositive.setText(positiveBtnStr);
    }

    if (!TextUtils.isEmpty(negativeBtnStr)) {
      btnNegative.setText(negativeBtnStr);
    }
  }

  /**
   * Both buttons dismiss the dialog. Cancelling with back or an outside touch never reaches this
   * method, so the listener is not told about it.
   */
  @OnClick({ R.id.btn_negative, R.id.btn_positive }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_negative:
        if (null != promptDialogButtonListener) {
          promptDialogButtonListener.onResult(-1);
        }
        break;

      case R.id.btn_positive:
        if (null != promptDialogButtonListener) {
          promptDialogButtonListener.onResult(1);
        }
        break;
    }

    dismiss();
  }

  public interface PromptDialogButtonListener {
    void onResult(int which);
  }
}
