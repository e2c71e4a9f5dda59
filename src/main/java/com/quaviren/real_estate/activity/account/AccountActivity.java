/*
 * Account screen that shows the signed-in user's avatar, name and code, plus the build type and
 * version, and passes taps on to its presenter. The BaseActivity hooks supply the layout and the
 * presenter. initView applies one asset font and sets up the click handlers: the settings row
 * opens the presenter's action menu and the version row starts an update check. The presenter
 * sends user data back through the IAccountActivityView setters.
 */
package com.quaviren.real_estate.activity.account;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.picture.glide.GlideApp;
import com.quaviren.real_estate.BuildConfig;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public class AccountActivity extends BaseActivity<IAccountActivityView, AccountActivityPresenter> implements IAccountActivityView {

    private static final String TAG = "AccountActivity";

    @BindView(R.id.btn_setting)
    RelativeLayout btnSetting;
    @BindView(R.id.btn_version)
    RelativeLayout btnVersion;
    @BindView(R.id.iv_head_icon)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.topbar_account)
    TopBarView topbarAccount;
    @BindView(R.id.tv_id_title)
    TextView tvIdTitle;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_version_title)
    TextView tvVersionTitle;

    @Override
    protected int attachResource() {
        return R.layout.layout_account_activity;
    }

    @Override
    protected AccountActivityPresenter createPresenter() {
        return new AccountActivityPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        // Zero, because this screen hosts no fragment container.
        return 0;
    }

    @Override
    protected void initView() {

        // One Typeface loaded from assets is shared by all six text views, so the font file must
        // exist at this asset path.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvId.setTypeface(tf);
        tvIdTitle.setTypeface(tf);

        tvName.setTypeface(tf);
        tvNameTitle.setTypeface(tf);

        tvVersion.setTypeface(tf);
        tvVersionTitle.setTypeface(tf);

        // Joins the build type and the version name with a hyphen, giving the build type, then
        // "-", then the version name.
        tvVersion.setText(String.format("%s-%s", BuildConfig.BUILD_TYPE, BuildConfig.VERSION_NAME));

        topbarAccount.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The settings row opens the avatar, password and logout menu; the version row asks the
        // server whether a newer build exists.
        btnSetting.setOnClickListener(v ->  mPresenter.showDownSelectDialog());

        btnVersion.setOnClickListener(v -> mPresenter.checkUpdate());

    }

    @Override
    public void setHeadIconImage(String url) {
        // The URL goes through AppUtils with an empty size argument, then Glide centre-crops it
        // and clips it to a circle.
        GlideApp.with(this)
                .load(AppUtils.loadPictureUrlOrSize(url, ""))
                .defaultSetting()
                .centerCrop()
                .circleCrop()
                .into(ivHead);
    }

    @Override
    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setId(String id) {
        tvId.setText(id);
    }

    @Override
    public void setHeadIconImage(int imageRes) {
        // Overload for a local drawable, which bypasses Glide.
        ivHead.setImageResource(imageRes);
    }

}
