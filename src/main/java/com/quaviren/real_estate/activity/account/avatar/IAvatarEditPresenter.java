/*
 * Presenter contract for the avatar screen, adding nothing to InternetEmptyPresenter.
 */
package com.quaviren.real_estate.activity.account.avatar;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IAvatarEditPresenter extends InternetEmptyPresenter {
}
