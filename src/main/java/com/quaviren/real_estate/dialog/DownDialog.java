/*
 * Bottom selection dialog that lists strings, with an optional title and, when searchable, a
 * filter box. mNameList holds every item, and mResultList is the filtered subset the adapter shows
 * and refreshes after each change. A tap reports either the item text through ItemListener or its
 * index in the full list through ItemIndexListener, then dismisses the dialog. Every constructor
 * delegates to the ItemListener one, which copies the items and sets the window layout.
 */
package com.quaviren.real_estate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviren.real_estate.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DownDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private ItemListener mListener;
    /**
     * Full item list, copied from the caller so later changes to the caller's list don't show
     * here.
     */
    private List<String> mNameList;
    /**
     * Filtered items on display. The adapter holds this same list object, so clearing and
     * refilling it and then notifying the adapter updates the screen.
     */
    private List<String> mResultList;
    private ItemIndexListener mItemIndexListener;
    private DownDialogAdapter adapter;
    /**
     * Only the six-argument constructor turns it on; otherwise the search icon and filter are
     * never wired up.
     */
    private boolean searchable = false;
    private boolean searchAreaShowing = false;

    /**
     * Passes a null ItemListener so that item clicks fall through to the index listener.
     */
    public DownDialog(Context context, String title, List<String> items, boolean isCancelable, ItemIndexListener listener) {
        this(context, title, items, isCancelable, (ItemListener) null);
        this.mItemIndexListener = listener;
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    public DownDialog(Context context, String title, List<String> items, boolean isCancelable, ItemListener listener) {
        super(context, R.style.style_down_dialog);
        this.mNameList = new ArrayList();
        this.mResultList = new ArrayList();

        mContext = context;
        mTitle = title;
        mListener = listener;
        mNameList.clear();
        // items must not be null, since ArrayList.addAll throws a NullPointerException on null.
        mNameList.addAll(items);

        // Same bottom, full-width window setup as DateSelectDialog, done before the content view
        // exists.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    public void setItemIndexListener(ItemIndexListener listener) {
        this.mItemIndexListener = listener;
    }

    /**
     * Text gravity for each row, read only in onCreate when the adapter is built, so it must be
     * set before the dialog is first shown.
     */
    private int mItemShowLocation = Gravity.CENTER_VERTICAL;

    public void setItemShowLocation(int location) {
        this.mItemShowLocation = location;
    }

    public int getItemShowLocation() {
        return this.mItemShowLocation;
    }

    public DownDialog(Context context, String title, List<String> items, boolean isCancelable) {
        this(context, title, items, isCancelable, (ItemListener) null);
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    public DownDialog(Context context, String title, List<String> items, boolean isCancelable, ItemIndexListener listener, boolean searchable) {
        this(context, title, items, isCancelable, (ItemListener) null);
        this.mItemIndexListener = listener;
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
        this.searchable = searchable;
    }

    /**
     * Usable only after onCreate, where the adapter is created; null empties the list. The shown
     * list is refilled with all the new items.
     */
    public void setData(List<String> datas) {
        this.mNameList.clear();
        if (datas != null) {
            this.mNameList.addAll(datas);
        }
        // Refilling the shown list from the full one drops any active search filter.
        this.mResultList.clear();
        this.mResultList.addAll(this.mNameList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_down_layout_origin);

        ListView listView = findViewById(R.id.lv_down_listView);
        final LinearLayout llTitle = findViewById(R.id.ll_down_title);
        ImageView ivBack = findViewById(R.id.iv_down_back);
        TextView tvTitle = findViewById(R.id.tv_down_title);
        TextView tvNoData = findViewById(R.id.tv_down_no_data);
        final ImageView ivExtends = findViewById(R.id.iv_extends);
        final LinearLayout searchArea = findViewById(R.id.ll_search_input_area);
        final EditText editSearchText = findViewById(R.id.edit_search);

        tvTitle.setText(this.mTitle);
        // The title row is hidden for an empty title and for the literal text "null".
        if (!TextUtils.isEmpty(this.mTitle) && !"null".equals(this.mTitle)) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The empty-list hint is chosen only here, from the item count at creation; setData
        // doesn't update it.
        if (this.mNameList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        this.mResultList.clear();
        this.mResultList.addAll(this.mNameList);
        this.adapter = new DownDialogAdapter(this.mContext, this.mResultList, this.getItemShowLocation());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the filtered list, so the full-list index is found
                // by text. With items [X, Y, Z] filtered to [Z], position 0 gives index 2; for
                // duplicate texts, indexOf returns the first match.
                String name = mResultList.get(position);
                int index = 0;
                if (mNameList.contains(name)) {
                    index = mNameList.indexOf(name);
                }
                // ItemListener takes priority. Without it, the index listener is called directly,
                // so one of the two must be set.
                if (mListener != null) {
                    mListener.onResult(name);
                } else {
                    mItemIndexListener.onResult(index);
                }
                DownDialog.this.dismiss();
            }
        });
        if (this.searchable) {
            ivExtends.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.search_gay));
            ivExtends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the search area restores the full list, but the typed text stays in
                    // the field.
                    if (searchAreaShowing) {
                        //显示全部
                        mResultList.clear();
                        mResultList.addAll(mNameList);
                        adapter.notifyDataSetChanged();
                        searchArea.setVisibility(View.GONE);
                        searchAreaShowing = false;
                    } else {
                        searchArea.setVisibility(View.VISIBLE);
                        searchAreaShowing = true;
                    }
                }
            });
            editSearchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An item is kept if it contains the typed text, ignoring case; failing that,
                    // it is kept if the trimmed text, quoted and followed by "*", matches the
                    // whole item.
                    mResultList.clear();
                    for (String str : mNameList) {
                        if (str.toLowerCase().contains(s.toString().toLowerCase())) {
                            mResultList.add(str);
                        } else {
                            // user input is matched literally, not as a regular expression
                            String pattern = s.toString().trim();
                            if (!pattern.isEmpty() && Pattern.matches(Pattern.quote(pattern) + "*", str)) {
                                mResultList.add(str);
                            }
                        }

                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The soft keyboard is hidden whenever the search field loses focus.
            editSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
            });
            // Tapping the field toggles its focus, so a second tap clears focus and the listener
            // above hides the keyboard.
            editSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editSearchText.isFocused()) {
                        editSearchText.clearFocus();
                    } else {
                        editSearchText.requestFocus();
                    }
                }
            });
        }

    }

    /**
     * Receives the clicked item's index in the full list, not in the filtered list.
     */
    public interface ItemIndexListener {
        void onResult(int position);
    }

    public interface ItemListener {
        void onResult(String content);
    }
}
