/*
 * Shows one client's details beside a map whose fragment lives in the R.id.map container. initView
 * first asks the presenter to set its state. It then gives the labels the Tahoma typeface, wires
 * the map type radio group and the top bar, hides the address and location rows, and only then
 * requests the client detail. The presenter later fills the screen through the setter methods of
 * the view interface. The back and next text buttons step the map through markers, the top bar's
 * left button closes the screen, and the info panel slides up from below when the screen starts.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

@SuppressLint("MissingPermission")
public class ClientMultiAssetDetailActivity extends BaseActivity<IClientMultiAssetDetailView, ClientMultiAssetMultiDetailPresenter> implements IClientMultiAssetDetailView {

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.rg_map_type)
    RadioGroup mRgMapType;
    @BindView(R.id.rl_area)
    ScrollView rlArea;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    private boolean isShow = true;

    private float posX, posY, curPosX, curPosY;
    @BindView(R.id.text_info_area)
    LinearLayout llTextInfoArea;
    @BindView(R.id.tv_cid)
    TextView tvCid;
    @BindView(R.id.tv_display_name)
    TextView tvDisplayName;
    @BindView(R.id.tv_khmer_name)
    TextView tvKhmerName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.Address_area)
    LinearLayout rlAddressArea;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.location_area)
    LinearLayout rlLocationArea;
    @BindView(R.id.topbar_client_detail)
    TopBarView topbarClientDetail;
    @BindView(R.id.deliver)
    View divider;
    @BindView(R.id.deliver_1)
    View divider1;
    @BindView(R.id.deliver_2)
    View divider2;
    @BindView(R.id.deliver_3)
    View divider3;
    @BindView(R.id.deliver_4)
    View divider4;
    @BindView(R.id.tv_resident_address)
    TextView tvResident;
    @BindView(R.id.btn_back)
    TextView tvBack;
    @BindView(R.id.btn_next)
    TextView tvNext;

    @BindView(R.id.location_tag)
    TextView locationTag;
    @BindView(R.id.cid_tag)
    TextView cidTag;
    @BindView(R.id.display_tag)
    TextView displayTag;
    @BindView(R.id.khmer_tag)
    TextView khmerTag;
    @BindView(R.id.phone_tag)
    TextView phoneTag;
    @BindView(R.id.address_tag)
    TextView addressTag;
    @BindView(R.id.resident_address_tag)
    TextView residentTag;
    LinearLayout rvCidArea, rvPhoneArea, rvDisplayArea, rvKhmerArea;
    TextView mapTag;



    @Override
    protected int attachResource() {
        return R.layout.layout_client_asset_detail_activity;
    }

    @Override
    protected ClientMultiAssetMultiDetailPresenter createPresenter() {
        return new ClientMultiAssetMultiDetailPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return R.id.map;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {

        // Called before any view is set up, and well before the detail request that ends initView.
        mPresenter.setState();

        // One Typeface from the app assets is shared by all labels; createFromAsset throws a
        // RuntimeException if font/tahoma.ttf is absent.
        Typeface tf = Typeface.createFromAsset(this.getAssets(),"font/tahoma.ttf");
        locationTag.setTypeface(tf);
        cidTag.setTypeface(tf);
        displayTag.setTypeface(tf);
        khmerTag.setTypeface(tf);
        phoneTag.setTypeface(tf);
        addressTag.setTypeface(tf);
        tvCid.setTypeface(tf);
        tvDisplayName.setTypeface(tf);
        tvKhmerName.setTypeface(tf);
        tvPhone.setTypeface(tf);
        tvAddress.setTypeface(tf);
        tvBack.setTypeface(tf);
        tvNext.setTypeface(tf);
        tvResident.setTypeface(tf);
        residentTag.setTypeface(tf);

        //地图类型选择单选按钮 监听事件绑定
        mRgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to the normal, satellite and hybrid map types; any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_type_normal:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                    case R.id.rb_type_satellite:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;
                    case R.id.rb_type_3D:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                    default:
                        break;
                }
            }
        });

        // A left click closes the screen; the right button does nothing.
        topbarClientDetail.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The address and location rows start hidden; only a later isShowLocationText(true) shows
        // them.
        isShowLocationText(false);

        // Requested last, so the listeners and hidden rows are already in place when the
        // presenter's results arrive.
        mPresenter.getClientDetail();
    }

    @Override
    public void setStartAnimation() {
        // Runs the base start animation first, then also slides the scrolling info panel in.
        super.setStartAnimation();

        // Moves the panel from MeasureUtils.dp2px(650) pixels below its place up to its laid-out
        // position over 800 ms.
        ObjectAnimator textInfoAnimator = ObjectAnimator.ofFloat(rlArea, "translationY",
                MeasureUtils.dp2px(650), 0)
                .setDuration(800);
        // Eases in and out, so the slide starts and ends slowly.
        textInfoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textInfoAnimator.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setCIDText(String cid) {
        tvCid.setText(cid);
    }

    @Override
    public void setDisplayNameText(String displayName) {
        tvDisplayName.setText(displayName);
    }

    @Override
    public void setKhmerNameText(String khmerName) {
        tvKhmerName.setText(khmerName);
    }

    @Override
    public void setPhoneText(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    public void setAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void setAddressTitle(String addressTitle) {
        addressTag.setText(addressTitle);
    }

    @Override
    public void setLocationTitle(String locationTitle) {
        locationTag.setText(locationTitle);
    }

    @Override
    public void setMapMarkLocation(LatLng mapLocation) {
        // Shows the point as latitude, a comma and longitude; for example, 11.5 and 104.9 give
        // "11.5, 104.9".
        tvLocation.setText(mapLocation.latitude + ", " + mapLocation.longitude);
    }

    @Override
    public void setTopbarTitle(String clientHandlerName) {
        topbarClientDetail.setText(clientHandlerName);
    }


    @Override
    public int getMapLayoutId() {
        // Reuses the id from setFragmentContainerResId, R.id.map, so both report the same map
        // slot.
        return setFragmentContainerResId();
    }

    @Override
    public void isShowLocationText(boolean isShow) {
        // Rows and their dividers divider3 and divider4 toggle together, so no divider is left
        // without its row.
        if(isShow) {
            rlAddressArea.setVisibility(View.VISIBLE);
            rlLocationArea.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.VISIBLE);
        } else {
            rlAddressArea.setVisibility(View.GONE);
            rlLocationArea.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        // These two text buttons step between markers, the back one to the previous marker and the
        // next one to the following marker; neither closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                mPresenter.move2LastMarker();
                break;
            case R.id.btn_next:
                mPresenter.move2NextMarker();
                break;
        }
    }

    @Override
    public void setResidentAddress(String residentAddress) {
        tvResident.setText(residentAddress);
    }
}
