package com.quaviren.real_estate.activity.account;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the download body when the permission aspect proceeds. state holds the presenter, context,
 * url and join point, in that order.
 */
public class AccountActivityPresenter$DownloadClosure extends AroundClosure {
    public AccountActivityPresenter$DownloadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountActivityPresenter.downloadBody((AccountActivityPresenter) state[0], (Context) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
