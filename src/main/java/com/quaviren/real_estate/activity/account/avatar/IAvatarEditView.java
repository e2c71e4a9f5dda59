/*
 * View operations the avatar presenter calls: switching among edit, uploading and confirm states,
 * showing upload progress, and setting the avatar image or top bar text.
 */
package com.quaviren.real_estate.activity.account.avatar;

import com.quaviren.annotations.source.IContract;

interface IAvatarEditView extends IContract.IView {

    void changeEditState();

    void changeUploadingState();

    void changeConfirmState();

    void setViewState(int state);

    void setUploadProgress(int progress);

    void setAvatarUrl(String url);

    void setAvatarRes(int imageRes);

    void startUpload();

    void finishUpload();

    void setTopbarRightTxt(String txt);

}
