/*
 * Fixes the presenter callback type so the module's results arrive as TaskListWrapper.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface RunningClientTaskCallback extends InternetPresenter<TaskListWrapper> { }
