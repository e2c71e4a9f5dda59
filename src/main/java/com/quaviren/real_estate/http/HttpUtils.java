/*
 * Keeps one shared OkHttpClient and a cache of Retrofit instances keyed by base URL. It also
 * offers static helpers that unwrap the server's JSON envelope of STS, CODE, MSG and DATA.
 * getInstance creates the singleton lazily. getRetrofit builds a Retrofit for a URL on its first
 * request and reuses it afterwards, and every instance shares the one client.
 */
package com.quaviren.real_estate.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.DefaultClientFactory;
import com.quaviren.rxhttp.DefaultRetrofitFactory;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class HttpUtils {

  private static volatile HttpUtils mInstance;

  private HashMap<String, Retrofit> retrofitHashMap;

  private final OkHttpClient client;

  /**
   * Missing keys fall back to org.json defaults: false, 0 and an empty string. Malformed JSON
   * throws JSONException.
   */
  public static HttpResult mapperResult(String responseString) throws JSONException {
    HttpResult httpResult = new HttpResult();
    JSONObject jsonObject = new JSONObject(responseString);
    httpResult.setSTS(jsonObject.optBoolean("STS"));
    httpResult.setCODE(jsonObject.optInt("CODE"));
    httpResult.setMSG(jsonObject.optString("MSG"));
    httpResult.setDATA(jsonObject.optString("DATA"));
    return httpResult;
  }

  public static <T> T mapperResult(String responseString, Class<T> tClass) throws JSONException {
    JSONObject jsonObject = new JSONObject(responseString);

    // optString yields DATA's JSON text even when DATA is an object or array, and JsonUtil then
    // parses that text into the target type.
    return JsonUtil.fromJson(jsonObject.optString("DATA"), tClass);
  }

  public static <T> List<T> mapperListResult(String responseString, TypeToken<List<T>> listType) throws JSONException {
    JSONObject jsonObject = new JSONObject(responseString);

    return JsonUtil.fromJson(jsonObject.optString("DATA"), listType);
  }

  public static boolean isWifiProxy() {
    String proxyAddress = System.getProperty("http.proxyHost");
    String portStr = System.getProperty("http.proxyPort");
    // A missing port is treated as -1, which counts as no proxy.
    int proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
    return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
  }

  private HttpUtils(OkHttpClient client) {
    this.client = client;
    retrofitHashMap = new HashMap<>();
  }

  public static HttpUtils getInstance() {
    // Reading the volatile field into a local keeps the fast path to one read. The second check
    // inside the lock stops two threads from creating separate instances.
    HttpUtils inst = mInstance;
    if (inst == null) {
      synchronized (HttpUtils.class) {
        inst = mInstance;
        if (inst == null) {
          inst = new HttpUtils(new DefaultClientFactory().provide());
          mInstance = inst;
        }
      }
    }

    return inst;
  }

  public void buildBaseUrl(String url) {
    if (!retrofitHashMap.containsKey(url)) {
      retrofitHashMap.put(url, new DefaultRetrofitFactory().provide(client, url));
    }
  }

  public Retrofit getRetrofit(String url) {
    if (retrofitHashMap.containsKey(url)) {
      return retrofitHashMap.get(url);
    }

    buildBaseUrl(url);

    return retrofitHashMap.get(url);
  }

  public Retrofit getRetrofit() {

    String url = "https://api.example/console/api/v1/";

    return getRetrofit(url);
  }
}
