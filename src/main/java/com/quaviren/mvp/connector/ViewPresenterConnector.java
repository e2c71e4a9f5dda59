/*
 * Contract for binding a view to its presenter and releasing it later.
 */
package com.quaviren.mvp.connector;

import com.quaviren.annotations.source.IContract;

public interface ViewPresenterConnector<V extends IContract.IView> {
    void attachView(V view);

    void detachView();
}
