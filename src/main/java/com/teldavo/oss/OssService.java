/*
 * Lazily created singleton that holds one OSS client. getOssClient returns null until initClient
 * has run. The client uses OSSConfig's timeouts, concurrency and retry limits, and the STSGetter
 * singleton as its credential provider.
 */
package com.teldavo.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;

public class OssService {

    private static volatile OssService mInstance;
    private volatile OSS oss;


    private OssService() {
    }

    // Builds the client on the caller's thread (the init data's worker), once.
    public synchronized void initClient(Context context) {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(OSSConfig.CONNECT_TIMEOUT); // 连接超时
            conf.setSocketTimeout(OSSConfig.SOCKET_TIMEOUT); // socket超时
            conf.setMaxConcurrentRequest(OSSConfig.MAX_CONCURRENT_REQUEST); // 最大并发请求数
            conf.setMaxErrorRetry(OSSConfig.MAX_ERROR_RETRY); // 失败后最大重试次数
            // Turns on the SDK's log output for every client built here.
            OSSLog.enableLog();
            oss = new OSSClient(context, OSSConfig.ENDPOINT, STSGetter.getInstance(), conf);
        }
    }

    public static OssService getInstance() {
        if (mInstance == null) {
            synchronized (OssService.class) {
                if (mInstance == null)
                    mInstance = new OssService();
            }
        }
        return mInstance;
    }

    public OSS getOssClient() {
        return oss;
    }
}
