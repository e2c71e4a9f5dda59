/*
 * Callback type the pending-task module reports to; it fixes the shared request callback to a
 * TaskListWrapper result.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface PendingClientTaskCallback extends InternetPresenter <TaskListWrapper> {
}
