/*
 * Registers request options with Glide. Each @GlideOption method takes the current options,
 * applies a placeholder, error image, caching or a bitmap transformation, and returns them for
 * chaining. Callers start with defaultSetting and then add one effect. transform stores one
 * transformation per resource type, so a later effect replaces the centerCrop from defaultSetting
 * rather than stacking on it.
 */
package com.quaviren.picture.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.quaviren.picture.R;
import com.quaviren.picture.glide.transformation.BlurTransformation;
import com.quaviren.picture.glide.transformation.GrayTransformation;
import com.quaviren.picture.glide.transformation.RoundedRectangleTransformation;

/**
 * 全局配置
 */
@GlideExtension
@Excludes(OkHttpLibraryGlideModule.class)
public class CustomGlideExtension {
    /**
     * Private, so the class only holds static options and is never instantiated.
     */
    private CustomGlideExtension(){}

    @GlideOption
    public static BaseRequestOptions<?> defaultSetting(@NonNull BaseRequestOptions<?> options){
        // Shows icon_insert_photo while loading and icon_broken_image on failure;
        // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on disk.
        return options.placeholder(R.drawable.icon_insert_photo)
                .error(R.drawable.icon_broken_image)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
    }

    @GlideOption
    public static BaseRequestOptions<?> transform2Gray(@NonNull BaseRequestOptions<?> options){
        return options.transform(new GrayTransformation());
    }

    @GlideOption
    public static BaseRequestOptions<?> transform2Blur(@NonNull BaseRequestOptions<?> options, Context context){
        return options.transform(new BlurTransformation(context));
    }

    /**
     * Same as the two-argument overload, but passes an explicit blurRadius to BlurTransformation.
     */
    @GlideOption
    public static BaseRequestOptions<?> transform2Blur(@NonNull BaseRequestOptions<?> options,Context context,float blurRadius){
        return options.transform(new BlurTransformation(context,blurRadius));
    }

    @GlideOption
    public static BaseRequestOptions<?> roundRectangleCrop (@NonNull BaseRequestOptions<?> options,float borderWidth){
        return options.transform(new RoundedRectangleTransformation(borderWidth));
    }

    @GlideOption
    public static BaseRequestOptions<?> roundRectangleCrop (@NonNull BaseRequestOptions<?> options,float borderWidth,int color){
        return options.transform(new RoundedRectangleTransformation(borderWidth,color));
    }
}
