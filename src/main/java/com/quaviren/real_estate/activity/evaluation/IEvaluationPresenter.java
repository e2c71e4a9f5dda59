/*
 * Callbacks the module uses during the initial load: a separate dialog pair and a success hook
 * receiving the loaded values.
 */
package com.quaviren.real_estate.activity.evaluation;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

import java.util.Map;

interface IEvaluationPresenter extends InternetEmptyPresenter {

    void showInitDialog();

    void dismissInitDialog();

    void onInitSuccess(Map<String, String> valueMap);
}
