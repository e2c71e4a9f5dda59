/*
 * Search form for the client list with three fields (client id, client name and phone), prefilled
 * with the previous query. The search button hands the trimmed texts to the listener and closes
 * the dialog.
 */
package com.quaviren.real_estate.activity.lib;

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

/**
 * <pre>
 *     desc   : 客户搜索
 * </pre>
 */
public class SearchLibDialog extends Dialog {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.edit_search_cid)
    EditText editSearchCid;
    @BindView(R.id.edit_search_client)
    EditText editSearchClient;
    @BindView(R.id.edit_search_sn)
    EditText editSearchSn;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    private Context context;
    private String cid = "";
    private String clientName = "";
    private String phone = "";

    private SearchDialogListener listener;

    public interface SearchDialogListener {
        void onResult(String cid, String clientName, String phone);
    }

    public SearchLibDialog(@NonNull Context context, String cid, String clientName, String phone, SearchDialogListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        // Appending "" turns a null argument into the text null, which onCreate treats like an
        // empty value and leaves the field blank.
        this.cid = cid + "";
        this.clientName = clientName + "";
        this.phone = phone + "";
        this.listener = listener;
        // The back key or a tap outside closes the dialog without calling the listener, as the
        // back button does.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_layout_search_lib);
        // Binding must follow setContentView so that the annotated views exist before the prefill
        // below uses them.
        ButterKnife.bind(this);

        if(!cid.isEmpty() && !cid.equalsIgnoreCase("null")) {
            editSearchCid.setText(cid);
        }

        if(!clientName.isEmpty() && !clientName.equalsIgnoreCase("null")) {
            editSearchClient.setText(clientName);
        }

        if(!phone.isEmpty() && !phone.equalsIgnoreCase("null")) {
            editSearchSn.setText(phone);
        }

        btnBack.setOnClickListener(v -> {
            this.dismiss();
        });

        // Empty fields come through as empty strings; in LibModule.searchResult an empty query
        // matches every item.
        btnSearch.setOnClickListener(v -> {
            listener.onResult(editSearchCid.getText().toString().trim(),
                    editSearchClient.getText().toString().trim(),
                    editSearchSn.getText().toString().trim());
            this.dismiss();
        });
    }

}
