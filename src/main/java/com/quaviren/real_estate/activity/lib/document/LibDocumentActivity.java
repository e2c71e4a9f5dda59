/*
 * Shows a top bar and a menu of four library entries, applies a Tahoma font from the assets to
 * each entry, and hands every entry tap to DocumentLibPresenter. The top bar's left button closes
 * the screen and its right button does nothing.
 */
package com.quaviren.real_estate.activity.lib.document;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public final class LibDocumentActivity
        extends BaseActivity<IDocumentLibView, DocumentLibPresenter>
        implements IDocumentLibView {
    @BindView(R.id.topbar_lib)
    TopBarView topbarLib;
    @BindView(R.id.tv_lib_pic)
    TextView tvLibPic;
    @BindView(R.id.tv_lib_video)
    TextView tvLibVideo;
    @BindView(R.id.tv_lib_location)
    TextView tvLibLocation;
    @BindView(R.id.tv_lib_pic_offline)
    TextView tvLibPicOffline;

    @Override
    protected int attachResource() {
        return R.layout.activity_document_lib;
    }

    @Override
    protected DocumentLibPresenter createPresenter() {
        return new DocumentLibPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The font is loaded once and shared by all four entries. createFromAsset fails with an
        // exception if the asset file is missing.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvLibPic.setTypeface(tf);
        tvLibPicOffline.setTypeface(tf);
        tvLibVideo.setTypeface(tf);
        tvLibLocation.setTypeface(tf);

        topbarLib.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                // The left button closes this screen.
                LibDocumentActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * One handler serves all four entries. The switch on the clicked view's id picks the presenter
     * call, and an unlisted id falls to default and does nothing.
     */
    @OnClick({R.id.tv_lib_location,
            R.id.tv_lib_pic,
            R.id.tv_lib_pic_offline,
            R.id.tv_lib_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lib_location:  //勘查位置
                mPresenter.gotoLocationLib();
                break;
            case R.id.tv_lib_pic:   //图片资料库
                mPresenter.gotoPictureLib();
                break;
            // The offline picture entry opens the offline picture library.
            case R.id.tv_lib_pic_offline:
                mPresenter.gotoPictureLibOffline();
                break;
            case R.id.tv_lib_video: //视频资料库
                mPresenter.gotoVideoLib();
                break;
            default:
                break;
        }
    }
}
