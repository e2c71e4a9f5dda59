/*
 * View contract for LibActivity: it receives the list adapter and turns the pull-to-refresh
 * spinner on and off.
 */
package com.quaviren.real_estate.activity.lib;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.lib.LibRvAdapter;

interface ILibView extends IContract.IView {
    void bindLibRvAdapter(LibRvAdapter adapter);
    void setRefreshAnimation(boolean show);
}
