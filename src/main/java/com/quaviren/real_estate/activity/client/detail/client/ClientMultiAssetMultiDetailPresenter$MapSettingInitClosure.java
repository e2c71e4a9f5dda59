/*
 * Carries a deferred call into the presenter's map settings for the permission aspect. The state
 * array holds the presenter, the context and the join point, in that order, and run casts them
 * back and invokes mapSettingInitBody.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClientMultiAssetMultiDetailPresenter$MapSettingInitClosure extends AroundClosure {
    public ClientMultiAssetMultiDetailPresenter$MapSettingInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClientMultiAssetMultiDetailPresenter.mapSettingInitBody((ClientMultiAssetMultiDetailPresenter) state[0],
                (Context) state[1],
                (JoinPoint) state[2]);

        return null;
    }
}
