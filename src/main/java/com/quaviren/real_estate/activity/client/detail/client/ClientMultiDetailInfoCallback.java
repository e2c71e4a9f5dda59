/*
 * Narrows the network-result callback contract to results of type IClientDetail.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import com.quaviren.real_estate.bean.client.IClientDetail;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface ClientMultiDetailInfoCallback extends InternetPresenter<IClientDetail> {
}
