/*
 * Base grid adapter for photo lists. It keeps the caller's list by reference, so the item count
 * and lookups always reflect that list. Subclasses create and bind the views, and their holders
 * expose the ImageView that receives the picture.
 */
package com.quaviren.picture.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.picture.ImageBeanInterface;

import java.util.List;

public abstract class BasePhotoRvAdapter<T extends ImageBeanInterface> extends RecyclerView.Adapter{
    private final List<T> list;
    private final Context context;
    private final LayoutInflater layoutInflater;

    public BasePhotoRvAdapter(Context context,List<T> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getImageList(){
        return list;
    }

    /**
     * Throws IndexOutOfBoundsException unless position is between 0 and the list size minus one.
     */
    public T getImageWitePosition(int position){
        return list.get(position);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each call adds another item decoration, so binding the same RecyclerView twice stacks
     * spacing. The decoration receives spanCount + 1, for example 4 for a three-column grid.
     */
    public void bindRecycleView(RecyclerView rv, int spanCount) {
        rv.setAdapter(this);
        rv.setLayoutManager(new GridLayoutManager(getContext(),spanCount));
        rv.addItemDecoration(new PhotoGridItemDecoration(spanCount + 1,2,false));
    }

    public abstract static class BasePhotoViewHolder extends RecyclerView.ViewHolder{
        public BasePhotoViewHolder(View itemView) { super(itemView); }
        public abstract ImageView getImageView();
    }
}
