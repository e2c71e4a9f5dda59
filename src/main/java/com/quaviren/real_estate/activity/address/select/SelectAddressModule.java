/*
 * Fetches the child address nodes of a given parent id from the server and appends them, parsed,
 * to a list the module keeps. It reports loading, success and failure through its data callback.
 * The request uses the current user's uid and token. The result is read from the response
 * envelope's STS, MSG, CODE and DATA fields, and each node's localized names come from a nested
 * JSON text. Success carries no data, so the parsed nodes are only reachable through
 * getAddressSelectList.
 */
package com.quaviren.real_estate.activity.address.select;

import android.text.TextUtils;

import com.quaviren.mvp.base.Module;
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
 * Modular implementation
 */
final class SelectAddressModule extends Module<ISelectAddressPresenter> {

    /**
     * The getter returns this list by reference. Each request appends to it and never clears it,
     * so entries stay until a caller clears the list or replaces it through the setter.
     */
    private List<AddressSelectBean> addressSelectList = new ArrayList<>();


    public List<AddressSelectBean> getAddressSelectList() {

        return addressSelectList;
    }

    public void setAddressSelectList(List<AddressSelectBean> addressSelectList) {
        this.addressSelectList = addressSelectList;
    }

    void getSelectAddress(String pid) {
        // The request runs on the io scheduler, and everything after observeOn runs on the main
        // thread, including the body reading and parsing in map. The loading dialog opens on
        // subscription and closes on completion.
        HttpUtils.getInstance().getRetrofit("https://realestate.example/console/api/v1/").create(AssetApi.class)
                .getAddressList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getUserToken(), pid)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {

                    // The body can be read only once, so it is kept in a string before parsing.
                    String body = responseBody.string();
                    final JSONObject json = new JSONObject(body);
                    // optBoolean gives false when STS is missing or not a boolean, so such a
                    // response is treated as an error. optInt gives 0 when CODE is missing.
                    boolean isSuccess = json.optBoolean("STS");
                    if (!isSuccess) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }

                    // optString returns an empty string when DATA is missing, and the text "null"
                    // when DATA is a JSON null. Both forms are checked below.
                    String data = json.optString("DATA");

                    // These cases count as success with nothing appended, so the caller gets
                    // onSuccess with the list unchanged.
                    if (data.equals("null") || data.equals("{}") || data.equals("[]")
                            || data.isEmpty()) {
                        return true;
                    }

                    try {

                        // DATA must be a JSON array. Any other content fails here and turns into
                        // the JSONException below.
                        JSONArray jsonArray = new JSONArray(data);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // An element that is not an object gives null here, and the next call
                            // then throws. Nodes appended before that point stay in the list even
                            // though the request as a whole fails.
                            JSONObject addressObj = jsonArray.optJSONObject(i);
                            AddressSelectBean addressSelect = new AddressSelectBean();
                            addressSelect.setUid(addressObj.optString("uid"));
                            addressSelect.setNodeText(addressObj.optString("node_text"));
                            //node_text_alias
                            String node_text_alias = addressObj.optString("node_text_alias");
                            addressSelect.setNodeTextAlias(node_text_alias);
                            // The alias is a JSON text holding an object keyed by language code.
                            // Keys other than the three listed are ignored, and the "" +
                            // concatenation turns non-string values into text.
                            if (!TextUtils.isEmpty(node_text_alias)) {

                                JSONObject obj = new JSONObject(node_text_alias);

                                for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {

                                    String key = "" + iterator.next();
                                    switch (key) {
                                        case "zh_cn":
                                            addressSelect.setZh_cn("" + obj.get(key));
                                            break;
                                        case "kh":
                                            addressSelect.setKh("" + obj.get(key));
                                            break;
                                        case "en":
                                            addressSelect.setEn("" + obj.get(key));
                                            break;

                                    }
                                }
                            }


                            addressSelectList.add(addressSelect);
                        }

                        return true;

                    } catch (final Exception e) {
                        e.printStackTrace();
                        throw new JSONException("Failed to data analysis");
                    }

                })
                .subscribe(b -> {
                            getDataCallback().onSuccess();
                        }
                        , throwable -> {
                            // Completion never follows an error, so the dialog is dismissed here.
                            // ExceptionEngine turns the throwable into the form that onFailed
                            // receives.
                            throwable.printStackTrace();
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                        });

    }
}
