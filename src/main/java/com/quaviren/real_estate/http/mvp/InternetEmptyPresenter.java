/*
 * Presenter callbacks for a request that returns no data: plain success, failure with an
 * ApiException, and showing or dismissing a loading dialog.
 */
package com.quaviren.real_estate.http.mvp;

import com.quaviren.annotations.source.IContract;
import com.quaviren.rxhttp.exception.ApiException;

public interface InternetEmptyPresenter extends IContract.IPresenter {

    public void onSuccess();

    public void onFailed(ApiException exception);

    public void showLoadingDialog();

    public void dismissLoadingDialog();
}
