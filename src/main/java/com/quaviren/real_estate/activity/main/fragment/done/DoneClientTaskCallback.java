/*
 * Binds the completed-task presenter's network callbacks to the TaskListWrapper result type.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface DoneClientTaskCallback extends InternetPresenter<TaskListWrapper> {
}
