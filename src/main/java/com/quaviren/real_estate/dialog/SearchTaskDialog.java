/*
 * Lets the user edit search filters and returns them through SearchDialogListener when the search
 * button is pressed. The filters are cid, client name, sn and a branch picked from
 * InitInformation's branch list. The constructor turns the incoming values into strings, and
 * onCreate prefills the fields from them and wires up the single-choice branch picker. The search
 * click reads the trimmed edit texts and the current branchUid, then dismisses. The back button
 * dismisses without calling the listener.
 */
package com.quaviren.real_estate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.widget.select.ISelectItem;
import com.quaviren.real_estate.widget.select.SelectTextView;

import java.util.HashSet;

public class SearchTaskDialog extends Dialog {

  private SearchDialogListener listener;
  private Context context;

  @BindView(R.id.select_search_branch) SelectTextView selectSearchView;
  @BindView(R.id.edit_search_cid) EditText editSearchCid;
  @BindView(R.id.edit_search_client) EditText editSearchClient;
  @BindView(R.id.edit_search_sn) EditText editSearchSn;
  @BindView(R.id.btn_search) TextView btnSearch;
  @BindView(R.id.btn_back) ImageView btnBack;

  private String cid = "";
  private String clientName = "";
  private String sn = "";
  private String branchUid = "";

  public SearchTaskDialog(@NonNull Context context, String cid, String clientName, String sn,
      String bid, SearchDialogListener listener) {
    super(context, R.style.dialog);
    this.context = context;
    // Concatenating with an empty string turns a null argument into the text "null", which
    // onCreate then skips. For example, a null cid becomes "null" and the cid field stays blank.
    this.cid = "" + cid;
    this.clientName = "" + clientName;
    this.sn = "" + sn;
    this.branchUid = "" + bid;
    this.listener = listener;
    setCancelable(true);
    setCanceledOnTouchOutside(true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_layout_search_task);
    ButterKnife.bind(this);
    if (!cid.isEmpty() && !cid.equalsIgnoreCase("null")) {
      editSearchCid.setText(cid);
    }
    if (!clientName.isEmpty() && !clientName.equalsIgnoreCase("null")) {
      editSearchClient.setText(clientName);
    }
    if (!sn.isEmpty() && !sn.equalsIgnoreCase("null")) {
      editSearchSn.setText(sn);
    }
    selectSearchView.setItems(InitInformation.getInstance().getBranchBeans());
    selectSearchView.setmSearchable(false);
    selectSearchView.setMultiSelect(false);
    selectSearchView.setTitle("Branch Code");
    // Only the first item of the set is used, which matches the single-select mode set above.
    selectSearchView.setSelectFinishListener(new SelectTextView.OnSelectFinishListener() {
      @Override public void onSelectFinish(HashSet<ISelectItem> selectedItems) {

        if (!selectedItems.isEmpty()) {
          ISelectItem selectItem = selectedItems.iterator().next();
          branchUid = selectItem.getSelectID();
          selectSearchView.setText(selectItem.getSelectText());
        }

        selectedItems.clear();
      }
    });

    btnBack.setOnClickListener(v -> {
      dismiss();
    });

    btnSearch.setOnClickListener(v -> {
      listener.onResult(editSearchCid.getText().toString().trim(),
          editSearchClient.getText().toString().trim(), editSearchSn.getText().toString().trim(),
          branchUid);
      dismiss();
    });
  }

  public interface SearchDialogListener {
    void onResult(String cid, String clientName, String sn, String bid);
  }
}
