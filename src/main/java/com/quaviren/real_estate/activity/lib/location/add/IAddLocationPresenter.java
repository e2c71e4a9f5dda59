/*
 * Callback contract the module reports to, with no methods beyond its parent.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IAddLocationPresenter extends InternetEmptyPresenter {
}
