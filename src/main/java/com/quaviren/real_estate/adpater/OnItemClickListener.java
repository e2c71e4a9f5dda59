/*
 * Callback reporting the position of a clicked list item.
 */
package com.quaviren.real_estate.adpater;

public interface OnItemClickListener {
    void OnClick(int position);
}
