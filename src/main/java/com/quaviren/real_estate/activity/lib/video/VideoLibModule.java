/*
 * Module typed to IVideoLibPresenter that declares no members of its own.
 */
package com.quaviren.real_estate.activity.lib.video;

import com.quaviren.mvp.base.Module;

final class VideoLibModule extends Module<IVideoLibPresenter> {
}
