/*
 * Fetches the child nodes of one address entry from the remote service and appends them, parsed,
 * to a list that the presenter reads. getSelectAddress sends the current user's uid and token
 * together with the parent id, runs the request on the io scheduler and delivers the result on the
 * main thread. The loading dialog is shown on subscribe. The STS flag in the response decides
 * between success and failure. DATA is parsed into AddressSelectBean entries that include names
 * per language. Both outcomes are reported back through the attached presenter callback.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import android.text.TextUtils;

import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.address.AddressSelectBean;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe:
 * 集合 请求的结果
 */
final class EvaluationSelectAddressModule extends com.quaviren.mvp.base.Module<IEvaluationSelectAddressPresenter> {

    /**
     * The presenter clears this list before each request and builds its adapter from it, while
     * parsed entries are appended here, so one list is reused across requests.
     */
    private List<AddressSelectBean> addressList = new ArrayList<>();

    public List<AddressSelectBean> getAddressSelectList() {
        return addressList;
    }

    public void setAddressSelectList(List<AddressSelectBean> addressSelectList) {
        this.addressList = addressSelectList;
    }

    /**
     * pid is the uid of the parent entry; the presenter passes "0" for the top level unless the
     * previous page supplied another value.
     */
    void getSelectAddress(String pid) {
        HttpUtils.getInstance()
                .getRetrofit("https://api.example/console/api/v1/")
                .create(AssetApi.class).getAddressList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getUserToken(), pid)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    // The whole body is read into a string once, and the JSON below is parsed from
                    // that string.
                    String body = responseBody.string();
                    JSONObject json = new JSONObject(body);
                    // optBoolean gives false when STS is missing, so a body without the flag
                    // becomes an error. That error carries MSG and CODE, or an empty text and 0
                    // when they are absent.
                    if (!json.optBoolean("STS")) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                    String data = json.optString("DATA");
                    // A missing key gives "" and a JSON null gives "null". These cases, like an
                    // empty object or array, count as having no children: success is reported and
                    // the list stays empty.
                    if (data.equals("null") || data.equals("{}") || data.equals("[]") || data.isEmpty()) {
                        return true;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject addressObj = jsonArray.optJSONObject(i);
                            AddressSelectBean addressSelect = new AddressSelectBean();

                            addressSelect.setUid(addressObj.optString("uid"));
                            addressSelect.setNodeText(addressObj.optString("node_text"));

                            // The alias is a JSON object stored as a string. Only the keys zh_cn,
                            // en and kh are copied; for example, {"en":"X","kh":"Y"} sets en and
                            // kh and leaves zh_cn unset.
                            String node_text_alias = addressObj.optString("node_text_alias");
                            addressSelect.setNodeTextAlias(node_text_alias);
                            if (!TextUtils.isEmpty(node_text_alias)) {
                                JSONObject obj = new JSONObject(node_text_alias);
                                Iterator<String> iterator = obj.keys();
                                while (iterator.hasNext()) {
                                    switch ("" + iterator.next()) {
                                        case "zh_cn":
                                            addressSelect.setZh_cn("" + obj.get("zh_cn"));
                                            break;
                                        case "en":
                                            addressSelect.setEn("" + obj.get("en"));
                                            break;
                                        case "kh":
                                            addressSelect.setKh("" + obj.get("kh"));
                                            break;
                                    }
                                }
                            }

                            addressList.add(addressSelect);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new JSONException("Failed to data analysis");
                    }
                    // The subscriber ignores this boolean; it only needs a value to signal
                    // success.
                    return true;
                })
                .subscribe(b -> getDataCallback().onSuccess(),
                        throwable -> {
                            throwable.printStackTrace();
                            // doOnComplete does not run on error, so the dialog is dismissed here
                            // as well.
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                        });
    }

}
