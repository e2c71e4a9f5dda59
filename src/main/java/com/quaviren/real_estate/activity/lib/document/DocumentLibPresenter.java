/*
 * Copies the member and library numbers from the page data into a DocumentLibModule when the
 * module is created. It then forwards them in a Bundle to the library screen the user picks:
 * online pictures, offline pictures or locations. Each navigation writes the same two keys that
 * initModule reads. The view must be a BaseActivity, because every navigation casts it to one.
 */
package com.quaviren.real_estate.activity.lib.document;

import android.content.Intent;
import android.os.Bundle;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.activity.lib.location.LocationLibActivity;
import com.quaviren.real_estate.activity.lib.picture.PictureLibActivity;
import com.quaviren.real_estate.activity.lib.picture.offline.OfflinePictureLibActivity;

final class DocumentLibPresenter extends Presenter<IDocumentLibView> implements IDocumentPresenter {
    private DocumentLibModule module;

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new DocumentLibModule();
        module.attachPresenter(this);
        // A missing key yields the empty string. A non-String value under the key would make the
        // cast throw ClassCastException.
        module.setMemberId((String) perPageData.getOrDefault("member_id", ""));
        module.setmLibId((String) perPageData.getOrDefault("lib_id", ""));
    }

    @Override
    public void releaseModule() {
        // The null check keeps a second release, or a release before initModule, from failing.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    /**
     * 图片資料庫
     */
    void gotoPictureLib() {
        // Requires initModule to have run, because module is null before it and after
        // releaseModule.
        Bundle bundle = new Bundle();
        bundle.putString("member_id", module.getMemberId());
        bundle.putString("lib_id", module.getmLibId());
        ((BaseActivity) getView()).toNextActivity(PictureLibActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 离线图片资料库
     */
    void gotoPictureLibOffline() {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", module.getMemberId());
        bundle.putString("lib_id", module.getmLibId());
        ((BaseActivity) getView()).toNextActivity(OfflinePictureLibActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 視頻資料庫
     */
    void gotoVideoLib() {

    }

    /**
     * 勘查位置
     */
    void gotoLocationLib() {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", module.getMemberId());
        bundle.putString("lib_id", module.getmLibId());
        ((BaseActivity) getView()).toNextActivity(LocationLibActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
