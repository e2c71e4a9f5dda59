package com.quaviren.picture.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * App module from which Glide's annotation processor generates GlideApp (with the options of
 * CustomGlideExtension).
 */
@GlideModule
public final class PictureGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
