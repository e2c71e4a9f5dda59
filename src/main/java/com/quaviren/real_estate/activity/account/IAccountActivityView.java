/*
 * Display calls the presenter uses to show the user's avatar, name and identifier.
 */
package com.quaviren.real_estate.activity.account;

import com.quaviren.annotations.source.IContract;

interface IAccountActivityView extends IContract.IView {

    void setHeadIconImage(String url);

    void setName(String name);

    void setId(String id);

    void setHeadIconImage(int imageRes);

}
