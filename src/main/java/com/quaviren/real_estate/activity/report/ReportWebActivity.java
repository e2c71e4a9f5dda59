/*
 * Shows a report web page inside an HtmlView, with a top bar and a bottom row of navigation
 * buttons. initView gives the buttons a font and icons, asks ReportWebPresenter to configure the
 * WebView, attaches the two clients and loads the entry page built from urlWebHead. The clients
 * keep the top-left back button hidden on the entry page, drive the progress bar and copy each
 * page's title into the top bar. The back key and the top-left button both step back through web
 * history before finishing the activity, while the other bottom buttons open the main, library and
 * account screens.
 */
package com.quaviren.real_estate.activity.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountActivity;
import com.quaviren.real_estate.activity.lib.LibActivity;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.widget.HtmlView;

public final class ReportWebActivity extends BaseActivity<IReportWebView, ReportWebPresenter> implements IReportWebView {
    private static final String URL = "http://demo.realestate.example/console/wap/index.php?no_header=1&act=wap_report";
    @BindView(R.id.btn_account)
    Button btnAccount;
    @BindView(R.id.btn_lib)
    Button btnLib;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.btn_task)
    Button btnTask;
    @BindView(R.id.btn_topbar_left)
    ImageButton btnLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.report_npb)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.report_webview)
    HtmlView webView;
    private String urlWebHead = "http://wap.realestate.example/console/wap/";
    private String startUrl;

    @Override
    protected int attachResource() {
        return R.layout.activity_report_web;
    }

    @Override
    protected ReportWebPresenter createPresenter() {
        return new ReportWebPresenter();
    }

    @Override
    protected void initView() {
        // The font is loaded from the assets folder on every initView call and shared by the four
        // buttons and the title.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        btnTask.setTypeface(tf);
        btnReport.setTypeface(tf);
        btnLib.setTypeface(tf);
        btnAccount.setTypeface(tf);
        tvTitle.setTypeface(tf);

        // 底部导航栏切换图标切换
        Drawable drawableTask = getResources().getDrawable(R.drawable.edit_bg_white);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would not appear; each icon is 100 by 100 pixels, placed above the text.
        drawableTask.setBounds(0, 0, 100, 100);
        btnTask.setCompoundDrawables(null, drawableTask, null, null);

        Drawable drawableReport = getResources().getDrawable(R.drawable.main_icon_report);
        drawableReport.setBounds(0, 0, 100, 100);
        btnReport.setCompoundDrawables(null, drawableReport, null, null);

        Drawable drawableLib = getResources().getDrawable(R.drawable.main_lib_normal);
        drawableLib.setBounds(0, 0, 100, 100);
        btnLib.setCompoundDrawables(null, drawableLib, null, null);

        Drawable drawableAccount = getResources().getDrawable(R.drawable.people_bg_white);
        drawableAccount.setBounds(0, 0, 100, 100);
        btnAccount.setCompoundDrawables(null, drawableAccount, null, null);

        // Only the report button gets the blue text colour, marking it as the current section.
        btnReport.setTextColor(getResources().getColor(R.color.colorBgBlue));

        // Settings are applied before the clients are attached and the first URL loads, so cache
        // and zoom options take effect on the first page.
        mPresenter.initWebView(webView);

        webView.setWebChromeClient(new ReportChromeClient());
        webView.setWebViewClient(new ReportWebViewClient());
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // The entry address is urlWebHead plus this query; onPageStarted and onPageFinished
        // rebuild the same string to recognise the entry page, so all three must change together.
        webView.loadUrl(urlWebHead + "index.php?no_header=1&act=wap_report");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当事件为按下后触发
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                //监听返回键
                case KeyEvent.KEYCODE_BACK:
                    //如果当前页面可以后退
                    if (webView.canGoBack()) {
                        //执行后退操作
                        webView.goBack();
                    } else {
                        this.finish();
                    }
                    // Returning true consumes the back key in both branches, so super does not
                    // also finish the activity after a goBack.
                    return true;
            }
        }
        // Keys other than back, and key-up events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //底部导航栏监听事件
    @OnClick({R.id.btn_topbar_left, R.id.btn_lib, R.id.btn_account, R.id.btn_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_task:
                // Each navigation passes an empty Bundle and FLAG_ACTIVITY_SINGLE_TOP to
                // toNextActivity; this activity is not finished here.
                toNextActivity(MainActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_lib:
                toNextActivity(LibActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_account:
                toNextActivity(AccountActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_topbar_left:
                // Same rule as the back key: go back in web history first, and close the screen
                // only when no history is left.
                if (webView.canGoBack()) {
                    //执行后退操作
                    webView.goBack();
                } else {
                    ReportWebActivity.this.finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    private class ReportWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // progressbar
            numberProgressBar.setVisibility(View.GONE);

            // The top bar title follows the loaded page's title.
            tvTitle.setText(view.getTitle());

            // Any page other than the entry page shows the back button; it stays visible until the
            // entry page starts loading again and onPageStarted hides it.
            if (!url.equals(urlWebHead + "index.php?no_header=1&act=wap_report"))
                btnLeft.setVisibility(View.VISIBLE);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Hiding at page start, before loading ends, keeps the button off the entry page while
            // it renders.
            if (url.equals(urlWebHead + "index.php?no_header=1&act=wap_report"))
                btnLeft.setVisibility(View.GONE);

            // progressbar
            numberProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (startUrl != null) {
                if (startUrl.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class ReportChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar, which
            // onPageStarted shows and onPageFinished hides.
            super.onProgressChanged(view, newProgress);
            // progressbar
            numberProgressBar.setProgress(newProgress);
        }
    }
}
