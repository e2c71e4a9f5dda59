/*
 * Routes the activity's onCreate through a hand-built AspectJ join point, so LogAfter logging
 * wraps Timer timing, and the timing wraps the real body. The static block builds the shared
 * static part once. Each onCreate call makes a fresh JoinPoint from it and passes it down through
 * logAfterOnCreate, timedOnCreate, timerOnCreate and originalOnCreate. Both aspect singletons are
 * fetched through aspectOf, so a failed aspect setup shows up as NoAspectBoundException inside
 * onCreate.
 */
package com.quaviren.aspectjtest;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.quaviren.annotations.runtime.log.LogAfter;
import com.quaviren.annotations.runtime.timer.Timer;
import com.quaviren.aspectjtest.log_aop.LogAfterAspect;
import com.quaviren.aspectjtest.time_trace_aop.TimeTracerAspect;
import com.quaviren.logger.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared by every instance; it must be set before onCreate runs, and the static block below
     * ensures this.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    // 织入顺序：LogAfter 包裹 Timer，Timer 再调用原始的 onCreate
    @Timer
    @LogAfter
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds this activity as both this and target and the Bundle as the only argument, so
        // getTarget() in the log helpers returns this activity.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        // The same object is passed both as JoinPoint and cast to ProceedingJoinPoint; the helpers
        // only read its signature and target.
        logAfterOnCreate(this, savedInstanceState, joinPoint, LogAfterAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void logAfterOnCreate(MainActivity target, Bundle savedInstanceState, JoinPoint thisJoinPoint, LogAfterAspect aspect, ProceedingJoinPoint joinPoint) {
        MethodSignature ms = (MethodSignature) joinPoint.getSignature();
        // Found because LogAfter is RUNTIME-retained and the signature resolves to this class's
        // onCreate(Bundle); since no type is given on onCreate, D applies.
        LogAfter annotation = ms.getMethod().getAnnotation(LogAfter.class);
        switch (annotation.type()) {
            case D:
                Logger.d("LogAfter",
                        joinPoint.getTarget().toString() + "." +
                                ms.getName() + "start...", true);
                break;
            case I:
                Logger.i("LogAfter",
                        joinPoint.getTarget().toString() + "." +
                                ms.getName() + "start...", true);
                break;
            case W:
                Logger.w("LogAfter",
                        joinPoint.getTarget().toString() + "." +
                                ms.getName() + "start...", true);
                break;
            case E:
                Logger.e("LogAfter",
                        joinPoint.getTarget().toString() + "." +
                                ms.getName() + "start...", true);
                break;
        }
        // Timing and the real onCreate run between the two log groups, so the LogAfter start line
        // comes before the timer's own start line.
        timedOnCreate(target, savedInstanceState, joinPoint);
        // onCreate 无返回值
        Object proceed = null;
        String s;
        // proceed is fixed to null, so on this path s is always "return void".
        if (proceed == null) {
            s = "return void";
        } else {
            s = "return " + proceed.toString();
        }
        switch (annotation.type()) {
            case D:
                Logger.d(joinPoint.getSignature().getName(),
                        s, true);
                break;
            case I:
                Logger.i(joinPoint.getSignature().getName(),
                        s, true);
                break;
            case W:
                Logger.w(joinPoint.getSignature().getName(),
                        s, true);
                break;
            case E:
                Logger.e(joinPoint.getSignature().getName(),
                        s, true);
                break;
        }
    }

    private static final void timedOnCreate(MainActivity target,
                                            Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        timerOnCreate(target, savedInstanceState, thisJoinPoint, TimeTracerAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    private static final void originalOnCreate(MainActivity target,
                                               Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        // super.onCreate runs before setContentView, which is the order the activity setup
        // expects.
        target.superOnCreate(savedInstanceState);
        target.setContentView(com.quaviren.aspectjtest.R.layout.activity_main);
    }

    /**
     * A static helper cannot call super.onCreate on another object, so this instance method
     * exposes the superclass call to originalOnCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static final void timerOnCreate(MainActivity target,
                                            Bundle savedInstanceState, JoinPoint thisJoinPoint, TimeTracerAspect timeTracerAspect,
                                            ProceedingJoinPoint joinPoint) {
        // 统计耗时 before
        long start = System.currentTimeMillis();
        Log.d(joinPoint.getSignature().getName(), "Timer start...");

        // 获取注解 mark
        MethodSignature ms = (MethodSignature) joinPoint.getSignature();
        // Read before the body runs, but only used afterwards to pick the unit.
        Timer annotation = ms.getMethod().getAnnotation(Timer.class);

        originalOnCreate(target, savedInstanceState, thisJoinPoint);

        // 统计耗时 after
        long end = System.currentTimeMillis();
        Log.d(joinPoint.getSignature().getName(), "Timer end...");
        // Elapsed time is wall-clock milliseconds; with S the division truncates, e.g. 2999 ms
        // prints "Runtime: 2s".
        if (annotation.value() == Timer.TimeUnit.MS) {
            Log.d(joinPoint.getSignature().getName(), "Runtime: " + (end - start) + "ms");
        } else {
            Log.d(joinPoint.getSignature().getName(), "Runtime: " + (end - start) / 1000 + "s");
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        // The modifier string "4" equals Modifier.PROTECTED, which matches how onCreate is
        // declared; the parameter and return types let getMethod() find onCreate(Bundle) by
        // reflection.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.quaviren.aspectjtest.MainActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }
}
