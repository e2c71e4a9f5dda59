/*
 * Marks the presenter contract of the description screen; it adds no methods.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import com.quaviren.annotations.source.IContract;

interface IAssetGradeDescriptionPresenter extends IContract.IPresenter {
}
