/*
 * Downloads one file over Retrofit to a fixed path on external storage and relays progress, errors
 * and completion on the main thread to one optional ProgressListener. startDownload builds an
 * OkHttp client that carries a DownloadInterceptor given this manager, and download then streams
 * the body on IO threads into the save path. onProgressCallback folds each report into the single
 * shared DownloadInfo before posting it. Every download shares that DownloadInfo, output file and
 * listener.
 */
package com.quaviren.rxhttp.download;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.quaviren.logger.Logger;
import com.quaviren.rxhttp.DefaultRetrofitFactory;
import com.quaviren.rxhttp.HttpConfig;
import com.quaviren.rxhttp.RetryWhenNetworkException;
import com.quaviren.rxhttp.download.api.DownloadApi;
import com.quaviren.rxhttp.download.bean.DownloadInfo;
import com.quaviren.rxhttp.download.file.FileUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class DownloadManager implements DownloadProgressListener{
    private static final String TAG = "DownloadManager";
    /**
     * Resolved once at class load from the external storage root; the downloaded file lands here
     * under a fixed name.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/real_estate_app/";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DownloadManager mInstance;
    private File outFile;
    private DownloadInfo info;
    private DownloadApi api;
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
    /**
     * May be null or replaced at any time, so every callback checks it first.
     */
    private ProgressListener listener;
    private long currentRead;
    private Disposable subscribe;

    private DownloadManager() {
        info = new DownloadInfo();
        outFile = new File(CACHE_DIR + "real_estate.apk");
        info.setSavePath(outFile.getAbsolutePath());
    }

    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * When info already holds a larger length than this response reports, the gap is added to
     * read: with stored 1000, reported 600 and read 100, read becomes 500. Otherwise the reported
     * length is stored. The listener reads info when the main-thread task runs, so it may see
     * later values than this call's.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onProgressCallback(long read, long contentLength, boolean done) {
        Logger.d("progress:", "read = " + read + "contentLength = " + contentLength);
        if (info.getContentLength() > contentLength)
            read += info.getContentLength() - contentLength;
        else
            info.setContentLength(contentLength);
        info.setReadLength(read);
        // just(1) only serves to hop to the main thread; the returned Disposable is dropped, hence
        // the lint suppression.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (listener != null){
                        listener.progress(info.getReadLength(), info.getContentLength(), done);
                    }
                });

    }

    /**
     * Builds a new client on every call, with 5-second connect, read and write timeouts. Only the
     * first call's service is kept: once api is set, the service stored in info is reused, and
     * later clients go unused.
     */
    public void startDownload(String url){
        info.setUrl(url);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new DownloadInterceptor(this));
        OkHttpClient client = builder.build();
        DefaultRetrofitFactory retrofitFactory = new DefaultRetrofitFactory();
        Retrofit retrofit = retrofitFactory.provide(client, HttpConfig.getInstance().getBASE_URL());
        if (api == null){
            api = retrofit.create(DownloadApi.class);
            info.setDownloadService(api);
        }else
            api = info.getDownloadService();
        download();
    }

    /**
     * map writes the whole body before emitting info, so onNext fires only after the write. Any
     * failure reaches the error branch after ExceptionEngine converts it, and completion calls
     * finish.
     */
    private void download(){
        Logger.d(TAG, "download " + info.toString());
        subscribe = api.download(info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenNetworkException())
                .map(responseBody -> {
                    try {
                        FileUtil.write(responseBody, new File(info.getSavePath()), info);
                    } catch (IOException e) {
                        Logger.e(TAG, "IOExection: " + e.getMessage());
                        // Rethrown so the stream ends in the error branch instead of emitting info
                        // as if the write succeeded.
                        throw e;
                    }
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadInfo -> {
                            Logger.d(TAG, "onNext");
                        },
                        throwable -> {
                            ApiException apiException = ExceptionEngine.exceptionHandler(throwable);
                            apiException.printStackTrace();
                            if (listener != null){
                                listener.error(apiException);
                            }
                        },
                        () -> {
                            Logger.d(TAG, "complete");
                            if (listener != null){
                                listener.finish();
                            }
                        });

    }


    /**
     * Main-thread callbacks: converted error, running byte counts with a done flag, and
     * completion.
     */
    public interface ProgressListener{

        void error(ApiException e);

        void progress(long readLength, long length, boolean done);

        void finish();
    }

}
