/*
 * Runtime-kept method annotation that carries the permissions to request and a request code, 200
 * unless set.
 */
package com.quaviren.annotations.runtime.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于自动申请权限<br/>
 * 限定使用范围为method
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    /**
     * There is no default, so every use must list its permissions.
     */
    String[] value();

    /**
     * 权限申请使用的requestCode
     */
    int requestCode() default 200;
}
