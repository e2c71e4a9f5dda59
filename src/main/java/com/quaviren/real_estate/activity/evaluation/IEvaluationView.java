/*
 * What the presenter needs from the screen: accepting the form adapter and showing or hiding
 * submit.
 */
package com.quaviren.real_estate.activity.evaluation;

import com.quaviren.annotations.source.IContract;

interface IEvaluationView extends IContract.IView {

    void setRvAdapter(EvaluationFormRvAdapter adapter);

    void setEditable(boolean editable);
}
