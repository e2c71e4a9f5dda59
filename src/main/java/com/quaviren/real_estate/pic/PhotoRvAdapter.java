/*
 * Displays a list of image beans as read-only thumbnails. Each row inflates the photo item layout,
 * and Glide loads the bean's image URL center-cropped into the row's ImageView. Tapping the image
 * passes that same bean to the picture library's single-picture viewer.
 */
package com.quaviren.real_estate.pic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.picture.glide.GlideApp;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.utils.AppUtils;

import java.util.List;

public class PhotoRvAdapter extends BaseRvAdapter<ImageBeanInterface> {

    public PhotoRvAdapter(Context context, List<ImageBeanInterface> listData) {
        super(context, listData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, because RecyclerView
        // attaches rows itself.
        View view = getLayoutInflater().inflate(R.layout.layout_photo_rv_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        GlideApp.with(getContext()).load(AppUtils
                .loadPictureUrlOrSize(getListData().get(position).getImageUrl(), ""))
                .centerCrop()
                .into(viewHolder.imageView);
        // The listener is set again on every bind, so a recycled view opens the bean at the
        // position it was last bound to.
        viewHolder.imageView.setOnClickListener(v -> PictureUtils.getInstance().showSinglePicture(getContext(), getListData().get(position)));

    }

    /**
     * Caches the single ImageView lookup so that binding needs no findViewById on each bind.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_rv_photo_type_item);
        }
    }
}
