package com.teldavo.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;

public class OssService {

    private static volatile OssService mInstance;
    private OSS oss;


    private OssService() {
    }

    public void initClient(Context context) {
        if (oss == null)
            new Thread(() -> {
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(OSSConfig.CONNECT_TIMEOUT); // 连接超时
                conf.setSocketTimeout(OSSConfig.SOCKET_TIMEOUT); // socket超时
                conf.setMaxConcurrentRequest(OSSConfig.MAX_CONCURRENT_REQUEST); // 最大并发请求数
                conf.setMaxErrorRetry(OSSConfig.MAX_ERROR_RETRY); // 失败后最大重试次数
                OSSLog.enableLog();
                oss = new OSSClient(context, OSSConfig.ENDPOINT, STSGetter.getInstance());
            }).start();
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
