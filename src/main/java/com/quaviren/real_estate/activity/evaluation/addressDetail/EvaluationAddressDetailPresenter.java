/*
 * Holds the state of the address-detail screen: the caller's key, the four region ids and any
 * address passed in to prefill the form. initModule reads "key" and "SelectResult" from
 * perPageData and seeds the ids from that bean. The activity then reads and updates the ids
 * through the getters and setters as regions are picked. gotoSelectAddress opens the region
 * selection screen for a given parent id and level.
 */
package com.quaviren.real_estate.activity.evaluation.addressDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.evaluation.addressSelect.EvaluationSelectAddressActivity;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;

public class EvaluationAddressDetailPresenter extends Presenter<IEvaluationAddressDetailView> implements IEvaluationAddressDetailPresenter {
    /**
     * Province, city, district and village ids, in that order. An empty, null or "0" id means that
     * level is not chosen.
     */
    private String id1;
    private String id2;
    private String id3;
    private String id4;

    /**
     * Returned unchanged in both the result bundle and the submitted bean.
     */
    private String key;

    private SelectedAddressBean selectedAddressBean;


    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {

        if (perPageData.containsKey("key")) {
            key = (String) perPageData.getOrDefault("key", "");
        }

        // Without "SelectResult" the ids stay null, and the activity treats null as not chosen.
        if (perPageData.containsKey("SelectResult")) {
            selectedAddressBean = (SelectedAddressBean) perPageData.get("SelectResult");
        }


        if (selectedAddressBean != null) {
            id1 = selectedAddressBean.getId1();
            id2 = selectedAddressBean.getId2();
            id3 = selectedAddressBean.getId3();
            id4 = selectedAddressBean.getId4();
        }


    }

    @Override
    public void releaseModule() {

    }


    /**
     * An empty or "0" parent id restarts selection at the province, level 4, whatever level was
     * asked. The result arrives in the activity's onActivityResult with SELECT_ADDRESS_REQUEST_CODE.
     */
    public void gotoSelectAddress(String id, int level) {
        if (TextUtils.isEmpty(id) || "0".equals(id)) {
            id = "0";
            level = 4;
        }
        Log.e("ss", "gotoSelectAddress: " + id + "==" + level);
        Bundle bundle = new Bundle();
        bundle.putString("pid", id);
        bundle.putInt("level", level);

        // getView() is cast to BaseActivity because it serves as both the context and the
        // launcher, so the attached view must be such an activity.
        Intent addAddressIntent = new Intent((BaseActivity) getView(), EvaluationSelectAddressActivity.class);
        addAddressIntent.putExtras(bundle);
        addAddressIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//优化多级界面跳转，限制重复创建 Activity。
        ((BaseActivity) getView()).startActivityForResult(addAddressIntent, Constant.SELECT_ADDRESS_REQUEST_CODE);

    }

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

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public void setId4(String id4) {
        this.id4 = id4;
    }

    public SelectedAddressBean getSelectedAddressBean() {
        return selectedAddressBean;
    }
}
