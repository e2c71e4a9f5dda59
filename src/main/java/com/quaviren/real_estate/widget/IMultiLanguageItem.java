package com.quaviren.real_estate.widget;

import android.content.Context;

/**
 * The text is resolved through a Context, so implementations can read string resources.
 */
public interface IMultiLanguageItem {
    /**
     * @param context Context
     * @return 语言
     */
    String getText(Context context);
}
