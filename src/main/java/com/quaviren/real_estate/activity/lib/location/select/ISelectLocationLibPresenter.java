/*
 * Callback type the selection module reports to; declares nothing beyond InternetEmptyPresenter.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

public interface ISelectLocationLibPresenter extends InternetEmptyPresenter {
}
