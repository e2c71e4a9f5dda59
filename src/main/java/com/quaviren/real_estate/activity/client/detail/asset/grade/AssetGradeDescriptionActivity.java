/*
 * Shows one asset grade's name, stars, percent and an HTML description on a screen of its own. The
 * presenter supplies each value through the four view callbacks, and the activity only formats and
 * displays them. initView makes the top bar's left button finish the activity. It also sets up the
 * HTML view to fit pages to the screen width, allow zoom and run scripts. Links tapped in the
 * description are handed to whatever app can handle ACTION_VIEW for that URL.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.HtmlView;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public class AssetGradeDescriptionActivity extends BaseActivity<IAssetGradeDescriptionView, AssetGradeDescriptionPresenter> implements IAssetGradeDescriptionView {

    @BindView(R.id.hv_show_detail)
    HtmlView mWvDetail;
    @BindView(R.id.tv_grade_name)
    TextView mTvName;
    @BindView(R.id.tv_grade_stars)
    TextView mTvStars;
    @BindView(R.id.tv_grade_percent)
    TextView mTvPercent;
    @BindView(R.id.topbar_asset_grade)
    TopBarView topBar;



    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected int attachResource() {
        return R.layout.activity_asset_grade_description;
    }

    @Override
    protected AssetGradeDescriptionPresenter createPresenter() {
        return new AssetGradeDescriptionPresenter();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        super.initView();
        // Only the left button does anything; the right button gets an empty handler.
        topBar.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                AssetGradeDescriptionActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        //设置是否可以缩放，默认true
        mWvDetail.getSettings().setSupportZoom(true);
        //设置是否显示缩放按钮，默认false
        mWvDetail.getSettings().setBuiltInZoomControls(true);
        //设置是否支持HTML的“viewport”标签或者使用wide viewport,设置为true时将页面图片修改为手机适合的宽度
        mWvDetail.getSettings().setUseWideViewPort(true);
        //设置布局方式为单列
        mWvDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩小内容以适应屏幕宽度
        mWvDetail.getSettings().setLoadWithOverviewMode(true);
        mWvDetail.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setTitleText(String text) {
        mTvName.setText(text);
    }

    @Override
    public void setDiscountText(String text) {
        // A percent sign is appended, so "15" is shown as "15%" and an empty discount is shown as
        // just "%".
        mTvPercent.setText(String.format("%s%%", text));
    }

    @Override
    public void setStarsText(String text) {
        mTvStars.setText(text);
    }

    @Override
    public void setWebViewContent(String description) {
        mWvDetail.urlClick((String url) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                // If no app can open the link, the exception is only printed and the lambda still
                // returns true.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }).setHtml(addHtmlTag(description));
    }


    /**
     * 实现WebView图片自适应，限制图片最大宽度
     */
    private String addHtmlTag(String description) {
        // Wraps the fragment in a full page whose viewport turns off pinch-zoom and limits images
        // to 320 CSS pixels. A null description is inserted as the text "null".
        return "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
                "<style>img{max-width:320px !important;}</style>" +
                "</head><body>" + description + "</body></html>";
    }
}
