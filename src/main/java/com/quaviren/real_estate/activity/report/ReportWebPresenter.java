/*
 * Presenter for the report web screen with no module and empty lifecycle hooks; its only work is
 * initWebView, which ReportWebActivity calls before loading the page. It sets the activity
 * window's soft keyboard mode and the WebView settings for wide viewport, overview scaling, zoom
 * controls, UTF-8 text, cache-first loading, DOM storage, and a database and app cache stored
 * under the app's files directory.
 */
package com.quaviren.real_estate.activity.report;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.widget.HtmlView;

final class ReportWebPresenter extends Presenter<IReportWebView> implements IReportWebPresenter {

    @Override
    public void initModule() {

    }

    void initWebView(HtmlView webView) {

        // 默认隐藏软键盘，弹出时调整布局大小
        ((Activity) getView()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);  //解决webview页面显示宽度问题
        webSettings.setLoadWithOverviewMode(true); //解决webview页面显示宽度问题

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.setDefaultTextEncodingName("UTF-8"); //设置编码格式
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, so a report page
        // may show older content until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存，没有缓存时才请求网络
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染优先级

        // 设置缓存相关
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database and the app cache share one folder, e.g. the files directory followed by
        // /webcache.
        String dbPath = ((Activity) getView()).getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(dbPath);
        webSettings.setAppCachePath(dbPath);
        webSettings.setAppCacheEnabled(true);

        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    protected void resetView() {

    }

    @Override
    public void releaseModule() {

    }
}
