/*
 * Holds the four texts shown on the grade description screen. The presenter fills them from page
 * data and reads them back when the view is refreshed. The module is linked to the presenter
 * through the inherited attach and detach calls.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import com.quaviren.mvp.base.Module;

final class AssetGradeDescriptionModule extends Module<IAssetGradeDescriptionPresenter> {

    private String title;
    private String stars;
    private String discount;
    private String description;

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getStars() {
        return stars;
    }

    void setStars(String stars) {
        this.stars = stars;
    }

    String getDiscount() {
        return discount;
    }

    void setDiscount(String discount) {
        this.discount = discount;
    }

    String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }
}
