/*
 * Around advice for every method execution annotated with LogAfter. It logs a start line, runs the
 * method, then logs its result, and both lines use the level chosen by the annotation's type. One
 * instance is created in the static initializer and handed out by aspectOf. If construction
 * throws, the cause is kept and reported later by aspectOf, so loading the class does not fail.
 */
package com.quaviren.aspectjtest.log_aop;

import com.quaviren.annotations.runtime.log.LogAfter;
import com.quaviren.logger.Logger;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
@Deprecated
public class LogAfterAspect {
    private static final String START_TEXT = "start...";
    public static LogAfterAspect ajc$perSingletonInstance;
    /**
     * Holds the construction failure, if there was one, so aspectOf can attach it as the cause.
     */
    private static Throwable initFailureCause;

    static {
        try {
            createSingleton();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void createSingleton() {
        ajc$perSingletonInstance = new LogAfterAspect();
    }

    /**
     * Throws instead of returning null when the singleton is missing; hasAspect checks the same
     * field without throwing.
     */
    public static LogAfterAspect aspectOf() {
        LogAfterAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.quaviren.aspectjtest.log_aop.LogAfterAspect", initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * 本Aspect的Pointcut
     */
    @Pointcut("execution(@com.quaviren.annotations.runtime.log.LogAfter * *(..))")
    public void callLogAfterMethod() {
    }

    /**
     * Refers to the named pointcut above, so every LogAfter-annotated execution gets this advice.
     */
    @Around("callLogAfterMethod()")
    public void aroundMethodCall(ProceedingJoinPoint point) throws Throwable {

        /**
         * 获取注解
         */
        MethodSignature methodSignature =
                (MethodSignature) point.getSignature();
        Method method = methodSignature.getMethod();
        // Non-null for matched methods, because the pointcut requires the annotation and it is
        // RUNTIME-retained.
        LogAfter logAfter = method.getAnnotation(LogAfter.class);
        switch (logAfter.type()) {
            case D:
                Logger.d("LogAfter",
                        point.getTarget().toString() + "." +
                                methodSignature.getName() + START_TEXT, true);
                break;
            case I:
                Logger.i("LogAfter",
                        point.getTarget().toString() + "." +
                                methodSignature.getName() + START_TEXT, true);
                break;
            case W:
                Logger.w("LogAfter",
                        point.getTarget().toString() + "." +
                                methodSignature.getName() + START_TEXT, true);
                break;
            case E:
                Logger.e("LogAfter",
                        point.getTarget().toString() + "." +
                                methodSignature.getName() + START_TEXT, true);
                break;
        }
        // If the method throws, the exception propagates from here and the return line is never
        // logged.
        Object proceed = point.proceed();
        String s;
        // Void methods and methods that return null both log "return void"; other results use
        // toString(), e.g. 42 gives "return 42".
        if (proceed == null) {
            s = "return void";
        } else {
            s = "return " + proceed.toString();
        }
        // For the return line the tag changes from the fixed "LogAfter" to the method's name.
        switch (logAfter.type()) {
            case D:
                Logger.d(point.getSignature().getName(), s, true);
                break;
            case I:
                Logger.i(point.getSignature().getName(), s, true);
                break;
            case W:
                Logger.w(point.getSignature().getName(), s, true);
                break;
            case E:
                Logger.e(point.getSignature().getName(), s, true);
                break;
        }
    }
}
