package com.quaviren.mvp;

import com.quaviren.mvp.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Keeps an activity and its join point in the state array. When run, it passes them to
 * ActivityCollector.addActivityBody, ignores the run arguments and returns null.
 */
public class ActivityCollector$AjcClosure1 extends AroundClosure {
    public ActivityCollector$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityCollector.addActivityBody((BaseActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
