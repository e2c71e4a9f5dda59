/*
 * Stores the member number and client library number that DocumentLibPresenter passes on. Both
 * start as empty strings until the presenter sets them.
 */
package com.quaviren.real_estate.activity.lib.document;

final class DocumentLibModule extends com.quaviren.mvp.base.Module<IDocumentPresenter> {
    private String memberId = "";   //会员编号
    private String mLibId = "";     //客户图库编号

    String getMemberId() {
        return memberId;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    String getmLibId() {
        return mLibId;
    }

    void setmLibId(String mLibId) {
        this.mLibId = mLibId;
    }
}
