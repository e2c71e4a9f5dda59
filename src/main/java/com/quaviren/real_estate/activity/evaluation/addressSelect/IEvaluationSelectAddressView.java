/*
 * Declares what the presenter may ask of the screen: attach the list adapter, set the title from a
 * string resource, and hand back the finished chain of picks.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.address.select.AddressSelectAdapter;
import com.quaviren.real_estate.bean.address.AddressSelectBean;

import java.util.List;

interface IEvaluationSelectAddressView extends IContract.IView {
    void bindAdapter(AddressSelectAdapter adapter);

    /**
     * 返回上一个界面，同时选择结果
     */
    void backLastPage(List<AddressSelectBean> selectResultList);

    /**
     * title is a string resource id, not literal text.
     */
    void setPageTitle(int title);
}
