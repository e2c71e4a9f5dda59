/*
 * Lazily created singleton that supplies OSS federation credentials. Each getFederationToken call
 * does a blocking GET to the STS url from OSSConfig and builds a token from the JSON answer. Every
 * failure, whether network, parsing or a missing key, reaches the caller as a ClientException.
 */
package com.teldavo.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches temporary OSS credentials from the STS url. The answer carries AccessKeyId,
 * AccessKeySecret, SecurityToken and Expiration (ISO 8601, UTC), inside DATA when the server uses
 * the app's envelope.
 */
public class STSGetter extends OSSFederationCredentialProvider {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile STSGetter mInstance;
    /**
     * Its own client with OkHttp's defaults, not the one DefaultClientFactory builds, so these
     * calls get no logging and no custom timeouts.
     */
    private final OkHttpClient client = new OkHttpClient();

    private STSGetter() {
    }

    public static STSGetter getInstance() {
        if (mInstance == null) {
            synchronized (STSGetter.class) {
                if (mInstance == null)
                    mInstance = new STSGetter();
            }
        }
        return mInstance;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        Request request = new Request.Builder().url(OSSConfig.getInstance().getSTSUrl()).build();
        // Blocks the calling thread until the answer arrives; try-with-resources closes the
        // response on every path.
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // Only an explicit false STS flag counts as refusal, and a missing flag means success:
            // {"STS":false,"MSG":"x"} throws ClientException("x").
            if (json.has("STS") && !json.optBoolean("STS"))
                throw new ClientException(json.optString("MSG", "get sts failed"));
            // Takes the fields from DATA when the envelope is used, else from the top level.
            JSONObject data = json.has("DATA") ? json.getJSONObject("DATA") : json;
            return new OSSFederationToken(data.getString("AccessKeyId"), data.getString("AccessKeySecret"),
                    data.getString("SecurityToken"), data.getString("Expiration"));
        } catch (ClientException e) {
            // Rethrown as is so a refusal is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // IO errors, bad JSON and missing keys are all wrapped, so callers only handle
            // ClientException.
            throw new ClientException(e);
        }
    }
}
