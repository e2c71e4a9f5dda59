/*
 * Declares the view side of the asking page's contract: getters and setters for the evaluation,
 * interviewee name and remark, an interviewee-type selector fed with items and a selection
 * listener, the list adapter binding and a page-wide edit switch.
 */
package com.quaviren.real_estate.activity.asking;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.widget.select.ISelectItem;
import com.quaviren.real_estate.widget.select.SelectTextView;

import java.util.Collection;

interface IAskingView extends IContract.IView {

    String getEvaluation();

    void setEvaluation(String evaluation);

    String getIntervieweeName();

    void setIntervieweeName(String intervieweeName);

    String getRemark();

    void setRemark(String remark);

    void setIntervieweeTypeItems(Collection<ISelectItem> items);

    void setIntervieweeTypeText(String text);

    void addIntervieweeTypeSelectListener(SelectTextView.OnSelectFinishListener listener);

    void bindRvAdapter(AskRvAdapter adapter);

    void setPageEditable(boolean editable);
}
