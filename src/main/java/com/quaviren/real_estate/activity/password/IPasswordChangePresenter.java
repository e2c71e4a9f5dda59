/*
 * Presenter contract for password change, inheriting InternetEmptyPresenter's callbacks unchanged.
 */
package com.quaviren.real_estate.activity.password;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IPasswordChangePresenter extends InternetEmptyPresenter {
}
