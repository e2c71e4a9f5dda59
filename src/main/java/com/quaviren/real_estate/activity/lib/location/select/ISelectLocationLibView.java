/*
 * Contract for the location-selection screen: the presenter passes it the ready list adapter.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;

interface ISelectLocationLibView extends IContract.IView {

    void bindLocationRvAdapter(LocationLibRvAdapter adapter);
}
