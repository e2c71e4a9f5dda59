/*
 * Binds the rows of a property evaluation form to a RecyclerView and keeps their current values in
 * keyMap, with keyList holding the item keys in row order so that a key's index serves as its row
 * position. Each bind draws the title, shows the edit field, select widget or address text that
 * the item's input type calls for, and then attaches a text watcher picked by asset type and key.
 * Watchers hand their work to one background HandlerThread, which stores the typed value,
 * recomputes the dependent values in both keyMap and the form items, and posts notifyItemChanged
 * for those rows back to the main thread. generateEvaluationInfo later turns keyMap into JSON
 * after a required-field check, while generateEvaluationInfoUrl reads the items' own values
 * instead. release() stops the worker.
 */
package com.quaviren.real_estate.activity.evaluation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.quaviren.logger.Logger;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.bean.init.EvaluationFormItem;
import com.quaviren.real_estate.exp.ParamRequiredException;
import com.quaviren.real_estate.widget.form.FormItemInputType;
import com.quaviren.real_estate.widget.form.FormViewHolder;
import com.quaviren.real_estate.widget.form.FormViewRvAdapter;
import com.quaviren.real_estate.widget.form.IFormItem;
import com.quaviren.real_estate.widget.select.ISelectItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private; the rows come from FormViewRvAdapter.getFormItemList(), and every lookup here
 * by keyList index assumes that list keeps the order of the list given to the constructor.
 */
class EvaluationFormRvAdapter extends FormViewRvAdapter {
    /**
     * Read at each render, so a change through setEditable shows only on rows bound afterwards;
     * rule rows such as area and evaluation switch their edit field back on regardless of this
     * flag.
     */
    private boolean editable = true;
    /**
     * Chooses the rule set in setValueLinkRule and is also what generateEvaluationInfo sends for a
     * select row left empty. The two-argument constructor keeps this default.
     */
    private int assetType = Constant.ASSET_TYPE_LAND;
    /**
     * Item keys in the order of the constructor's list. indexOf(key) is used as the adapter
     * position of that key's row, so a duplicate key resolves to its first row and an absent key
     * gives -1.
     */
    private List<String> keyList = new ArrayList<>();
    /**
     * Current value of each field by key, written from the worker thread by text watchers and from
     * the main thread by select rows. After construction only replace is used, so a key that was
     * not present at construction is never added.
     */
    private ConcurrentHashMap<String, String> keyMap = new ConcurrentHashMap<>();
    /**
     * Single background thread on which every queued recalculation runs one after another in
     * posting order, so no two watcher tasks overlap.
     */
    private HandlerThread worker;
    /**
     * Posts row refreshes from the worker back to the main thread, where RecyclerView change
     * notifications have to be made.
     */
    private Handler mainHandler;
    private Handler workHandler;

    /**
     * Leaves the worker thread and both handlers unset and fills neither keyMap nor keyList; only
     * the three-argument constructor prepares them, and release() tolerates the missing worker.
     */
    EvaluationFormRvAdapter(Context context, List<EvaluationFormItem> list) {
        super(context, list);
    }

    /**
     * Starts the worker thread and seeds keyMap and keyList from the items; the owner has to call
     * release() later to end that thread.
     */
    EvaluationFormRvAdapter(Context context, List<EvaluationFormItem> list, int assetType) {
        super(context, list);
        this.assetType = assetType;
        // Started before the work handler is built because HandlerThread.getLooper() returns null
        // for a thread that is not alive, and for a started thread waits until its looper is
        // ready.
        worker = new HandlerThread("DATA_WORKER");
        worker.start();
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = new Handler(worker.getLooper());
        // Copies each item's starting value into keyMap and its key into keyList in list order.
        // ConcurrentHashMap refuses null keys and values, so an item with a null key or value
        // makes construction throw NullPointerException; a repeated key keeps the later value in
        // keyMap but appears twice in keyList.
        for (EvaluationFormItem item : list) {
            keyMap.put(item.getKey(), item.getValue());
            keyList.add(item.getKey());
        }
    }

    /**
     * Returns the live list, not a copy; changing it shifts the positions the rule watchers
     * notify.
     */
    public List<String> getKeyList() {
        return keyList;
    }

    /**
     * Returns the live map the watchers write into, so values read from it can still change
     * afterwards as queued worker tasks run.
     */
    public ConcurrentHashMap<String, String> getKeyMap() {
        return keyMap;
    }

    /**
     * Ends the worker thread once the screen is gone; recalculations still queued are run first.
     */
    void release() {
        // worker is null when the two-argument constructor was used.
        if (worker != null) {
            worker.quitSafely();
        }
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their state until they are
     * rebound.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The listener receives the key of the ADDRESS row that was tapped; render calls it from that
     * row's click handler.
     */
    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }

    private OnSelectAddressListener onSelectAddressListener;

    /**
     * Binds one row: title, then the widget for its input type, then the value rule for its key.
     * The rule step comes last because it is what attaches the row's text watcher.
     */
    @Override
    protected void render(FormViewHolder holder, final int position) {
        //################## metadata view render ####################
        //set title first
        if (getFormItemList().get(position).isRequired()) {
            // Example: title "Width" becomes "Width(*)", length 8, and the span below covers
            // characters 5 to 8, exactly the "(*)" suffix, which is drawn red.
            String withAsterisk = getFormItemList().get(position).getTitle() + "(*)";
            SpannableString span = new SpannableString(withAsterisk);//显示sp
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E20000"));//显示为颜色
            // The span always starts three characters before the end, matching the length of the
            // appended marker; SPAN_EXCLUSIVE_INCLUSIVE would also color text inserted right after
            // it, but nothing is inserted here.
            span.setSpan(foregroundColorSpan, withAsterisk.length() - 3, withAsterisk.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(span);
        } else {
            holder.tvTitle.setText(getFormItemList().get(position).getTitle());
        }

        //set not changeable form
        holder.formEdit.setEnabled(editable);
        // The new watcher for this row is attached only at the end of render, after the stored
        // value has been written into the field, so showing a value does not itself queue a
        // recalculation.
        holder.formEdit.removeTextChangedListener();
        // A recycled holder may come from a numeric rule row, so the plain text type and no hint
        // come back here; the rules below set their own.
        holder.formEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        holder.formEdit.setHint(null);
        // Only clickability and enabled state follow editable here; the white backgrounds and
        // removed drawables below are applied only in read-only mode.
        holder.formSelect.setClickable(editable);
        holder.formText.setEnabled(editable);

        if (!editable) {
            holder.formSelect.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
            holder.formSelect.setCompoundDrawables(null, null, null, null);
            holder.formSelect.setEnabled(editable);

            holder.formEdit.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));

        }

        // One of the three widgets stays visible, picked by input type; an item with some other
        // input type leaves the visibility from the holder's previous row untouched.
        if (getFormItemList().get(position).getInputType() == FormItemInputType.INPUT) {
            holder.formSelect.setVisibility(View.GONE);
            holder.formEdit.setVisibility(View.VISIBLE);
            holder.formText.setVisibility(View.GONE);
            // The edit field shows keyMap's value, not the item's text, so values the worker has
            // recalculated appear when the row is rebound.
            holder.formEdit.setText(keyMap.get(getFormItemList().get(position).getKey()));
        } else if (getFormItemList().get(position).getInputType() == FormItemInputType.SELECT) {
            holder.formSelect.setVisibility(View.VISIBLE);
            holder.formEdit.setVisibility(View.GONE);
            holder.formText.setVisibility(View.GONE);
            // A select row shows the item's display text while keyMap holds the selected ID as a
            // string.
            holder.formSelect.setText(getFormItemList().get(position).getText());
            holder.formSelect.setItems(getFormItemList().get(position).getSeletViewItems());
            // The posted block runs on the main thread after this callback returns. For each
            // chosen entry it writes the display text and ID into the item and keyMap; with
            // several entries the last one wins. Example: choosing an entry with ID 3 stores "3"
            // in both the item value and keyMap.
            holder.formSelect.setSelectFinishListener(selectSet -> {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                for (ISelectItem item : selectSet) {
                    // The row is found through the holder's layout position when the block runs,
                    // not the position captured at bind time, so the write goes to whatever row
                    // the holder shows at that moment.
                    getFormItemList().get(holder.getLayoutPosition()).setText(item.getSelectText());
                    getFormItemList().get(holder.getLayoutPosition()).setValue(String.valueOf(item.getSelectID()));
                    // replace, not put, so a select key missing from keyMap stays missing. This
                    // write happens on the main thread while watcher tasks may be writing on the
                    // worker.
                    keyMap.replace(getFormItemList().get(holder.getLayoutPosition()).getKey(), getFormItemList().get(holder.getLayoutPosition()).getValue());
                }
                // Rebinding the row redraws it with the new display text from the item.
                notifyItemChanged(holder.getLayoutPosition());
                });
            });
        } else if (getFormItemList().get(position).getInputType() == FormItemInputType.ADDRESS) {
            holder.formSelect.setVisibility(View.GONE);
            holder.formEdit.setVisibility(View.GONE);
            holder.formText.setVisibility(View.VISIBLE);
            // This adapter never writes an ADDRESS value itself; the text shown is whatever keyMap
            // holds for the key when the row is bound.
            holder.formText.setText(keyMap.get(getFormItemList().get(position).getKey()));
            holder.formText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key comes from the position captured at bind time, not from the holder's
                    // current position.
                    onSelectAddressListener.onSelectAddressListener(getFormItemList().get(position).getKey());
                }
            });
        }
        //################## metadata view render ####################





        //################## asset eval rule set ########################
        setValueLinkRule(holder, position, assetType);
    }

    /*
     * Links dependent form values: when a source field changes, the derived fields are
     * recalculated on the worker thread and refreshed on the main thread.
     * Asset types 9 and 12: area = width * length, evaluation = title_deed * price_per_square.
     * Asset type 4: area, evaluation_a, area_b, depreciation values, evaluation_b and their
     * sum submit_evaluation. Other asset types get no rules.
     */
    private void setValueLinkRule(FormViewHolder holder, int position, int asset_type) {
        // Asset types 9 and 12 share one rule set. Any type other than these and 4 only stores
        // the typed text.
        switch (asset_type) {
            // Each rule row writes the changed field, then every value that depends on it, in both
            // keyMap and the item, and finally refreshes the dependent rows; dependent values are
            // recomputed from what keyMap holds, not from the typed text directly.
            case Constant.ASSET_TYPE_LAND:
            case Constant.ASSET_TYPE_CO_OWNERSHIP:

                // Source fields store their parsed value. Empty text is kept as "", so a required
                // check still fires; unparsable text is kept as "0", and leading zeros drop: "007"
                // is stored as "7".
                if (getFormItemList().get(position).getKey().equals("width")) {
                    // Number keyboard with a decimal point, so typed text is normally digits and a
                    // dot; string2Decimal still turns anything it cannot parse into zero.
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            // Each keystroke queues one task; tasks run in order on the worker,
                            // and each reads the Editable's text at the time it runs, so the last
                            // task sees the final text.
                            workHandler.post(() -> {
                            // keyMap gets "" for an empty field while the item gets "0", because
                            // string2Decimal turns empty text into zero; the required check reads
                            // keyMap, while the URL builder reads the item.
                            keyMap.replace("width", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("width")).setValue(String.valueOf(string2Decimal(s.toString())));

                            //width * length
                            keyMap.replace("area", String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            // Example: width "12.5" and length "4" give area "50.0"; with length
                            // still empty it counts as zero and area becomes "0.0".
                            getFormItemList().get(keyList.indexOf("area")).setValue(String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            // The refresh is posted only after both stores are done, so the
                            // rebound area row reads the new value from keyMap.
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area"));
                            });
                            });
                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("length")) {
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("length", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("length")).setValue(String.valueOf(string2Decimal(s.toString())));

                            keyMap.replace("area", String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            getFormItemList().get(keyList.indexOf("area")).setValue(String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("area")) {
                    // Overrides the setEnabled(editable) call in render, so the derived area stays
                    // typeable even when the form is read-only.
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            // A typed area is kept as raw text in keyMap, not parsed: "abc" is
                            // stored as "abc" while the item gets "0". Nothing else is recomputed
                            // from it.
                            keyMap.replace("area", s.toString());
                            getFormItemList().get(keyList.indexOf("area")).setValue(String.valueOf(string2Decimal(s.toString())));
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("title_deed")) {
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("title_deed", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("title_deed")).setValue(String.valueOf(string2Decimal(s.toString())));
                            //title 发生变更
                            keyMap.replace("evaluation", String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            // Example: title_deed "100" and price_per_square "2.5" give evaluation
                            // "250.0".
                            getFormItemList().get(keyList.indexOf("evaluation")).setValue(String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            mainHandler.post(() -> {
                                // Only the evaluation row is refreshed; the title_deed row the
                                // user is typing in is left alone.
                                notifyItemChanged(keyList.indexOf("evaluation"));
                            });
                            });
                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("price_per_square")) {
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("price_per_square", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("price_per_square")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // Same product as the title_deed rule, read from the stored
                            // title_deed, so the order in which the two fields are filled does not
                            // change the result.
                            keyMap.replace("evaluation", String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            getFormItemList().get(keyList.indexOf("evaluation")).setValue(String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("evaluation"));
                            });
                            });
                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("evaluation")) {
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            // A typed evaluation replaces the computed one but feeds no other
                            // field; a later change to title_deed or price_per_square overwrites
                            // it.
                            keyMap.replace("evaluation", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("evaluation")).setValue(String.valueOf(string2Decimal(s.toString())));
                            });
                        }
                    });
                } else {
                    // Keys without a rule just store their trimmed text.
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            // The key is looked up through the holder's adapter position when the
                            // task runs, not the bound position; the default branch further down
                            // captures its key at bind time instead.
                            keyMap.replace(getFormItemList().get(holder.getAdapterPosition()).getKey(), s.toString().trim());
                            });
                        }
                    });
                }
                break;

            // Land-and-building rules form chains: width and length give area; title_deed and
            // price_per_square give evaluation_a; new_cost, building_age and
            // depreciate_rate_per_year give total_depreciation_cost, then
            // total_building_after_depreciation, then with building_area evaluation_b.
            // evaluation_a plus evaluation_b gives submit_evaluation, and width_b, length_b and
            // floor give area_b.
            case Constant.ASSET_TYPE_LAND_AND_BUILDING:
                if (getFormItemList().get(position).getKey().equals("width")) {
                    getFormItemList().get(keyList.indexOf("width")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("width", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("width")).setValue(String.valueOf(string2Decimal(s.toString())));

                            //width * length
                            keyMap.replace("area", String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            // The item copies the string just stored in keyMap rather than
                            // multiplying again, so both hold the same text.
                            getFormItemList().get(keyList.indexOf("area")).setValue(keyMap.get("area"));
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area"));
                            });
                            });
                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("length")) {
                    getFormItemList().get(keyList.indexOf("length")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("length", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("length")).setValue(String.valueOf(string2Decimal(s.toString())));

                            //width * length
                            keyMap.replace("area", String.valueOf(string2Decimal(keyMap.get("width")).multiply(string2Decimal(keyMap.get("length")))));
                            getFormItemList().get(keyList.indexOf("area")).setValue(keyMap.get("area"));
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("area")) {
                    getFormItemList().get(keyList.indexOf("area")).setTextWatcherEnable(true);
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    // Logs the numeric map entries each time this row is bound, which happens on
                    // the main thread.
                    printMap("area");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            // Same as the land rule: raw text in keyMap, parsed value in the item,
                            // and nothing downstream is recomputed.
                            keyMap.replace("area", s.toString());
                            getFormItemList().get(keyList.indexOf("area")).setValue(String.valueOf(string2Decimal(s.toString())));

                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("title_deed")) {
                    getFormItemList().get(keyList.indexOf("title_deed")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("title_deed", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("title_deed")).setValue(String.valueOf(string2Decimal(s.toString())));
                            //title 发生变更
                            keyMap.replace("evaluation_a", String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            // Example: title_deed "100" and price_per_square "3" give evaluation_a
                            // "300".
                            getFormItemList().get(keyList.indexOf("evaluation_a")).setValue(keyMap.get("evaluation_a"));

                            //触发整体发生变更
                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_a")).add(string2Decimal(keyMap.get("evaluation_b")))));
                            // submit_evaluation reads the evaluation_a just stored, so this line
                            // has to follow the one above; with evaluation_b at "1200.00" the sum
                            // is "1500.00".
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("title_deed");
                            // Both dependent rows are refreshed together once all four values are
                            // stored.
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("evaluation_a"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("price_per_square")) {
                    getFormItemList().get(keyList.indexOf("price_per_square")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("price_per_square", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("price_per_square")).setValue(String.valueOf(string2Decimal(s.toString())));


                            // Same products as the title_deed rule, read from keyMap, so filling
                            // price before title gives the same evaluation_a and total.
                            keyMap.replace("evaluation_a", String.valueOf(string2Decimal(keyMap.get("title_deed")).multiply(string2Decimal(keyMap.get("price_per_square")))));
                            getFormItemList().get(keyList.indexOf("evaluation_a")).setValue(keyMap.get("evaluation_a"));

                            //触发整体发生变更
                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_a")).add(string2Decimal(keyMap.get("evaluation_b")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("price_per_square");
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("evaluation_a"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("evaluation_a")) {
                    getFormItemList().get(keyList.indexOf("evaluation_a")).setTextWatcherEnable(true);
                    holder.formEdit.setEnabled(true);
                    // This row, like evaluation_b, sets no input type, so it keeps the plain text
                    // type that render resets to and the user may type any text; string2Decimal
                    // reads unparsable text as zero.
                    holder.formEdit.setHint("0.0");
                    printMap("evaluation_a");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("evaluation_a", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("evaluation_a")).setValue(String.valueOf(string2Decimal(s.toString())));
                            //触发整体发生变更
                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            // A typed evaluation_a only updates the total; evaluation_b is taken
                            // from keyMap as it stands.
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("evaluation_a");
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("length_b")) {
                    getFormItemList().get(keyList.indexOf("length_b")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("length_b", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("length_b")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // Example: width_b "5", length_b "8" and floor "2" give area_b "80".
                            // An empty factor counts as zero, so area_b stays zero until all three
                            // are filled.
                            keyMap.replace("area_b", String.valueOf(string2Decimal(keyMap.get("width_b")).multiply(string2Decimal(keyMap.get("length_b"))).multiply(string2Decimal(keyMap.get("floor")))));
                            // No other rule in this class reads area_b; evaluation_b uses
                            // building_area instead.
                            getFormItemList().get(keyList.indexOf("area_b")).setValue(keyMap.get("area_b"));


                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area_b"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("width_b")) {
                    getFormItemList().get(keyList.indexOf("width_b")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("width_b", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("width_b")).setValue(String.valueOf(string2Decimal(s.toString())));

                            keyMap.replace("area_b", String.valueOf(string2Decimal(keyMap.get("width_b")).multiply(string2Decimal(keyMap.get("length_b"))).multiply(string2Decimal(keyMap.get("floor")))));
                            getFormItemList().get(keyList.indexOf("area_b")).setValue(keyMap.get("area_b"));

                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area_b"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("floor")) {
                    getFormItemList().get(keyList.indexOf("floor")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            // floor is the third factor of area_b, so with floor "2" area_b is
                            // twice width_b times length_b.
                            keyMap.replace("floor", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("floor")).setValue(String.valueOf(string2Decimal(s.toString())));

                            keyMap.replace("area_b", String.valueOf(string2Decimal(keyMap.get("width_b")).multiply(string2Decimal(keyMap.get("length_b"))).multiply(string2Decimal(keyMap.get("floor")))));
                            getFormItemList().get(keyList.indexOf("area_b")).setValue(keyMap.get("area_b"));

                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("area_b"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("area_b")) {
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    printMap("area_b");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            // Like area, a typed area_b is kept as raw text in keyMap and drives
                            // nothing else.
                            keyMap.replace("area_b", s.toString());
                            getFormItemList().get(keyList.indexOf("area_b")).setValue(String.valueOf(string2Decimal(s.toString())));

                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("new_cost")) {
                    getFormItemList().get(keyList.indexOf("new_cost")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("new_cost", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("new_cost")).setValue(String.valueOf(string2Decimal(s.toString())));

                            //new_cost发生变更
                            keyMap.replace("total_depreciation_cost", String.valueOf(string2Decimal(keyMap.get("new_cost")).multiply(string2Decimal(keyMap.get("building_age")))
                                    .multiply(string2Decimal(keyMap.get("depreciate_rate_per_year")).multiply(BigDecimal.valueOf(0.01)))));
                            // The rate is taken as a percentage through the 0.01 factor. Example:
                            // new_cost "1000", building_age "10" and rate "2" give 1000 × 10 ×
                            // 0.02 = "200.00".
                            getFormItemList().get(keyList.indexOf("total_depreciation_cost")).setValue(keyMap.get("total_depreciation_cost"));

                            // Reads the depreciation stored just above, so these steps must keep
                            // this order. Example: 1000 − 200.00 = "800.00"; an age of 60 at a
                            // rate of 2 gives 1200.00 depreciation and "-200.00" here.
                            keyMap.replace("total_building_after_depreciation", String.valueOf(string2Decimal(keyMap.get("new_cost")).subtract(string2Decimal(keyMap.get("total_depreciation_cost")))));
                            getFormItemList().get(keyList.indexOf("total_building_after_depreciation")).setValue(keyMap.get("total_building_after_depreciation"));


                            // Example: building_area "50" times "800.00" gives evaluation_b
                            // "40000.00".
                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            // With evaluation_a at "300" the total becomes "40300.00".
                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("new_cost");
                            //通知， 页面显示发生变更
                            mainHandler.post(() -> {
                                // Each changed row is refreshed separately on the main thread; the
                                // new_cost row itself is not refreshed, so its field keeps the
                                // text being typed.
                                notifyItemChanged(keyList.indexOf("total_depreciation_cost"));
                                notifyItemChanged(keyList.indexOf("total_building_after_depreciation"));
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });

                        }
                    });

                } else if (getFormItemList().get(position).getKey().equals("building_age")) {
                    getFormItemList().get(keyList.indexOf("building_age")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("building_age", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("building_age")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // Same chain as the new_cost rule; each source rule recomputes
                            // everything downstream of its own field, in the same order.
                            keyMap.replace("total_depreciation_cost", String.valueOf(string2Decimal(keyMap.get("new_cost")).multiply(string2Decimal(keyMap.get("building_age")))
                                    .multiply(string2Decimal(keyMap.get("depreciate_rate_per_year")).multiply(BigDecimal.valueOf(0.01)))));
                            getFormItemList().get(keyList.indexOf("total_depreciation_cost")).setValue(keyMap.get("total_depreciation_cost"));

                            keyMap.replace("total_building_after_depreciation", String.valueOf(string2Decimal(keyMap.get("new_cost")).subtract(string2Decimal(keyMap.get("total_depreciation_cost")))));
                            getFormItemList().get(keyList.indexOf("total_building_after_depreciation")).setValue(keyMap.get("total_building_after_depreciation"));

                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("new_cost");
                            //通知， 页面显示发生变更
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("total_depreciation_cost"));
                                notifyItemChanged(keyList.indexOf("total_building_after_depreciation"));
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });

                        }
                    });


                } else if (getFormItemList().get(position).getKey().equals("depreciate_rate_per_year")) {
                    getFormItemList().get(keyList.indexOf("depreciate_rate_per_year")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("depreciate_rate_per_year", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("depreciate_rate_per_year")).setValue(String.valueOf(string2Decimal(s.toString())));

                            keyMap.replace("total_depreciation_cost", String.valueOf(string2Decimal(keyMap.get("new_cost")).multiply(string2Decimal(keyMap.get("building_age")))
                                    .multiply(string2Decimal(keyMap.get("depreciate_rate_per_year")).multiply(BigDecimal.valueOf(0.01)))));
                            getFormItemList().get(keyList.indexOf("total_depreciation_cost")).setValue(keyMap.get("total_depreciation_cost"));

                            keyMap.replace("total_building_after_depreciation", String.valueOf(string2Decimal(keyMap.get("new_cost")).subtract(string2Decimal(keyMap.get("total_depreciation_cost")))));
                            getFormItemList().get(keyList.indexOf("total_building_after_depreciation")).setValue(keyMap.get("total_building_after_depreciation"));

                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("new_cost");
                            //通知， 页面显示发生变更
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("total_depreciation_cost"));
                                notifyItemChanged(keyList.indexOf("total_building_after_depreciation"));
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });

                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("total_depreciation_cost")) {
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("total_depreciation_cost", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("total_depreciation_cost")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // A typed total_depreciation_cost skips the product step and feeds the
                            // rest of the chain directly; it is replaced again when new_cost,
                            // building_age or the rate changes.
                            keyMap.replace("total_building_after_depreciation", String.valueOf(string2Decimal(keyMap.get("new_cost")).subtract(string2Decimal(keyMap.get("total_depreciation_cost")))));
                            getFormItemList().get(keyList.indexOf("total_building_after_depreciation")).setValue(keyMap.get("total_building_after_depreciation"));

                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("total_depreciation_cost");
                            //通知， 页面显示发生变更
                            mainHandler.post(() -> {
                                // The total_depreciation_cost row itself is not refreshed, so the
                                // typed text stays as entered.
                                notifyItemChanged(keyList.indexOf("total_building_after_depreciation"));
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("total_building_after_depreciation")) {
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setHint("0.0");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("total_building_after_depreciation", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("total_building_after_depreciation")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // A typed after-depreciation value feeds only evaluation_b and the
                            // total.
                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("total_building_after_depreciation");
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("building_area")) {
                    // building_area is an input of its own, separate from the computed area_b.
                    getFormItemList().get(keyList.indexOf("building_area")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace("building_area", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("building_area")).setValue(String.valueOf(string2Decimal(s.toString())));

                            // Example: building_area "50" with an after-depreciation value of
                            // "800.00" gives evaluation_b "40000.00".
                            keyMap.replace("evaluation_b", String.valueOf(string2Decimal(keyMap.get("building_area")).multiply(string2Decimal(keyMap.get("total_building_after_depreciation")))));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(keyMap.get("evaluation_b"));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));

                            printMap("building_area");
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("evaluation_b"));
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("evaluation_b")) {
                    getFormItemList().get(keyList.indexOf("evaluation_b")).setTextWatcherEnable(true);
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setHint("0.0");
                    printMap("evaluation_b");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            // A typed evaluation_b replaces the computed one until a chain input
                            // changes again.
                            keyMap.replace("evaluation_b", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("evaluation_b")).setValue(String.valueOf(string2Decimal(s.toString())));

                            keyMap.replace("submit_evaluation", String.valueOf(string2Decimal(keyMap.get("evaluation_b")).add(string2Decimal(keyMap.get("evaluation_a")))));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(keyMap.get("submit_evaluation"));
                            printMap("evaluation_b");
                            mainHandler.post(() -> {
                                notifyItemChanged(keyList.indexOf("submit_evaluation"));
                            });
                            });
                        }
                    });
                } else if (getFormItemList().get(position).getKey().equals("submit_evaluation")) {
                    getFormItemList().get(keyList.indexOf("submit_evaluation")).setTextWatcherEnable(true);
                    holder.formEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.formEdit.setEnabled(true);
                    holder.formEdit.setHint("0.0");
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            workHandler.post(() -> {
                            // The total can be typed directly; it is stored but triggers nothing,
                            // and any later change upstream recomputes it.
                            keyMap.replace("submit_evaluation", s.length() == 0 ? "" : String.valueOf(string2Decimal(s.toString())));
                            getFormItemList().get(keyList.indexOf("submit_evaluation")).setValue(String.valueOf(string2Decimal(s.toString())));
                            });
                        }
                    });

                } else {
                    // Any other key stores its trimmed text only.
                    getFormItemList().get(position).setTextWatcherEnable(true);
                    holder.formEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            workHandler.post(() -> {
                            keyMap.replace(getFormItemList().get(holder.getAdapterPosition()).getKey(), s.toString().trim());
                            });
                        }
                    });
                }
                break;
            default:
                // The key is captured once at bind time, unlike the lookup through the holder's
                // position in the rule branches above.
                String key = getFormItemList().get(position).getKey();
                holder.formEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Trimmed text is stored as it stands, with no number parsing, so these
                        // keys can hold any text.
                        workHandler.post(() -> keyMap.replace(key, s.toString().trim()));
                    }
                });
                break;
        }
    }


    /**
     * Builds a query fragment from each item's getValue(), not from keyMap. Every pair starts with
     * '&', the first included: width 12.5 and length 4 give "&width=12.5&length=4". Keys and
     * values go in as they are, without URL encoding, and an empty list gives an empty string.
     */
    public String generateEvaluationInfoUrl() {
        StringBuilder str = new StringBuilder();
        for (IFormItem item : getFormItemList()) {
            str.append("&");
            str.append(item.getKey());
            str.append("=");
            // Item values differ from keyMap for parsed fields: an empty width is "0" here but ""
            // in keyMap; a null value is appended as the text "null".
            str.append(item.getValue());
        }
        return str.toString();
    }


    /**
     * Walks the items in order, checks required fields against keyMap and collects a JSON object
     * keyed by item key. Rows marked submit-outside are copied without a check and also give the
     * submitted evaluation; the last select row gives the property ID. Throws
     * ParamRequiredException at the first required field that is empty, before any result is
     * built.
     */
    public EvaluationResult generateEvaluationInfo() throws JSONException, ParamRequiredException {
        EvaluationResult evaluationResult = new EvaluationResult();
        JSONObject jObj = new JSONObject();
        String propertyIdTemp = "";
        String submitEvaluationTemp = "";
        for (IFormItem item : getFormItemList()) {
            // If several items are marked this way, the value of the last one is kept as the
            // submitted evaluation.
            if (item.isSubmitOutside()) {
                submitEvaluationTemp = keyMap.get(item.getKey());
                jObj.put(item.getKey(), keyMap.get(item.getKey()));
                continue;
            }

            // An empty value here is what a cleared numeric source field stores in keyMap; a
            // computed field holding "0.0" passes the check.
            if (item.isRequired() && TextUtils.isEmpty(keyMap.get(item.getKey()))) {
                // The message is the localized check-your-input string, and the JSON collected so
                // far is dropped.
                throw new ParamRequiredException(getContext().getString(R.string.check_your_input));
            }

            // An empty select falls back to the asset type number as a string, "4" for assetType
            // 4. propertyIdTemp ends as the value of the last select row and stays empty if the
            // form has none.
            if (item.getInputType() == FormItemInputType.SELECT) {
                if (TextUtils.isEmpty(keyMap.get(item.getKey()))) {
                    propertyIdTemp = assetType + "";
                } else {
                    propertyIdTemp = keyMap.get(item.getKey());
                }

                jObj.put(item.getKey(), propertyIdTemp);

            } else if (item.getInputType() == FormItemInputType.INPUT) {
                // INPUT and ADDRESS rows both send keyMap's value unchanged; rows of any other
                // input type that are not submit-outside are left out of the JSON.
                jObj.put(item.getKey(), keyMap.get(item.getKey()));
            } else if (item.getInputType() == FormItemInputType.ADDRESS) {
                jObj.put(item.getKey(), keyMap.get(item.getKey()));
            }
        }
        // The JSON text, property ID and submitted evaluation are set even when no row supplied
        // the last two, which then stay empty.
        evaluationResult.setEvaluationFormData(jObj.toString());
        evaluationResult.setPropertyId(propertyIdTemp);
        evaluationResult.setSubmitEvaluation(submitEvaluationTemp);

        return evaluationResult;
    }

    /**
     * Turns stored text into a BigDecimal for the rules; null, an empty string and the text "null"
     * in any letter case give zero.
     */
    private BigDecimal string2Decimal(String num) {
        if (null != num && !num.isEmpty() && !num.equalsIgnoreCase("null")) {
            try {
                // BigDecimal accepts no surrounding spaces, so " 5" falls to zero; "007" gives 7,
                // and "1e3" gives 1E+3, which is also how it is written back into keyMap.
                return new BigDecimal(num);
            } catch (NumberFormatException exp) {
                // Unparsable text prints its stack trace and counts as zero, so bad input yields
                // zero instead of an exception in the rules.
                exp.printStackTrace();
                return new BigDecimal(0);
            }
        } else {
            return new BigDecimal(0);
        }
    }


    /**
     * Debug log of keyMap, tagged with the caller's label and the current thread's name.
     */
    private void printMap(String tag) {
        Logger.d("print map", "start");
        // ConcurrentHashMap's key set can be walked while the worker writes without
        // ConcurrentModificationException; entries changed meanwhile may show either value.
        for (String key : keyMap.keySet()) {
            try {
                // Parsing only serves as a filter: entries that are not numbers, including empty
                // strings, are skipped without a log line.
                Double.parseDouble(keyMap.get(key));
                Logger.d("map", "Thread: " + Thread.currentThread().getName() + "       tag: " + tag + "         "+key+": "+keyMap.get(key));
            } catch (Exception e) {

            }

        }
        Logger.d("print map", "end");
    }



    /**
     * Implemented by the adapter's owner; it receives the key of the ADDRESS row that was tapped.
     */
    interface OnSelectAddressListener {
        void onSelectAddressListener(String addressKey);
    }
}
