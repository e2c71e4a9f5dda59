/*
 * Cancelable dialog that shows a location's coordinates with editable address and remark fields,
 * and hands the values to a listener on confirm. The caller constructs it, calls setValue and
 * setConfirmClickListener, then shows it. onCreate inflates the layout, binds the views, copies
 * the stored values into the fields and focuses the address field if it is blank, otherwise the
 * remark field. Confirming needs a nonblank address and remark. The listener gets the latitude and
 * longitude stored by setValue, not the text in the coordinate fields.
 */
package com.quaviren.real_estate.activity.lib.location.dialog;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.SimpleButton;

public class LocationLibAddDialog extends Dialog {
    @BindView(R.id.tv_location_lib_sub_title)
    TextView mTvTitle;
    @BindView(R.id.edit_location_lib_sub_longitude)
    EditText mEditLongitude;
    @BindView(R.id.edit_location_lib_sub_latitude)
    EditText mEditLatitude;
    @BindView(R.id.edit_location_lib_sub_address)
    EditText mEditAddress;
    @BindView(R.id.edit_location_lib_sub_remark)
    EditText mEditRemark;
    @BindView(R.id.btn_location_lib_sub_next)
    SimpleButton btnNext;

    private Context mContext;
    /**
     * Filled by setValue and written into the fields by onCreate; they stay 0.0 and null if
     * setValue was never called.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String remark;
    /**
     * May be null; the next button then validates input but neither reports nor dismisses.
     */
    private OnConfirmClickListener confirmClickListener;

    /**
     * set the on click listener for the next button
     */
    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }


    public LocationLibAddDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // Back cancels the dialog, but a touch outside its window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Call before the first show(), because onCreate copies these values into the fields only
     * once. location must not be null.
     */
    public void setValue(Location location, String addressIn, String remarkIn){
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.address = addressIn;
        this.remark = remarkIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_location_lib);
        ButterKnife.bind(this);

        // "%s" with a double gives the Double.toString form, so a never-set value shows as "0.0".
        mEditLongitude.setText(String.format("%s",longitude));
        mEditLatitude.setText(String.format("%s",latitude));
        mEditAddress.setText(address);
        mEditRemark.setText(remark);

        // Blank address gets focus first so it is filled before the remark; the empty-string
        // prefix does not change the test.
        if (TextUtils.isEmpty(""+mEditAddress.getText().toString().trim())){
            mEditAddress.setFocusable(true);
            mEditAddress.setFocusableInTouchMode(true);
            mEditAddress.requestFocus();
        } else {
            mEditRemark.setFocusable(true);
            mEditRemark.setFocusableInTouchMode(true);
            mEditRemark.requestFocus();
        }
    }

    @OnClick({R.id.btn_location_lib_sub_next, R.id.iv_location_lib_sub_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_lib_sub_cancel:    //close the dialog
                this.dismiss();
                break;
            case R.id.btn_location_lib_sub_next:
                // Both fields are trimmed before the check, so whitespace-only input counts as
                // missing and the dialog stays open.
                if (mEditAddress.getText().toString().trim().isEmpty()
                || mEditRemark.getText().toString().trim().isEmpty()){
                    ToastUtils.show("complete the lost input", Toast.LENGTH_SHORT);
                    break;
                }
                if (confirmClickListener != null) {
                    // Sends trimmed text, so "  Main St " arrives as "Main St"; dismissing happens
                    // only after a listener has been notified.
                    confirmClickListener.onConfirmClick(latitude, longitude,
                            mEditAddress.getText().toString().trim(), mEditRemark.getText().toString().trim());
                    this.dismiss();
                }
                break;

        }
    }

    /**
     * Receives the confirmed values; latitude and longitude are the ones passed to setValue.
     */
    public interface OnConfirmClickListener {
        /**
         * called when the next button is clicked with both address and remark filled in
         */
        void onConfirmClick(double latitude,double longitude, String address, String remark);
    }
}
