/*
 * Drives a four-level address picker. Each tap on a list entry records it, then either loads that
 * entry's children or, on the fourth pick, opens the address detail page. addSelectResultList
 * holds the picks in order, and its size decides both the page title and when to stop. The module
 * fetches each level into its own list, which the adapter is built from, and reports back through
 * onSuccess or onFailed. getLastAddress walks one level back, reloading the parent's children or
 * the root list, and closes the page when nothing is picked.
 */
package com.quaviren.real_estate.activity.address.select;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.address.detail.AddressDetailActivity;
import com.quaviren.real_estate.adpater.OnItemClickListener;
import com.quaviren.real_estate.bean.address.AddressSelectBean;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressPresenter extends Presenter<ISelectAddressView> implements ISelectAddressPresenter {
    private SelectAddressModule module;
    protected AddressSelectAdapter mAddressAdapter;
    /**
     * Read from the page data under "key" in resetView and handed unchanged to the detail page.
     */
    private String key;
    /**
     * Picks in order, with index 0 the top level; its size is the current depth, from 0 to 4.
     */
    private List<AddressSelectBean> addSelectResultList = new ArrayList<>();


    @Override
    protected void resetView() {
        if (perPageData.containsKey("key")) {
            key = (String) perPageData.getOrDefault("key", "");

        }

    }

    @Override
    public void initModule() {
        module = new SelectAddressModule();
        module.attachPresenter(this);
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
     * Order matters here. The title is set from the current depth, then the old level's entries
     * are cleared and the adapter refreshed before the request, so the list shows empty while the
     * next level loads. onSuccess refreshes again when the data arrives.
     */
    void getSelectAddress(String pid) {
        setPageTitle();
        module.getAddressSelectList().clear();
        notifyDataSetChange();
        module.getSelectAddress(pid);

    }

    void initAddressAdapter() {
        String languageValue = "en";

        // Built on the module's own list, so initModule must have run first; languageValue is
        // fixed to "en".
        mAddressAdapter = new AddressSelectAdapter((Context) getView(), module.getAddressSelectList(), languageValue);

        mAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                final AddressSelectBean addressSelect = module.getAddressSelectList().get(position);
                // The pick is recorded before the size check, so the fourth tap makes the size 4
                // and goes to the detail page instead of loading another level.
                addSelectResultList.add(addressSelect);


                // province, city, district and village chosen: go on to the detail page
                if (addSelectResultList != null && addSelectResultList.size() == 4) {
                    gotoAddressDetailPage();
                } else {
                    getSelectAddress(addressSelect.getUid());
                }

            }
        });
        getView().bindAdapter(mAddressAdapter);

    }

    void gotoAddressDetailPage() {
        Intent intent = new Intent((BaseActivity) getView(), AddressDetailActivity.class);
        // The picks go in as a Serializable extra along with key, and the result comes back under
        // SELECT_ADDRESS_REQUEST_CODE.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key", key);
        intent.putExtra("addSelectResultList", (Serializable) addSelectResultList);
        ((BaseActivity) getView()).startActivityForResult(intent, Constant.SELECT_ADDRESS_REQUEST_CODE);

    }

    void getLastAddress() {
        // Back step: with no picks the page closes; otherwise the last pick is dropped and the
        // level above is reloaded. Example: picks [province, city] drop city and reload the
        // children of province, the city list again. Picks [province] drop it and reload the root
        // with pid "0".
        if (addSelectResultList == null || addSelectResultList.size() == 0) {
            ((BaseActivity) getView()).finish();
        } else {
            AddressSelectBean lastAddress = addSelectResultList.get(addSelectResultList.size() - 1);
            addSelectResultList.remove(lastAddress);
            if (addSelectResultList.size() == 0) {
                getSelectAddress("0");
            } else {
                lastAddress = addSelectResultList.get(addSelectResultList.size() - 1);
                getSelectAddress(lastAddress.getUid());
            }
        }

    }

    /**
     * The title follows depth: 0 picks shows province, 1 city, 2 district and 3 village. At 4
     * picks the title is left as it was.
     */
    protected void setPageTitle() {
        if (addSelectResultList == null || addSelectResultList.size() == 0) {
            getView().setPageTitle(R.string.select_province);
        } else if (addSelectResultList.size() == 1) {
            getView().setPageTitle(R.string.select_city);
        } else if (addSelectResultList.size() == 2) {
            getView().setPageTitle(R.string.select_district);
        } else if (addSelectResultList.size() == 3) {
            getView().setPageTitle(R.string.select_village);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The "get_address_list" tag pairs this dialog with the one closed in
        // dismissLoadingDialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "get_address_list", false);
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
        // Shows the error code and message together, then passes the exception on to
        // ApiExceptionClassifier.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }
}
