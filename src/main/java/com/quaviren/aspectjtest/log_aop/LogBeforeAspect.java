/*
 * Around advice that logs one line before each LogBefore-annotated method runs and then hands back
 * the method's own result unchanged. The message text, log level and thread flag all come from the
 * annotation. One instance is made in the static initializer and served by aspectOf, which reports
 * any construction failure.
 */
package com.quaviren.aspectjtest.log_aop;

import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.logger.Logger;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 记录方法执行前的Log，设置注解{@link LogBefore}
 */

@Aspect
public class LogBeforeAspect {

    private static final String START_TEXT = "start...";
    public static LogBeforeAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            createSingleton();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void createSingleton() {
        ajc$perSingletonInstance = new LogBeforeAspect();
    }

    public static LogBeforeAspect aspectOf() {
        LogBeforeAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.quaviren.aspectjtest.log_aop.LogBeforeAspect", initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * 本Aspect的Pointcut
     */
    @Pointcut("execution(@com.quaviren.annotations.runtime.log.LogBefore * *(..))")
    public void callLogBeforeMethod() {
    }

    @Around("callLogBeforeMethod()")
    public Object beforeMethodCall(ProceedingJoinPoint point) throws Throwable {

        /*
         * 获取注解
         */
        MethodSignature methodSignature =
                (MethodSignature) point.getSignature();
        Method method = methodSignature.getMethod();
        LogBefore logBefore = method.getAnnotation(LogBefore.class);
        /// 获得相关属性
        String value;
        // An empty value falls back to START_TEXT, e.g. a bare @LogBefore logs "start..." while
        // @LogBefore("init") logs "init".
        if (logBefore.value().isEmpty()) {
            value = START_TEXT;
        } else {
            value = logBefore.value();
        }
        // Passed straight to Logger as its third argument.
        boolean isShow = logBefore.showThread();
        // 只有 E 类型会输出log
        if (point.getTarget() != null) {
            switch (logBefore.type()) {
                case E:
                    Logger.e("LogBefore",
                            point.getTarget().toString() + "." + methodSignature.getName() + " " + value, isShow);
                    break;
            }
        } else {
            switch (logBefore.type()) {
                case E:
                    Logger.e("LogBefore", value + " " + methodSignature.getName() + " ", isShow);
                    break;
            }
        }

        // Returning proceed() keeps the advised method's result, and any exception it throws
        // propagates to the caller.
        return point.proceed();
    }
}
