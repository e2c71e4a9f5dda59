/*
 * AspectJ around-closure for the welcome screen's permission result. run unpacks the stored state
 * array (activity, boxed request code, permissions, grant results and join point) and calls the
 * static method body with those values.
 */
package com.quaviren.real_estate.activity.welcome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WelcomeActivity$AjcClosure1 extends AroundClosure {
	public WelcomeActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		WelcomeActivity.onRequestPermissionsResult_aroundBody0((WelcomeActivity)state[0], Conversions.intValue(state[1]), (String[])state[2], (int[])state[3], (JoinPoint)state[4]);
		return null;
	}
}
