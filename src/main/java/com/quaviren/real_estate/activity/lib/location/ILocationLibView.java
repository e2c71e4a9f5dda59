package com.quaviren.real_estate.activity.lib.location;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;

/**
 * View contract for the location list screen; the presenter hands it the list adapter to attach.
 */
interface ILocationLibView extends IContract.IView {
    void bindLocationRvAdapter(LocationLibRvAdapter adapter);
}
