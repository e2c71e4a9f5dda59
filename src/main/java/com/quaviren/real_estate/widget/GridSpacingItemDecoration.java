package com.quaviren.real_estate.widget;

import com.quaviren.picture.recycleview.PhotoGridItemDecoration;

/**
 * Equal spacing between grid cells; the same decoration as the picture library's.
 */
public class GridSpacingItemDecoration extends PhotoGridItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
