/*
 * View contract for the pager screen: receive the page adapter and show or hide deletion.
 */
package com.quaviren.picture.activity.show.multi;

import com.quaviren.annotations.source.IContract;

interface IMultiPictureShowView extends IContract.IView{
    void setViewPagerAdapter(PictureViewPagerAdapter adapter);
    void setDeleteBtnVisible(boolean deleteBtnVisible);
}
