package com.quaviren.real_estate.utils;

import android.content.res.Resources;

public class MeasureUtils {

    /**
     * dp to px with the system display density, so no Context is needed.
     */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
