/*
 * Holds the four selected address levels passed in as page data and turns them into labels, ids
 * and a combined address for the detail screen. resetView reads the data and pushes the labels to
 * the view. After that, the activity calls getFullAddress and the id getters when the user
 * submits.
 */
package com.quaviren.real_estate.activity.address.detail;

import android.text.TextUtils;

import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.bean.address.AddressSelectBean;

import java.util.List;

public class AddressDetailPresenter extends Presenter<IAddressDetailView> implements IAddressDetailPresenter {


    /**
     * These fields are set only in resetView. They stay null when the list is missing or has fewer
     * than four entries.
     */
    private String mProvince, mCity, mDistrict, mVillage;
    private String key;
    private String id1, id2, id3, id4;
    private List<AddressSelectBean> addSelectResultList;

    @Override
    protected void resetView() {

        //get perPageData
        if (perPageData.containsKey("key")) {

            key = (String) perPageData.getOrDefault("key", "");
        }

        // The list is taken by reference from the page data, so it is not copied here.
        if (perPageData.containsKey("addSelectResultList")) {

            addSelectResultList = (List<AddressSelectBean>) perPageData.get("addSelectResultList");
        }

        // The levels are read by position: index 0 is the province, 1 the city, 2 the district and
        // 3 the village. Entries past the fourth are ignored, and a shorter list leaves every id
        // and label unset.
        if (addSelectResultList != null && addSelectResultList.size() >= 4) {

            id1 = addSelectResultList.get(0).getUid();
            id2 = addSelectResultList.get(1).getUid();
            id3 = addSelectResultList.get(2).getUid();
            id4 = addSelectResultList.get(3).getUid();


            mProvince = addSelectResultList.get(0).getAddress();
            mCity = addSelectResultList.get(1).getAddress();
            mDistrict = addSelectResultList.get(2).getAddress();
            mVillage = addSelectResultList.get(3).getAddress();

            getView().setProvince(mProvince);
            getView().setCity(mCity);
            getView().setDistrict(mDistrict);
            getView().setVillage(mVillage);

        }

    }

    @Override
    public void initModule() {

    }

    @Override
    public void releaseModule() {

    }

    /**
     * 获取填写过的完整地址
     */
    public String getFullAddress(String group,String street,String no){

        // For example, no "12", an empty street and group "G3" give "12,G3,V, D, C, P". The typed
        // parts are joined without a space, and the level names are joined with a comma and a
        // space.
        String address = "";

        // This check matches the one in resetView, so the level names used below are set whenever
        // the method gets past it.
        if (addSelectResultList == null || addSelectResultList.size() < 4) {
            return address;
        }

        if (!TextUtils.isEmpty(no)) {
            address = address + no + ",";
        }

        if (!TextUtils.isEmpty(street)) {
            address = address + street + ",";
        }

        if (!TextUtils.isEmpty(group)) {
            address = address + group + ",";
        }
        address = address + mVillage + ", " + mDistrict + ", " + mCity + ", " + mProvince;
        return address;
    }

    /**
     * Like the id getters below, this returns null until resetView has found the value in the page
     * data.
     */
    public String getKey() {
        return key;
    }

    public String getId1() {
        return id1;
    }

    public String getId2() {
        return id2;
    }

    public String getId3() {
        return id3;
    }

    public String getId4() {
        return id4;
    }
}
