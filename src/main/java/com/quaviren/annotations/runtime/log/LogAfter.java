/*
 * Marks methods for LogAfterAspect, which logs one line before and one line after the call; type
 * picks the log level used for both lines, D by default.
 */
package com.quaviren.annotations.runtime.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于自动记录方法执行前后的log
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LogAfter {
    /**
     * 指定log的类型
     */
    TYPE type() default TYPE.D;

    public enum TYPE {
        E, W, I, D
    }
}
