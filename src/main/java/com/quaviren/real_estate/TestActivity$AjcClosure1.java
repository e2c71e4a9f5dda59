/*
 * Wraps the camera body for PermissionAspect. The state array holds the activity and the join
 * point, and run passes them to camera_aroundBody0 and returns null.
 */
package com.quaviren.real_estate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestActivity$AjcClosure1 extends AroundClosure {
public TestActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		TestActivity.camera_aroundBody0((TestActivity)state[0],(JoinPoint)state[1]);
		return null;
	}
}
