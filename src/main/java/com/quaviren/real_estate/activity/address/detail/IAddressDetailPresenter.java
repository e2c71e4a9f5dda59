/*
 * Presenter contract for the address detail screen, adding nothing to the base presenter contract.
 */
package com.quaviren.real_estate.activity.address.detail;

import com.quaviren.annotations.source.IContract;

interface IAddressDetailPresenter extends IContract.IPresenter {

}
