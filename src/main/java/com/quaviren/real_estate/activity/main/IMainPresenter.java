/*
 * Presenter contract for MainActivity that adds no methods to IContract.IPresenter.
 */
package com.quaviren.real_estate.activity.main;

import com.quaviren.annotations.source.IContract;

interface IMainPresenter extends IContract.IPresenter {

}
