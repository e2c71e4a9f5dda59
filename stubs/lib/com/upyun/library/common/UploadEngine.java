// Stand-in for the UpYun Android SDK (com.upyun.library.common.UploadEngine): FORM API upload over OkHttp.
// Posts policy, authorization and file as multipart to http://v0.api.upyun.com/<bucket>; listeners run on the main thread.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadEngine {
    private static final String HOST = "http://v0.api.upyun.com";
    private static UploadEngine instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UploadEngine getInstance() {
        if (instance == null) instance = new UploadEngine();
        return instance;
    }

    public void formUpload(File file, Map<String, Object> params, String operator, String passwordMd5,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        try {
            Map<String, Object> map = new HashMap<>(params);
            if (!map.containsKey("expiration")) map.put("expiration", System.currentTimeMillis() / 1000 + 1800);
            String bucket = String.valueOf(map.get("bucket"));
            String policy = Base64.encodeToString(new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            StringBuilder toSign = new StringBuilder("POST&/").append(bucket);
            if (map.get("date") != null) toSign.append('&').append(map.get("date"));
            toSign.append('&').append(policy);
            if (map.get("content-md5") != null) toSign.append('&').append(map.get("content-md5"));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(passwordMd5.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            final RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("policy", policy)
                    .addFormDataPart("authorization", "UPYUN " + operator + ":" + signature)
                    .addFormDataPart("file", file.getName(), progressBody(fileBody, progressListener))
                    .build();
            Request request = new Request.Builder().url(HOST + "/" + bucket).post(body).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    complete(completeListener, false, error(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body() != null ? response.body().string() : "";
                    complete(completeListener, response.isSuccessful(), result);
                }
            });
        } catch (Exception e) {
            complete(completeListener, false, error(e));
        }
    }

    private void complete(UpCompleteListener listener, boolean success, String result) {
        if (listener != null) handler.post(() -> listener.onComplete(success, result));
    }

    private static String error(Exception e) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", -1);
        m.put("message", String.valueOf(e.getMessage()));
        return new JSONObject(m).toString();
    }

    private RequestBody progressBody(final RequestBody delegate, final UpProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return delegate.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return delegate.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long now = written;
                        if (listener != null) handler.post(() -> listener.onRequestProgress(now, total));
                    }
                });
                delegate.writeTo(counting);
                counting.flush();
            }
        };
    }
}
