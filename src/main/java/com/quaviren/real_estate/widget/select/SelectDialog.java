/*
 * Bottom-anchored dialog that lists choices in a RecyclerView and tracks the chosen ones in its
 * own set. The constructor copies the caller's items and selection and sizes the window. onCreate
 * builds the views; when search is on, the adapter shows searchItems, a filtered copy of items
 * that is refilled on every keystroke. The adapter's callback does one of two things: in
 * multi-select mode it syncs each item's selected flag with selectItems, and in single-select mode
 * it closes the dialog. SelectTextView reads the final choice through getSelectItems when the
 * dialog is dismissed.
 */
package com.quaviren.real_estate.widget.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.RvItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SelectDialog extends Dialog {

    private String title;
    /**
     * Private copy of the caller's collection; it is the source for both the unfiltered list and
     * every search.
     */
    private List<ISelectItem> items;
    private boolean mCancelable = false;
    private boolean mSearchable = false;
    private boolean isMultiSelect = false;


    /**
     * Created only in onCreate when search is enabled; it holds the items matching the current
     * query and backs the adapter.
     */
    private List<ISelectItem> searchItems;


    /**
     * The dialog's own set, seeded from the caller's set in the constructor, so the dialog leaves
     * the set passed in untouched.
     */
    private HashSet<ISelectItem> selectItems = new HashSet<>();
    /**
     * Iterates the live set rather than a snapshot; SelectTextView drains it in its dismiss
     * listener.
     */
    public Iterator<ISelectItem> getSelectItems(){
        return selectItems.iterator();
    }

    public SelectDialog(Context context,
                        String title,
                        Collection<? extends ISelectItem> items,
                        HashSet<ISelectItem> selectItems,
                        boolean mCancelable,
                        boolean mSearchable,
                        boolean isMultiSelect) {
        super(context, R.style.style_down_dialog);
        this.title = title;
        this.mCancelable = mCancelable;
        this.mSearchable = mSearchable;
        this.isMultiSelect = isMultiSelect;
        // Copying means later changes to the caller's collection don't change what the dialog
        // lists; a null collection makes addAll throw NullPointerException.
        this.items = new ArrayList<>();
        this.items.addAll(items);

        // Copies the caller's selection in; a null set makes addAll throw NullPointerException.
        this.selectItems.clear();
        this.selectItems.addAll(selectItems);

        // Window setup happens in the constructor, before show, so the dialog opens full-width at
        // the bottom with a height that fits its content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);  //去掉白色背景
        window.getDecorView().setPadding(0, 0, 0, 0); //去掉内部填充
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);  //设置宽高
        this.setCancelable(mCancelable);  //是否能够通过BACK按键取消
        this.setCanceledOnTouchOutside(mCancelable);  //是否能通过触摸屏幕取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_down_layout);

        LinearLayout llTitle = findViewById(R.id.ll_dialog_title);
        RecyclerView recyclerView = findViewById(R.id.rv_down_listView);
        ImageView ivBack = findViewById(R.id.iv_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvNoData = findViewById(R.id.tv_no_data);
        ImageView ivExtends = findViewById(R.id.iv_extends);
        LinearLayout searchArea = findViewById(R.id.ll_search_input_area);
        EditText editSearchText = findViewById(R.id.edit_search);

        tvTitle.setText(this.title);
        // The title bar is hidden for a null or empty title and also for the literal text "null".
        if (TextUtils.isEmpty(this.title) || "null".equals(this.title)){
            llTitle.setVisibility(View.GONE);
        }else{
            llTitle.setVisibility(View.VISIBLE);
        }
        // The cancel icon always dismisses, even when the dialog can't be cancelled by the back
        // key or an outside touch.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Decided once from the full item list, so a search that finds nothing does not show this
        // label.
        if (items.size() != 0){
            tvNoData.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.VISIBLE);
        }

        SelectRvAdapter adapter;
        if (this.mSearchable){
            searchArea.setVisibility(View.VISIBLE);
            this.searchItems = new ArrayList<>();
            this.searchItems.addAll(this.items);
            adapter = new SelectRvAdapter(
                    this.getContext(),
                    this.searchItems,
                    this.selectItems,
                    this.isMultiSelect);
            // An effectively final copy is needed because the anonymous TextWatcher can't capture
            // adapter, which is assigned in both branches.
            SelectRvAdapter finalAdapter = adapter;
            editSearchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Rebuilds the filtered list from scratch on each change, so deleting
                    // characters brings items back; an empty query matches every item through the
                    // substring test.
                    searchItems.clear();
                    for (ISelectItem item : items) {
                        // First test: case-insensitive substring match.
                        if (item.getSelectText().toLowerCase().contains(charSequence.toString().toLowerCase())){
                            searchItems.add(item);
                        }else{
                            // Fallback: the trimmed query with '*' appended is matched against the
                            // whole text as a case-sensitive regex, so the query "ab" becomes
                            // "ab*" and also keeps an item whose text is "a".
                            String pattern = charSequence.toString().trim();
                            try {
                                if (Pattern.matches(pattern + "*", item.getSelectText())){
                                    searchItems.add(item);
                                }
                            } catch (PatternSyntaxException ignored) {
                                // input is not a valid pattern, only the plain match above applies
                            }
                        }
                    }
                    // Tells the adapter built on searchItems to redraw after the refill.
                    finalAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }else{
            searchArea.setVisibility(View.GONE);

            adapter = new SelectRvAdapter(
                    this.getContext(),
                    this.items,
                    this.selectItems,
                    this.isMultiSelect);
        }
        // Adapter callback: in multi-select mode each item's selected flag is set to whether
        // selectItems holds it; in single-select mode the loop dismisses the dialog, so nothing
        // happens when items is empty.
        adapter.setListener(() -> {
            for (ISelectItem item : this.items) {
                if(this.isMultiSelect){
                    if (this.selectItems.contains(item)){
                        item.setSelected(true);
                    }else {
                        item.setSelected(false);

                    }
                }else {
                    this.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.addItemDecoration(new RvItemDecoration(this.getContext(),
                DividerItemDecoration.VERTICAL, R.drawable.shape_recyclerview_divider_gray));



    }
}
