/*
 * Gives subclasses a context, the item list and a layout inflater, and starts single image uploads
 * to Upyun. uploadPicture marks the bean as uploading, shows progress on the row's
 * ProgressImageView when one is given, and calls HttpupyunUtil.upyunUploadFile. Its callbacks
 * write the server path and flags back into the bean and report the result to
 * mOnUpyunUploadListener, which must be set before any upload finishes. Progress and the error
 * image are drawn only while the view's keyed tag still points at the same bean.
 */
package com.quaviren.real_estate.pic.update;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaviren.logger.Logger;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.http.upyun.HttpupyunUtil;
import com.quaviren.real_estate.http.upyun.UpyunUploadBean;
import com.quaviren.real_estate.widget.ProgressImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUploadRvAdapter<T> extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<T> mListData;
    public OnItemClickListener mOnItemClickListener;
    public OnUpyunUploadListener mOnUpyunUploadListener;


    public BaseUploadRvAdapter(Context context, List<T> listData) {
        // Order matters here. The inflater is built from mContext, so setContext must run first,
        // and a null context throws before anything is stored.
        setContext(context);
        setListData(listData);
        setLayoutInflater();
    }

    private void setContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("");
        }
        this.mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    private void setListData(List<T> listData) {
        // A null list becomes an empty list, giving zero rows. A non-null list is kept as given,
        // so later changes to it show up after a notify.
        this.mListData = listData == null ? new ArrayList<T>() : listData;
    }

    protected final List<T> getListData() {
        return mListData;
    }

    private void setLayoutInflater() {
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    protected final LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    @Override
    public int getItemCount() {
        // Returns one row per item. Subclasses can override this to add extra rows, such as an add
        // slot.
        return getListData().size();
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }

    /**
     * These are the callbacks from uploadPicture. Success receives the position passed in, and
     * failure receives the result code and message from the upload utility.
     */
    public interface OnUpyunUploadListener {
        // 成功     上传到又拍云中
        void onUpyunUploadSuccess(int position);

        // 失败
        void onUpyunUploadFailure(int resultCode, String msg);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnUpyunUploadListener(OnUpyunUploadListener onUpyunUploadListener) {
        this.mOnUpyunUploadListener = onUpyunUploadListener;
    }


    /**
     * 上传图片
     *
     * @param position
     * @param uploadImageBean
     * @param ivPhoto        可能为null
     */
    public void uploadPicture(final int position, final UpyunUploadBean uploadImageBean, final ProgressImageView ivPhoto) {
        // Items already uploaded successfully, or still uploading, are skipped. setIsUploaded marks
        // that an attempt has started.
        if (!uploadImageBean.getIsUploadSuccess() && !uploadImageBean.isUploading()) {
            // 开始上传
            uploadImageBean.setIsUploaded(true);
            // This flag is set before the request starts, so a rebind or tap during the upload
            // returns early instead of starting a second upload.
            uploadImageBean.setUploading(true);
            if (ivPhoto != null) {
                // The view is tagged with the item it shows; progress and the error image are
                // drawn only while it still shows this item.
                ivPhoto.setTag(R.id.iv_rv_photo_item, uploadImageBean);
                ivPhoto.startProgress();
            }
            // 添加图片
            HttpupyunUtil.upyunUploadFile(uploadImageBean, new HttpupyunUtil.OnUpyunUpLoadFileCallBack() {
                @Override
                public void onUploadSuccess(String imageUrlPathValue) {
                    Logger.d("BaseUploadRvAdapter", "-----onUploadSuccess----");
                    // 成功
                    if (ivPhoto != null) {
                        ivPhoto.closeProgress();
                    }
                    // The bean is updated before the listener runs, so a listener that reads it
                    // sees the server path and the success flag.
                    uploadImageBean.setImageUrlPathValue(imageUrlPathValue);
                    uploadImageBean.setIsUploadSuccess(true);
                    uploadImageBean.setUploading(false);
                    // This call has no null check, so a listener must be set beforehand.
                    mOnUpyunUploadListener.onUpyunUploadSuccess(position);

                }

                @Override
                public void onUploadFailure(int resultCode, String msg) {
                    // 失败
                    uploadImageBean.setUploading(false);
                    if (ivPhoto != null) {
                        ivPhoto.closeProgress();
                        // This is a reference comparison. If the view was recycled for another
                        // item, its tag differs and the error image is not drawn over that item.
                        if (ivPhoto.getTag(R.id.iv_rv_photo_item) == uploadImageBean) {
                            Glide.with(getContext()).load(R.drawable.photo_error).into(ivPhoto);
                        }
                    }
                    mOnUpyunUploadListener.onUpyunUploadFailure(resultCode, msg);
                }

                @Override
                public void onProgress(long progress, long max) {
                    // Multiplying before dividing keeps precision in long arithmetic: progress 512
                    // of max 2048 gives 51200 / 2048 = 25. A max of 0 throws ArithmeticException.
                    int pro = (int) (100 * progress / max);
                    if (ivPhoto != null && ivPhoto.getTag(R.id.iv_rv_photo_item) == uploadImageBean) {
                        ivPhoto.setProgress(pro);
                    }
                }
            });
        }
    }
}
