/*
 * Grid adapter for picture-library items. Each row loads its picture through Glide from the URL
 * that AppUtils.loadPictureUrlOrSize builds with "!240". It shows or hides a selection badge by
 * isShowSelect, and colours the badge by whether the item is in the selection list. It also marks
 * the item's source type. Photo clicks go through the ViewHolder to the registered
 * OnRvItemListeners with the adapter position. The selection list is held by reference, so the
 * caller's changes to it appear when rows are next bound.
 */
package com.quaviren.real_estate.activity.lib.picture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.bumptech.glide.Glide;
import com.quaviren.logger.Logger;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.BaseRvAdapter;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.utils.AppUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 呈现时 展示选择标识
 */

public class PicLibShowDeleteAdapter extends BaseRvAdapter<PictureLib> {

    private String TAG = "PhotosRvAdapter";
    /**
     * The caller's own list object; membership is tested with contains, so it depends on
     * PictureLib's equals.
     */
    private List<PictureLib> mSelectList;//已选择列表

    /**
     * Decides only whether the badge is visible; its colour and icon still follow mSelectList.
     */
    private boolean isShowSelect = false;
    private OnRvItemListeners onRvItemListeners;

    public PicLibShowDeleteAdapter(Context context, List<PictureLib> listData,
                                   List<PictureLib> selectList) {
        super(context, listData);
        this.mSelectList = selectList;
    }

    //设置是否展示 选择标识
    public void setShowSelect(boolean showSelect) {
        // Affects rows only when they are next bound, since nothing here notifies the adapter.
        this.isShowSelect = showSelect;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    //条目 点击事件
    public void setOnRvItemListeners(OnRvItemListeners onRvItemListeners) {
        // Must be set before any photo is clicked, because ViewHolder.onClick calls it directly.
        this.onRvItemListeners = onRvItemListeners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_lib_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {

        PicLibShowDeleteAdapter.ViewHolder viewHolder = (PicLibShowDeleteAdapter.ViewHolder) holder;
        Logger.d(TAG, "---position---" + position);
        Logger.d("ss4", "---getListData()---" + getListData().get(position).getImg_path());

        PictureLib bean = getListData().get(position);
        //加载图片
        if (!TextUtils.isEmpty(bean.getImg_path()) && !"null".equalsIgnoreCase(bean.getImg_path())) {
            // Reached only when the path is neither empty nor the literal text "null"; other rows
            // get no Glide load, and any earlier picture of the holder is cleared.
            String imageUrl = AppUtils.loadPictureUrlOrSize(bean.getImg_path(),"!240");
            Glide.with(getContext()).load(imageUrl).into(viewHolder.mIvPhoto);
        } else {
            Glide.with(getContext()).clear(viewHolder.mIvPhoto);
        }

        //展示选择状态
        if (isShowSelect()) {
            viewHolder.mIvPhotoSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvPhotoSelect.setVisibility(View.GONE);
        }
        //改变选择状态颜色
        if (mSelectList.contains(bean)) {
            viewHolder.mIvPhotoSelect.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.colorYellow3));
            viewHolder.mIvPhotoSelect.setImageDrawable(getContext().getDrawable(R.drawable
                    .done_select));
        } else {
            viewHolder.mIvPhotoSelect.setBackgroundColor(GalleryFinal.getGalleryTheme()
                    .getCheckNornalColor());
            viewHolder.mIvPhotoSelect.setImageDrawable(getContext().getDrawable(R.drawable
                    .not_select));
        }
        //展示 类型
        if (bean.getImage_source() == 1) {
            viewHolder.mIvType.setImageResource(R.drawable.picture_type_photo_lib);
            viewHolder.mIvType.setVisibility(View.VISIBLE);
        } else if (bean.getImage_source() == 0) {
            viewHolder.mIvType.setImageResource(R.drawable.picture_type_take_photo);
            viewHolder.mIvType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvType.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rl_lib_photo_item)
        RelativeLayout mRlPhoto;
        @BindView(R.id.iv_lib_photo_item)
        ImageView mIvPhoto;
        @BindView(R.id.iv_lib_photo_type_item)
        ImageView mIvType;
        @BindView(R.id.iv_lib_select_item)
        ImageView mIvPhotoSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_lib_photo_item)
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_lib_photo_item) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the
                // adapter before the click was handled.
                onRvItemListeners.OnItemClickListener(getAdapterPosition());
            }
        }
    }

    public interface OnRvItemListeners {
        void OnItemClickListener(int position);
    }
}
