/*
 * A checked exception that PermissionAspect throws in place of running an annotated method whose
 * permissions are missing.
 */
package com.quaviren.aspectjtest.permission_aop;

/**
 * 需要权限却未被授予时抛出的异常
 */
public class PermissionNeedException extends Exception {
    public PermissionNeedException() {
    }

    public PermissionNeedException(String message) {
        super(message);
    }
}
