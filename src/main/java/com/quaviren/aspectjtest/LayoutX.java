/*
 * Runtime-kept annotation for fields and methods that holds a layout resource id; @LayoutRes lets
 * lint check the int passed in.
 */
package com.quaviren.aspectjtest;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface LayoutX {
    /**
     * 设置layout资源id
     */
    @LayoutRes
    int value();
}
