/*
 * View contract that lets the selection presenter attach its list adapter and change the level
 * title by string resource id.
 */
package com.quaviren.real_estate.activity.address.select;

import com.quaviren.annotations.source.IContract;

interface ISelectAddressView extends IContract.IView {
    void bindAdapter(AddressSelectAdapter adapter);

    void setPageTitle(int resId);
}
