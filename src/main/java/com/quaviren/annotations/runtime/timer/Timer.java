/*
 * Runtime-kept method annotation; timerOnCreate reads it after the body runs to choose the unit
 * for the elapsed time.
 */
package com.quaviren.annotations.runtime.timer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于自动统计耗时<br>
 * 限定使用范围为method
 * 默认打印log的tag 为method名称
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Timer {
    /**
     * 统计时长的计算单位，默认为ms
     */
    TimeUnit value() default TimeUnit.MS;

    /**
     * S uses integer division by 1000, so 1500 ms prints as 1s.
     */
    public enum TimeUnit {
        MS, S
    }
}
