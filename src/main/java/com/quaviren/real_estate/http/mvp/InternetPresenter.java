/*
 * Generic presenter callbacks where success delivers the request's result as type T; the failure
 * and loading dialog hooks match the no-data variant.
 */
package com.quaviren.real_estate.http.mvp;

import com.quaviren.annotations.source.IContract;
import com.quaviren.rxhttp.exception.ApiException;

public interface InternetPresenter<T> extends IContract.IPresenter {

    void onSuccess(T data);

    void onFailed(ApiException exception);

    public void showLoadingDialog();

    public void dismissLoadingDialog();
}
