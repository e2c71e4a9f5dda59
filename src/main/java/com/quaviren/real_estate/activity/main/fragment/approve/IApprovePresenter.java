/*
 * Fixes the network callback result type to TaskListWrapper for the approve screen; it adds no
 * methods of its own.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface IApprovePresenter extends InternetPresenter<TaskListWrapper> {
}
