/*
 * Runs around each executed method annotated with Timer and returns that method's result
 * unchanged. It reads the wall clock before and after proceeding and logs start, end and the
 * elapsed time, using the method name as the log tag. The elapsed time is given in milliseconds or
 * in whole seconds, as the annotation's value selects. The single aspect instance is reached
 * through aspectOf, as in the permission aspect.
 */
package com.quaviren.aspectjtest.time_trace_aop;

import android.util.Log;

import com.quaviren.annotations.runtime.timer.Timer;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 功能：计时切面
 * 使用AspectJ编写的一个计时切面，用于在方法前和方法后插入代码以测量方法运行时间
 */
@Aspect
public class TimeTracerAspect {

    private static final String TAG = "TIMER";
    /**
     * Stays null if the constructor threw; initFailureCause then holds the error.
     */
    public static TimeTracerAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new TimeTracerAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Throws NoAspectBoundException, carrying the construction failure, when no instance exists.
     */
    public static TimeTracerAspect aspectOf() {
        TimeTracerAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.quaviren.aspectjtest.time_trace_aop.TimeTracerAspect", initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.quaviren.annotations.runtime.timer.Timer * *(..))")
    public void callTimerMethod() {
    }

    @Around("callTimerMethod()")
    public Object aroundMethodCall(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // currentTimeMillis is the wall clock, so a change to the system time during the call
        // distorts the measured duration.
        long beginTime = System.currentTimeMillis();
        Log.d(proceedingJoinPoint.getSignature().getName(),"Timer start...");
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = methodSignature.getMethod();
        Timer timer=method.getAnnotation(Timer.class);
        // If the method throws, the exception propagates from here and neither the end log nor the
        // runtime log is written.
        Object result = proceedingJoinPoint.proceed();
        long endTime = System.currentTimeMillis();
        Log.d(proceedingJoinPoint.getSignature().getName(),"Timer end...");
        // The seconds branch uses integer division: 2500 ms is logged as "2s", and anything under
        // 1000 ms as "0s".
        if(timer.value()== Timer.TimeUnit.MS) {
            //测量结果的单位为ms
            Log.d(proceedingJoinPoint.getSignature().getName(), "Runtime: " + (endTime - beginTime) + "ms");
        }else{
            //测量结果的单位为s
            Log.d(proceedingJoinPoint.getSignature().getName(), "Runtime: " + (endTime - beginTime)/1000 + "s");
        }
        return result;
    }
}
