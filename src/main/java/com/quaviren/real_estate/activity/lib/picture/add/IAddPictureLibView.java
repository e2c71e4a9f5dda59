/*
 * View contract: the presenter hands its finished upload adapter to bindImageRvAdapter for
 * attaching.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;

interface IAddPictureLibView extends IContract.IView {
    void bindImageRvAdapter(PhotoMultiUploadRvAdapter adapter);
}
