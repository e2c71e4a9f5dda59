/*
 * Holds one static entry point that takes a parent view, a list of popup window items and an
 * adapter callback.
 */
package com.quaviren.real_estate.utils;

import android.view.View;

import com.quaviren.real_estate.adpater.popup.PopupWindowRvAdapter;
import com.quaviren.real_estate.bean.IPopupWindowItem;

import java.util.List;

public class PopupWindowUtils {
    public static void set(View parent, List<IPopupWindowItem> list, PopupWindowRvAdapter.PopupWindowCallback call) {
    }


}
