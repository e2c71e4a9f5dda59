/*
 * Shows one asset's details and its image grid, while an AssetDetailPresenter does the loading and
 * editing work. initView sets the presenter's state first, styles the labels, binds the image
 * adapter and starts the detail request. The presenter then fills the fields through the set
 * methods and calls editable and showBtnPic. Image grid taps, the add-image button, the grade and
 * map fields and the submit-picture button all forward to the presenter. Picker results return
 * through onActivityResult, which adds or replaces images and shows the submit-picture button when
 * the added or returned images carry a cancel mark.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.real_estate.utils.GetPictureUtil;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.GridSpacingItemDecoration;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

import java.util.List;

public class AssetDetailActivity extends BaseActivity<IAssetDetailView, AssetDetailPresenter> implements IAssetDetailView {

    @BindView(R.id.topbar_asset_detail)
    TopBarView topbarAssetDetail;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_asset_name_title)
    TextView tvAssetNameTitle;
    @BindView(R.id.tv_asset_name)
    TextView tvAssetName;
    @BindView(R.id.tv_asset_type_title)
    TextView tvAssetTypeTitle;
    @BindView(R.id.tv_asset_type)
    TextView tvAssetType;
    @BindView(R.id.tv_asset_cert_id_title)
    TextView tvAssetCertIdTitle;
    @BindView(R.id.tv_asset_cert_id)
    TextView tvAssetCertId;
    @BindView(R.id.tv_cert_type_title)
    TextView tvCertTypeTitle;
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.tv_mort_type_title)
    TextView tvMortTypeTitle;
    @BindView(R.id.tv_mort_type)
    TextView tvMortType;
    @BindView(R.id.tv_asset_state_title)
    TextView tvAssetStateTitle;
    @BindView(R.id.tv_asset_state)
    TextView tvAssetState;
    @BindView(R.id.tv_asset_grade_title)
    TextView tvAssetGradeTitle;
    @BindView(R.id.tv_asset_grade)
    TextView tvAssetGrade;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_google_map_title)
    TextView tvGoogleMapTitle;
    @BindView(R.id.tv_google_map)
    TextView tvGoogleMap;
    @BindView(R.id.tv_evaluation_title)
    TextView tvEvaluationTitle;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    /**
     * Shown or removed by editable.
     */
    @BindView(R.id.btn_add_image)
    ImageView btnAddImage;
    /**
     * Slid into place by setStartAnimation.
     */
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * Submits image changes; it stays hidden until an image change leaves something to submit.
     */
    @BindView(R.id.btn_submit_picture)
    SimpleButton btnPic;

    @Override
    protected int attachResource() {
        return R.layout.layout_asset_detail_activity;
    }

    @Override
    protected AssetDetailPresenter createPresenter() {
        return new AssetDetailPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }


    @Override
    protected void initView() {
        // Runs first so the state is in place before the adapter is bound and the detail is
        // requested.
        mPresenter.setState();

        // No image changes exist yet, so the submit-picture button starts hidden.
        showBtnPic(false);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E20000"));

        // Both titles get a "(*)" suffix, and the span covers exactly those three characters. For
        // a 5-character title it runs from index 5 to 8, the end of the string.
        SpannableString ss = new SpannableString(getString(R.string.asset_grade) + "(*)");
        SpannableString ss2 = new SpannableString(getString(R.string.google_map) + "(*)");

        ss.setSpan(colorSpan, getString(R.string.asset_grade).length(), getString(R.string.asset_grade).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss2.setSpan(colorSpan, getString(R.string.google_map).length(), getString(R.string.google_map).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvAssetGradeTitle.setText(ss);
        tvGoogleMapTitle.setText(ss2);

        // One typeface from the app's assets is shared by every label and value below.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font/tahoma.ttf");//根据路径得到Typeface

        tvAssetNameTitle.setTypeface(typeface);
        tvAssetName.setTypeface(typeface);
        tvAssetCertIdTitle.setTypeface(typeface);
        tvAssetCertId.setTypeface(typeface);
        tvCertTypeTitle.setTypeface(typeface);
        tvCertType.setTypeface(typeface);
        tvMortTypeTitle.setTypeface(typeface);
        tvMortType.setTypeface(typeface);
        tvAssetStateTitle.setTypeface(typeface);
        tvAssetState.setTypeface(typeface);
        tvAssetGradeTitle.setTypeface(typeface);
        tvAssetGrade.setTypeface(typeface);
        tvAddressTitle.setTypeface(typeface);
        tvAddress.setTypeface(typeface);
        tvGoogleMapTitle.setTypeface(typeface);
        tvGoogleMap.setTypeface(typeface);
        tvEvaluationTitle.setTypeface(typeface);
        tvEvaluation.setTypeface(typeface);
        tvAssetTypeTitle.setTypeface(typeface);
        tvAssetType.setTypeface(typeface);
        tvDetailTitle.setTypeface(typeface);
        tvImageTitle.setTypeface(typeface);

        // The left button closes the screen; the right button has no action.
        topbarAssetDetail.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        //绑定 adapter
        mPresenter.initAdapter(rvImage);

        //联网查数据
        mPresenter.getAssetDetail();

        // Both buttons only forward to the presenter; their visibility is set through showBtnPic
        // and editable.
        btnPic.setOnClickListener(v -> {
            mPresenter.submitPictureChange();
        });

        btnAddImage.setOnClickListener(v -> {
            mPresenter.addImage();
        });

    }

    /**
     * After the base start animation, the content area slides up from 650 dp below to its layout
     * position over 800 ms, easing in and out.
     */
    @Override
    public void setStartAnimation() {
        super.setStartAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(llArea, "translationY", MeasureUtils.dp2px(650), 0).setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }


    /**
     * Butter Knife binds these clicks. The grade field opens the presenter's grade dialog, and the
     * map field shows location detail.
     */
    @OnClick({R.id.tv_asset_grade, R.id.tv_google_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_asset_grade:
                mPresenter.showGradeDialog();
                break;
            case R.id.tv_google_map:
                // show detail
                mPresenter.showLocationDetail();
                break;
        }
    }

    /**
     * Grid item taps go to showDetailOrAddPicture and cancel marks go to removeItem, both by
     * adapter position; the grid has three columns.
     */
    @Override
    public void bindImageRvAdapter(PhotoMultiUploadRvAdapter adapter) {
        adapter.setOnRvItemListeners(new PhotoMultiUploadRvAdapter.OnRvItemListeners() {
            @Override
            public void OnItemClickListener(int position) {
                mPresenter.showDetailOrAddPicture(position);
            }

            @Override
            public void OnItemClickCancelListener(int position) {
                mPresenter.removeItem(position);
            }
        });
        //绑定布局管理器
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        //绑定分隔线
        rvImage.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        //绑定适配器
        rvImage.setAdapter(adapter);
    }

    /**
     * Plain setters the presenter calls to fill the fields; each writes its text unchanged.
     */
    @Override
    public void setAssetNameText(String AssetNameText) {
        tvAssetName.setText(AssetNameText);
    }

    @Override
    public void setAssetTypeText(String AssetTypeText) {
        tvAssetType.setText(AssetTypeText);
    }

    @Override
    public void setCertIDText(String CertIDText) {
        tvAssetCertId.setText(CertIDText);
    }

    @Override
    public void setCertTypeText(String CertTypeText) {
        tvCertType.setText(CertTypeText);
    }

    @Override
    public void setMortStateText(String MortStateText) {
        tvMortType.setText(MortStateText);
    }

    @Override
    public void setAssetStateText(String AssetStateText) {
        tvAssetState.setText(AssetStateText);
    }

    @Override
    public void setEvaluationText(String EvaluationText) {
        tvEvaluation.setText(EvaluationText);
    }

    @Override
    public void setAddressText(String AddressText) {
        tvAddress.setText(AddressText);
    }

    @Override
    public void setAssetGradeTitle(String AssetGradeTitle) {
        // The literal text "null" shows as empty; the argument itself must not be null, since
        // equals is called on it.
        if (AssetGradeTitle.equals("null")) {
            tvAssetGrade.setText("");
        } else {
            tvAssetGrade.setText(AssetGradeTitle);
        }
    }

    @Override
    public void setGoogleMapText(String GoogleMapText) {
        tvGoogleMap.setText(GoogleMapText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 60000; this branch does not check RESULT_OK. Each picked library
        // image is added as already uploaded, flagged as library, with local path "-1" and a
        // cancel mark. As in the REQUEST_LIB_PICTURE branch, an added image shows the submit button.
        if (requestCode == 60000 && resultCode == 60000) {
            // The list is read under "selectPhotoList", and data must be non-null here. showBtnPic
            // runs once per image, so an empty list leaves the button as it was.
            List < PictureLib > list = (List<PictureLib>) data.getSerializableExtra("selectPhotoList");
            for (int i = 0; i < list.size(); i++) {
                PictureLib p = list.get(i);
                ImageListBean image = new ImageListBean();
                image.setImageUrlPathValue( p.getImg_path());
                image.setImageLocalPath("-1");
                image.setIs_lib(1);
                image.setOrientation(p.getOrientation());
                image.setUploadSource( p.getImage_source());
                image.setIsUploadSuccess(true);
                image.setShowCancel(true);
                mPresenter.getSelectResultPicture(image);
                showBtnPic(true);
            }
        }

        // Library picker result. It builds images the same way as above, but requires RESULT_OK
        // and reads the list under "select_photo_list".
        if (requestCode == GetPictureUtil.REQUEST_LIB_PICTURE && resultCode == RESULT_OK) {
            List< PictureLib > list = (List<PictureLib>) data.getSerializableExtra("select_photo_list");
            for (int i = 0; i < list.size(); i++) {
                PictureLib p = list.get(i);
                ImageListBean image = new ImageListBean();
                image.setImageUrlPathValue( p.getImg_path());
                image.setImageLocalPath("-1");
                image.setIs_lib(1);
                image.setOrientation(p.getOrientation());
                image.setUploadSource( p.getImage_source());
                image.setIsUploadSuccess(true);
                image.setShowCancel(true);
                mPresenter.getSelectResultPicture(image);
                showBtnPic(true);
            }
        }

        if (requestCode == 30001 && resultCode == RESULT_OK) {
            // Request 30001 returns the whole image list, which replaces the one shown.
            List<ImageListBean> imageList = (List<ImageListBean>) data.getSerializableExtra("image_list");
            // The button is hidden first and shown again only if some image has a cancel mark. For
            // three images where only the second has one, the loop shows it at the second and
            // stops.
            showBtnPic(false);
            for (ImageListBean image : imageList) {
                if (image.isShowCancel()) {
                    showBtnPic(true);
                    break;
                }
            }
            mPresenter.setShowImageList(imageList);
        }
    }


    @Override
    public void showBtnPic(boolean flg) {
        // GONE takes the button out of the layout rather than just hiding it.
        btnPic.setVisibility(flg ? View.VISIBLE : View.GONE);

    }

    @Override
    public void editable(boolean flg) {
        // Editing on shows the add-image button and makes the grade field clickable; editing off
        // removes the button and makes the field unclickable.
        btnAddImage.setVisibility(flg ? View.VISIBLE : View.GONE);
        tvAssetGrade.setClickable(flg);
    }

}
