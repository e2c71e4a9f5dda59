/*
 * View contract for a single pager page, adding nothing beyond IContract.IView.
 */
package com.quaviren.picture.activity.show.multi.fragment;

import com.quaviren.annotations.source.IContract;

interface IPictureFragmentView extends IContract.IView{

}
