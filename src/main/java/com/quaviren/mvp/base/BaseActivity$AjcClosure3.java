package com.quaviren.mvp.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity and its join point; run calls onDestroyBody with them and returns null.
 */
public class BaseActivity$AjcClosure3 extends AroundClosure {
    public BaseActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((BaseActivity)state[0]).onDestroyBody((JoinPoint)state[1]);
        return null;
    }
}
