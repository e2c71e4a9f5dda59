package com.quaviren.mvp.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaviren.annotations.source.IContract;
import com.quaviren.mvp.connector.ViewPresenterConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * Base presenter: holds the attached view and the data handed over by the previous page.
 */
public abstract class Presenter<V extends IContract.IView> implements ViewPresenterConnector<V>, IContract.IPresenter {

    /**
     * Extras of the launching intent (and, for fragments, their arguments), filled by getPrePageData.
     */
    protected final Map<String, Object> perPageData = new HashMap<>();

    private V view;

    /**
     * The attached view; null after detachView.
     */
    public V getView() {
        return view;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Copies the previous page's extras into perPageData. A fragment view reads its host
     * activity's intent and then its own arguments.
     */
    public void getPrePageData() {
        if (view instanceof Activity) {
            putAll(((Activity) view).getIntent() == null ? null : ((Activity) view).getIntent().getExtras());
        } else if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            Activity host = fragment.getActivity();
            if (host != null && host.getIntent() != null) {
                putAll(host.getIntent().getExtras());
            }
            putAll(fragment.getArguments());
        }
    }

    private void putAll(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            perPageData.put(key, bundle.get(key));
        }
    }

    public abstract void initModule();

    public abstract void releaseModule();

    protected abstract void resetView();
}
