/*
 * Text view that opens a SelectDialog on a tap and keeps the resulting selection. Options come
 * from XML attributes in init or from setters, and setItems must be called before the first tap.
 * Each tap builds a new dialog seeded with the current items and selection. When that dialog is
 * dismissed, its selection replaces selectItems and the finish listener, if one is set, receives
 * the view's set. Clickability is tracked in a field of its own and decides whether a tap opens
 * the dialog.
 */
package com.quaviren.real_estate.widget.select;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaviren.real_estate.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SelectTextView extends AppCompatTextView {

    private static final String TAG = "SelectTextView";
    private String title;
    private boolean mCancelable = false;
    private boolean mSearchable = false;
    private boolean isMultiSelect = false;
    private boolean clickable = true;

    /**
     * Touch-down position in pixels; it is compared with the lift position to tell a tap from a
     * drag.
     */
    private int eventX = 0;
    private int eventY = 0;


    private Collection<? extends ISelectItem> items;
    private HashSet<ISelectItem> selectItems = new HashSet<>();


    private OnSelectFinishListener listener;

    public void setSelectFinishListener(OnSelectFinishListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still gets every event, but this method always returns true so the view
        // keeps receiving the rest of each gesture, including ACTION_UP.
        super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            eventX = (int) event.getX();
            eventY = (int) event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int newX = (int) event.getX();
            int newY = (int) event.getY();
            // A tap means less than 50 px of movement on each axis: down at (10,10) and up at
            // (55,30) opens the dialog, while up at (70,10) does not.
            if (Math.abs(newX - eventX) < 50 && Math.abs(newY - eventY) < 50) {
                if (this.isClickable()){
                    SelectDialog dialog = new SelectDialog(this.getContext(),
                            this.title, this.items, this.selectItems,
                            this.mCancelable, this.mSearchable, this.isMultiSelect);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The dialog worked on its own copy, so the view's set is replaced
                            // only here, whenever the dialog closes by any route.
                            SelectTextView.this.selectItems.clear();
                            Iterator<ISelectItem> selected = dialog.getSelectItems();
                            while (selected.hasNext()){
                                SelectTextView.this.selectItems.add(selected.next());
                            }
                            if (SelectTextView.this.listener != null){
                                // The listener receives the view's own set, the same instance that
                                // getSelectItems returns.
                                SelectTextView.this.listener.onSelectFinish(SelectTextView.this.selectItems);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        }
        return true;
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);

    }


    private void init(Context context, AttributeSet attrs){

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectTextView);

        this.mCancelable = ta.getBoolean(R.styleable.SelectTextView_cancelable, this.mCancelable);

        this.mSearchable = ta.getBoolean(R.styleable.SelectTextView_searchable, this.mSearchable);
        this.title = ta.getString(R.styleable.SelectTextView_title);

        // selectMode 1 means multi-select; any other value, including the default 0, means
        // single-select.
        int selectMode = ta.getInt(R.styleable.SelectTextView_selectMode, 0);
        this.isMultiSelect = selectMode == 1;

        // Field initializers have already run at this point, so selectItems exists and reset just
        // empties it.
        this.reset();

        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();
    }

    public boolean ismCancelable() {
        return mCancelable;
    }

    public void setmCancelable(boolean mCancelable) {
        this.mCancelable = mCancelable;
    }

    public boolean ismSearchable() {
        return mSearchable;
    }

    public void setmSearchable(boolean mSearchable) {
        this.mSearchable = mSearchable;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    /**
     * Overrides View's clickable state with this field; setClickable does not call the superclass,
     * so View's own flag stays as it was.
     */
    @Override
    public boolean isClickable() {
        return this.clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Iterator<? extends ISelectItem> getItems() {
        return this.items.iterator();
    }

    public void setItems(Collection<? extends ISelectItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the internal set itself, so a caller's edits change what the next dialog starts
     * with.
     */
    public Set<ISelectItem> getSelectItems() {
        return this.selectItems;
    }

    /**
     * Adds only items whose flag is set and never removes any; an equal item already in the set is
     * not added twice.
     */
    public void addSelectItem(Iterator<? extends ISelectItem> items){
        while (items.hasNext()){
            ISelectItem item = items.next();
            if (item.isSelected()){
                this.selectItems.add(item);
            }
        }
    }


    public void reset(){
        if (this.selectItems != null){
            this.selectItems.clear();
        }
    }

    /**
     * Called after every dismissal of the dialog, whether or not the selection changed.
     */
    public interface OnSelectFinishListener{
        void onSelectFinish(HashSet<ISelectItem> selectItems);
    }
}
