/*
 * Base for RecyclerView adapters that keeps a context, an inflater made from it and a data list.
 * Subclasses read these through final getters, and the item count always comes from the list's
 * current size. Subclasses fire the click listener.
 */
package com.quaviren.real_estate.adpater;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView twin of BaseAdapter. The caller's list is kept by reference (not copied), so
 * changing it and notifying is enough to refresh.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<T> mListData;

    /**
     * Null until setOnItemClickListener is called. This class never calls it or checks it for
     * null.
     */
    protected OnItemClickListener onItemClickListener;

    public BaseRvAdapter(Context context, List<T> listData) {
        // A null context is rejected with IllegalArgumentException before the inflater is built.
        if (context == null) {
            throw new IllegalArgumentException("");
        }
        this.mContext = context;
        // A null list is replaced by a fresh ArrayList, so getItemCount returns 0. The caller then
        // holds no reference to that list, so it can only be changed through getListData().
        this.mListData = listData == null ? new ArrayList<>() : listData;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    protected final Context getContext() {
        return mContext;
    }

    protected final List<T> getListData() {
        return mListData;
    }

    protected final LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so changes made to the list show up after the adapter is
        // notified.
        return getListData().size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
