/*
 * Lets a presenter switch each of the four task buttons between its selected and unselected look.
 */
package com.quaviren.real_estate.activity.main;

import com.quaviren.annotations.source.IContract;

public interface IMainView extends IContract.IView {
    void btnRunningStatus(boolean selected);
    void btnPendingGetStatus(boolean selected);
    void btnDoneStatus(boolean selected);
    void btnPendingApproveStatus(boolean selected);

}
