/*
 * AspectJ around-closure that carries the captured arguments of requestPendingTaskData and, when
 * run, calls the module's request body with them.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PendingFragmentModule$AjcClosure1 extends AroundClosure {
    public PendingFragmentModule$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // It reads the state array given to the constructor, not the args passed to run. Index 0
        // is the module, 1 to 6 are the string arguments, 7 is the boxed page index and 8 is the
        // join point.
        Object[] state = this.state;
        PendingFragmentModule.requestPendingTaskData_aroundBody0((PendingFragmentModule) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], Conversions.intValue(state[7]), (JoinPoint) state[8]);
        // The wrapped method is void, so there is no result to return.
        return null;
    }
}
