/*
 * Callbacks through which the presenter hands the description screen its four display values.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import com.quaviren.annotations.source.IContract;

interface IAssetGradeDescriptionView extends IContract.IView {
    void setTitleText(String text);

    void setDiscountText(String text);

    void setStarsText(String text);

    void setWebViewContent(String description);
}
