/*
 * Drives a step-by-step address picker that runs from province down to village, keeping the picks
 * made so far and a counter that selects the title. Tapping an item records it, then either
 * returns the whole chain once level picks exist or loads that item's children. Back removes the
 * last pick and reloads the list it came from, or closes the screen when nothing has been picked.
 * Every reload goes through getSelectAddress, which sets the title, empties the shared list and
 * asks the module for new data. Optional "level" and "pid" values from the previous page set how
 * many picks are needed and where picking starts.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import android.content.Context;
import android.widget.Toast;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.address.select.AddressSelectAdapter;
import com.quaviren.real_estate.adpater.OnItemClickListener;
import com.quaviren.real_estate.bean.address.AddressSelectBean;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class EvaluationSelectAddressPresenter extends Presenter<IEvaluationSelectAddressView> implements IEvaluationSelectAddressPresenter {

    private EvaluationSelectAddressModule module;

    /**
     * level is how many picks end the selection. titleLevel starts equal to it, drops by one for
     * each pick and rises again on back, and setPageTitle maps 4 to 1 onto province through
     * village.
     */
    private int level = 4;
    private String pid = "0";
    private int titleLevel = 4;
    private List<AddressSelectBean> addSelectResultList = new ArrayList<>();

    @Override
    protected void resetView() {
        // Reloads the list for the starting pid, not for the last pick.
        getSelectAddress(pid);
    }

    @Override
    public void initModule() {
        module = new EvaluationSelectAddressModule();
        module.attachPresenter(this);
        // For example, level 2 means two picks finish the selection, and the title starts at 2,
        // which is the district title.
        if(perPageData.containsKey("level")){
            level = (Integer) perPageData.getOrDefault("level", 4);
            titleLevel = level;
        }
        if (perPageData.containsKey("pid")){
            pid = (String) perPageData.getOrDefault("pid", "0");
        }
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    @Override
    public void notifyDataSetChange() {
        mAddressAdapter.notifyDataSetChanged();
    }

    /**
     * @describe 开始获取地址列表
     * @param pid 父级地址的uid
     */
    void getSelectAddress(String pid) {
        setPageTitle();
        // The list is emptied and the adapter refreshed before the request, so the old rows
        // disappear while the new ones load into the same list.
        module.getAddressSelectList().clear();
        notifyDataSetChange();
        module.getSelectAddress(pid);
    }

    protected AddressSelectAdapter mAddressAdapter;

    void initAddressAdapter() {
        String languageValue = "en";

        mAddressAdapter = new AddressSelectAdapter((Context) getView(), module.getAddressSelectList(), languageValue);
        mAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                AddressSelectBean addressSelect = module.getAddressSelectList().get(position);
                addSelectResultList.add(addressSelect);
                Logger.e(addressSelect.getEn());
                // 选中之后 返回结果给上一个页面
                if (addSelectResultList != null && addSelectResultList.size() == level) {
                    getView().backLastPage(addSelectResultList);
                } else {
                    titleLevel--;
                    getSelectAddress(addressSelect.getUid());
                }
            }
        });
        getView().bindAdapter(mAddressAdapter);
    }


    /**
     * @describe 清除掉上一个 返回上一个的数据
     */
    void getLastAddress() {
        // 没有已选地址时退出页面
        if (addSelectResultList == null || addSelectResultList.size() == 0){
            ((BaseActivity)getView()).finish();
            return;
        }
        // Drops the last pick and reloads the list it came from. With picks [A, B], B is removed
        // and A's children load. When no picks remain, the list of the pid the screen started
        // with is loaded.
        AddressSelectBean lastAddress = addSelectResultList.get(addSelectResultList.size() - 1);
        addSelectResultList.remove(lastAddress);
        // Undoes the decrement that was made when the removed pick was taken, so the title matches
        // the reloaded level.
        titleLevel++;
        if (addSelectResultList.size() == 0){
            getSelectAddress(pid);
        }else {
            lastAddress = addSelectResultList.get(addSelectResultList.size() - 1);
            getSelectAddress(lastAddress.getUid());
        }
    }

    protected void setPageTitle() {
        // Values outside 1 to 4, such as a starting level of 5, leave the current title unchanged.
        if (titleLevel == 4) {
            getView().setPageTitle(R.string.select_province);
        } else if (titleLevel == 3) {
            getView().setPageTitle(R.string.select_city);
        } else if (titleLevel == 2) {
            getView().setPageTitle(R.string.select_district);
        } else if (titleLevel == 1) {
            getView().setPageTitle(R.string.select_village);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The tag "get_address_list" ties this dialog to the matching dismiss call below.
        DialogUtils.getInstance()
                .buildDialog((Context) getView(),
                        R.string.dialog_loading,
                        "get_address_list",
                        false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("get_address_list");
    }

    @Override
    public void onSuccess() {
        notifyDataSetChange();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the error code and message before the shared classifier handles the exception.
        ToastUtils.show(e.code+" "+e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }
}
