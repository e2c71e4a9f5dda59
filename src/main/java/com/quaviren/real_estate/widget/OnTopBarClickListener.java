/*
 * Receives clicks from the left and right controls of the top bar.
 */
package com.quaviren.real_estate.widget;

public interface OnTopBarClickListener {
    void onLeftClick();

    void onRightClick();
}
