/*
 * AspectJ closure whose run unpacks the module and join point from its state array and calls the
 * body of findInitData.
 */
package com.quaviren.real_estate.activity.welcome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WelcomeModule$AjcClosure1 extends AroundClosure {
	public WelcomeModule$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		WelcomeModule.findInitData_aroundBody0((WelcomeModule)state[0], (JoinPoint)state[1]);
		return null;
	}
}
