/*
 * Adapter for a grid of ImageListBean photos being picked and uploaded, with an optional add slot
 * after the last item. Binding tags each photo view with its bean and sets the cancel button from
 * either a global flag or the bean's own flag. It then picks a source: a server URL thumbnail, a
 * thumbnail from imageUrlPathValue when the bean's source is -1, or an upload of the local file
 * through uploadPicture. A tap on a photo retries any upload that has not succeeded and has no
 * server URL. All other taps, including those on the add slot, go to onRvItemListeners.
 */
package com.quaviren.real_estate.pic.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.widget.ProgressImageView;

import java.util.List;

/**
 * 浏览拍照选择适配器
 */

public class PhotoMultiUploadRvAdapter extends BaseMultiUploadRvAdapter<ImageListBean> {
    private DeleteCallback callback;
    /**
     * When isShowCancelPartly is true, each bean's isShowCancel decides instead, and this flag is
     * ignored.
     */
    private boolean isShowCancel = false;
    private boolean isShowAdd = true;
    private boolean isShowCancelPartly = false;

    public PhotoMultiUploadRvAdapter(Context context, List<ImageListBean> listData, RecyclerView recyclerView) {
        super(context, listData, recyclerView);
    }

    /**
     * Must be set before the user taps a photo or a cancel button, because both calls run without
     * a null check.
     */
    public interface OnRvItemListeners {
        void OnItemClickListener(int position);

        void OnItemClickCancelListener(int position);
    }

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    public interface DeleteCallback {
        void deleteSuccess(int position);

        void deleteFailed(String message);
    }

    private OnRvItemListeners onRvItemListeners;

    public void setOnRvItemListeners(OnRvItemListeners onRvItemListeners) {
        this.onRvItemListeners = onRvItemListeners;
    }

    public void setIsShowCancal(boolean isShowCancal) {
        this.isShowCancel = isShowCancal;
    }

    public boolean getIsShowCancal() {
        return isShowCancel;
    }

    /**
     * 设置是否在列表末尾显示添加按钮
     *
     * @param isShowAdd
     */
    public void setIsShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
    }

    public boolean getIsShowAdd() {
        return isShowAdd;
    }

    /**
     * 是否只有部分条目显示删除按钮，具体由ImageListBean的isShowCancel()决定
     *
     * @return
     */
    public boolean isShowCancelPartly() {
        return isShowCancelPartly;
    }

    /**
     * 设置是否只有部分条目显示删除按钮，具体由ImageListBean的isShowCancel()决定
     */
    public void setShowCancelPartly(boolean showCancelPartly) {
        isShowCancelPartly = showCancelPartly;
    }

    /**
     * Returns true as soon as one bean has no server URL and has not uploaded successfully, failed
     * uploads included. For the beans [url "a"], [no url, success] and [no url, not success], the
     * loop skips the first, passes the second and returns true at the third. An empty list gives
     * false.
     */
    public boolean isUploadings() {
        for (int i = 0; i < getListData().size(); i++) {
            ImageListBean bean = getListData().get(i);
            if (!TextUtils.isEmpty(bean.getImage_url())) {
                continue;
            } else if (!bean.getIsUploadSuccess()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The extra row is the add slot at index getListData().size(), which onBindViewHolder
        // checks for.
        if (getIsShowAdd()) {
            return getListData().size() + 1;
        } else {
            return getListData().size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Add slot: the keyed tag is cleared, so callbacks from an upload this recycled view
        // showed earlier no longer draw progress or the error image here.
        if (position == getListData().size()) {
            Glide.with(getContext()).load(R.drawable.add).into(viewHolder.mIvPhoto);
            viewHolder.mIvPhotoCancel.setVisibility(View.GONE);
            viewHolder.mIvPhoto.setTag(R.id.iv_rv_photo_item, null);
        } else {
            ImageListBean bean = getListData().get(position);
            // This is the same keyed tag that uploadPicture compares against, so upload progress
            // is drawn only into the view showing this bean.
            viewHolder.mIvPhoto.setTag(R.id.iv_rv_photo_item, bean);
            viewHolder.mIvPhoto.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.photo_ratate));
            // 判断是否需要显示删除按钮
            if (isShowCancelPartly()) {
                if (getListData().get(position).isShowCancel()) {
                    viewHolder.mIvPhotoCancel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIvPhotoCancel.setVisibility(View.GONE);
                }
            } else {
                if (getIsShowCancal()) {
                    viewHolder.mIvPhotoCancel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIvPhotoCancel.setVisibility(View.GONE);
                }
            }
            // The position is read at click time, so insertions or removals since the bind still
            // map to the right item.
            viewHolder.mIvPhotoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRvItemListeners.OnItemClickCancelListener(viewHolder.getAdapterPosition());
                }
            });

            // A literal "null" string, in any letter case, counts as no server URL.
            if (TextUtils.isEmpty(bean.getImage_url()) || "null".equalsIgnoreCase(bean.getImage_url())) {
                // Concatenating with "" compares the source by its text, whatever its type. A
                // source of "-1" shows imageUrlPathValue with the "!240" suffix through
                // displayThumbImage.
                if (("-1".equals("" + bean.getImage_source()))) {
                    // 又拍云服务器
                    bean.displayThumbImage(getContext()
                            , AppUtils.loadPictureUrlOrSize(bean.getImageUrlPathValue(), "!240")
                            , viewHolder.mIvPhoto
                            , getContext().getResources().getDrawable(R.drawable.photo_error)
                            , 300
                            , 300);
                } else {
                    // Unlike the URL check above, "null" is matched case-sensitively here.
                    if (!TextUtils.isEmpty(bean.getImageLocalPath()) && !"null".equals(bean.getImageLocalPath())) {
                        // 本地需要上传; uploadPicture skips an item whose upload is still running
                        uploadPicture(position, bean, viewHolder.mIvPhoto);
                    } else {
                        // 本地路径异常
                        viewHolder.mIvPhoto.setImageDrawable(getContext().getResources().getDrawable(R.drawable.photo_error));
                    }
                }
            } else {
                // When a server URL is present, it goes through displayThumbImage with the "!240"
                // suffix, passing 600, 600 where the branch above passes 300, 300.
                bean.displayThumbImage(getContext()
                        , AppUtils.loadPictureUrlOrSize(bean.getImage_url(), "!240")
                        , viewHolder.mIvPhoto
                        , getContext().getResources().getDrawable(R.drawable.photo_error)
                        , 600
                        , 600);
            }

        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through this holder's binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rl_rv_photo_item)
        RelativeLayout mRlPhoto;
        @BindView(R.id.iv_rv_photo_item)
        public ProgressImageView mIvPhoto;
        @BindView(R.id.iv_rv_photo_type_item)
        ImageView mIvSource;
        @BindView(R.id.iv_rv_photo_cancal_item)
        ImageView mIvPhotoCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @OnClick({R.id.iv_rv_photo_item})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_rv_photo_item:
                    // Tapping an item that has neither finished uploading nor a server URL retries
                    // the upload. The size checks keep the add slot and stale positions out of
                    // get; a tap on a row with no position yet (NO_POSITION, -1) is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    // Example: with three beans the add slot is position 3. The check 3 > 3 fails,
                    // so the tap goes to OnItemClickListener(3), and the receiver tells it apart
                    // because the position equals the list size.
                    if (getListData().size() != 0 && getListData().size() > getAdapterPosition() && !getListData().get(getAdapterPosition()).getIsUploadSuccess() && (getListData().get(getAdapterPosition()).getImage_url() == null || getListData().get(getAdapterPosition()).getImage_url().isEmpty())) {
                        uploadPicture(getAdapterPosition(), getListData().get(getAdapterPosition()), mIvPhoto);
                    } else {
                        onRvItemListeners.OnItemClickListener(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
