/*
 * Lets the user replace their avatar, driven by a three-value state field that the presenter
 * switches through the view interface. The state decides what the top bar's buttons and the avatar
 * area do. In edit state, the right button opens the photo picker and the left one closes the
 * screen. While uploading, the right button only shows a wait toast. In confirm state, it asks the
 * presenter to confirm. In both of those states, the left button asks before exiting. Upload
 * progress and the current picture are both drawn on one ProgressImageView.
 */
package com.quaviren.real_estate.activity.account.avatar;

import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.ProgressImageView;
import com.quaviren.real_estate.widget.TopBarView;

public final class AvatarEditActivity extends BaseActivity<IAvatarEditView, AvatarEditPresenter> implements IAvatarEditView {

    @BindView(R.id.topbar_avatar_edit)
    TopBarView topbarAvatarEdit;

    @BindView(R.id.iv_avatar)
    ProgressImageView ivAvatar;

    /**
     * Starts at 0, which is EDIT_STATE, and stays there until the presenter calls one of the
     * change methods.
     */
    private int state;

    static final int EDIT_STATE = 0;
    static final int UPLOADING_STATE = 1;
    static final int CONFIRM_STATE = 2;

    @Override
    protected int attachResource() {
        return R.layout.activity_avatar_edit;
    }

    @Override
    protected AvatarEditPresenter createPresenter() {
        return new AvatarEditPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        topbarAvatarEdit.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                // Only edit state closes at once; in the other two states a picture has been
                // picked or uploaded, so a prompt is shown first.
                if (state == EDIT_STATE) {
                    finish();
                } else if (state == UPLOADING_STATE) {
                    checkExitEdit();
                } else if (state == CONFIRM_STATE) {
                    checkExitEdit();
                }
            }

            @Override
            public void onRightClick() {
                if (state == EDIT_STATE) {
                    mPresenter.selectPhoto();
                } else if (state == UPLOADING_STATE) {
                    ToastUtils.show(R.string.waiting_upload, Toast.LENGTH_SHORT);
                } else if (state == CONFIRM_STATE) {
                    mPresenter.confirmEdit();
                }
            }
        });
    }

    @Override
    public void changeEditState() {
        state = EDIT_STATE;
        topbarAvatarEdit.setRightText("Edit");
    }

    @Override
    public void changeUploadingState() {
        state = UPLOADING_STATE;
        topbarAvatarEdit.setRightText("Uploading...");
    }

    @Override
    public void changeConfirmState() {
        state = CONFIRM_STATE;
        topbarAvatarEdit.setRightText("Confirm");
    }

    /**
     * Stores the value only; unlike the change methods, it leaves the top bar text as it is.
     */
    @Override
    public void setViewState(int state) {
        this.state = state;
    }

    @Override
    public void setUploadProgress(int progress) {
        ivAvatar.setProgress(progress);
    }

    @Override
    public void setAvatarUrl(String url) {
        // The URL goes through loadPictureUrlOrSize with an empty second argument. The memory
        // cache is skipped, so every load goes past in-memory copies. On failure, photo_error is
        // shown instead.
        Glide.with(this).load(AppUtils.loadPictureUrlOrSize(url, ""))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.photo_error)
                .into(ivAvatar);
    }

    @Override
    public void setAvatarRes(int imageRes) {
        ivAvatar.setImageResource(imageRes);
    }

    @Override
    public void startUpload() {
        ivAvatar.startProgress();
    }

    @Override
    public void finishUpload() {
        ivAvatar.closeProgress();
    }

    @Override
    public void setTopbarRightTxt(String txt) {
        topbarAvatarEdit.setRightText(txt);
    }

    /**
     * Tapping the avatar opens the picker in edit and confirm states, so a different photo can
     * replace one awaiting confirmation. During upload, it only toasts.
     */
    @OnClick(R.id.layout_click)
    public void onViewClicked() {
        if (state != UPLOADING_STATE) {
            mPresenter.selectPhoto();
        } else {
            ToastUtils.show(R.string.waiting_upload, Toast.LENGTH_SHORT);
        }
    }

    private PromptDialog dialog;

    private void checkExitEdit() {
        // Built once and reused on later back presses. Button index 1 finishes the screen, and any
        // other index does nothing here.
        if (dialog == null) {
            dialog = new PromptDialog(this, R.string.confirm_exit, true, clickedBtnIndex -> {
                if (clickedBtnIndex == 1) {
                    finish();
                }
            });
        }
        dialog.show();
    }

}
