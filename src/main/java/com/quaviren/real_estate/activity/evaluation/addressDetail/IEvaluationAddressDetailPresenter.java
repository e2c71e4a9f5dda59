/*
 * Presenter contract for the address-detail screen; adds nothing beyond IContract.IPresenter.
 */
package com.quaviren.real_estate.activity.evaluation.addressDetail;

import com.quaviren.annotations.source.IContract;

interface IEvaluationAddressDetailPresenter extends IContract.IPresenter {
}
