/*
 * Base for ListView-style adapters. It holds a context, a LayoutInflater made from that context
 * and a backing list, and answers count, item and id from the list, so subclasses only build
 * views. Both constructors set the context first because the inflater depends on it, and a null
 * context throws IllegalArgumentException. The List constructor keeps the caller's list itself
 * (null becomes an empty ArrayList), so later changes to it show through. The Iterator constructor
 * copies the elements into a new ArrayList.
 */
package com.quaviren.real_estate.adpater;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<T> mListData;

    public BaseAdapter(Context context, List<T> listData) {
        setContext(context);
        setListData(listData);
        setLayoutInflater();
    }

    public BaseAdapter(Context context, Iterator<T> listData) {
        setContext(context);
        setListData(listData);
        setLayoutInflater();
    }

    private void setContext(Context context) {
        if (context != null)
            this.mContext = context;
        else
            throw new IllegalArgumentException("");
    }

    protected final Context getContext() {
        return mContext;
    }

    private void setListData(List<T> list) {
        this.mListData = (list == null) ? new ArrayList<>() : list;
    }


    /**
     * Called only from the constructor, where mListData is still null, so a fresh list is always
     * made. A null iterator throws NullPointerException.
     */
    private void setListData(Iterator<T> iterator) {
        if (mListData == null)
            mListData = new ArrayList<>();
        while (iterator.hasNext())
            mListData.add(iterator.next());
    }

    protected final List<T> getListData() {
        return mListData;
    }

    private void setLayoutInflater() {
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    protected final LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    @Override
    public int getCount() {
        return getListData().size();
    }

    @Override
    public Object getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they aren't stable when items move.
        return position;
    }

}
