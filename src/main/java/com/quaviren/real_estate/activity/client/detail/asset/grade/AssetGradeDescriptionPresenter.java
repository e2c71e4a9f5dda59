/*
 * Loads the grade's title, stars, discount and description from page data into a module and pushes
 * them to the view. initModule must run before resetView, because resetView reads the module
 * without a null check. releaseModule detaches the module, drops it and can be called again
 * without harm.
 */
package com.quaviren.real_estate.activity.client.detail.asset.grade;

import com.quaviren.mvp.base.Presenter;

final class AssetGradeDescriptionPresenter extends Presenter<IAssetGradeDescriptionView> implements IAssetGradeDescriptionPresenter {

    private AssetGradeDescriptionModule module;

    @Override
    protected void resetView() {
        this.getView().setTitleText(module.getTitle());
        this.getView().setStarsText(module.getStars());
        this.getView().setDiscountText(module.getDiscount());
        this.getView().setWebViewContent(module.getDescription());
    }

    @Override
    public void initModule() {
        this.module = new AssetGradeDescriptionModule();
        this.module.attachPresenter(this);
        // A missing key becomes an empty string. A value that is present must be a String, or the
        // cast throws.
        this.module.setTitle((String) perPageData.getOrDefault("title", ""));
        this.module.setDiscount((String) perPageData.getOrDefault("discount", ""));
        this.module.setStars((String) perPageData.getOrDefault("stars", ""));
        this.module.setDescription((String) perPageData.getOrDefault("description", ""));
    }

    @Override
    public void releaseModule() {
        if (this.module != null) {
            this.module.detachPresenter();
            this.module = null;
        }

    }
}
