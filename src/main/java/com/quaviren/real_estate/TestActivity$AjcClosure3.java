/*
 * Wraps the permission-result body for PermissionAspect. run unpacks the activity, boxed request
 * code, permissions, grant results and join point from state, unboxes the code with
 * Conversions.intValue and calls onRequestPermissionsResult_aroundBody2.
 */
package com.quaviren.real_estate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TestActivity$AjcClosure3 extends AroundClosure {
public TestActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		TestActivity.onRequestPermissionsResult_aroundBody2((TestActivity)state[0],Conversions.intValue(state[1]),(String[])state[2],(int[])state[3],(JoinPoint)state[4]);
		return null;
	}
}
