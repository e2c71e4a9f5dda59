/*
 * Marks methods for LogBeforeAspect, which reads value, type and showThread at runtime to build
 * one log line before the method runs.
 */
package com.quaviren.annotations.runtime.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于自动记录方法执行前的log
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LogBefore {

    /**
     * log 内容，为空时使用 "start..."
     */
    String value() default "";

    /**
     * 指定log的类型
     */
    TYPE type() default TYPE.D;

    /**
     * 是否顺便显示调用者线程名称
     */
    boolean showThread() default false;

    public enum TYPE {
        D, I, W, E
    }
}
