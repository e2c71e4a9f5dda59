package com.quaviren.annotations.source;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过{@link Module}对Class与Interface进行标记（作用域为Class与field）
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Module {
    /**
     * 将要代表的activity
     */
    Class<?> targetActivity() default void.class;
}
