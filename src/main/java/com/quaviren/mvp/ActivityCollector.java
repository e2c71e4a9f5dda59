package com.quaviren.mvp;

import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.aspectjtest.log_aop.LogBeforeAspect;
import com.quaviren.mvp.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Static registry of BaseActivity instances. Both entry points pass through the LogBefore advice
 * before their body runs.
 */
public class ActivityCollector {

    private static List<BaseActivity> activities = new LinkedList<>();
    /**
     * The static field keeps the list strongly reachable, so get() on this reference does not
     * return null.
     */
    private static WeakReference<List<BaseActivity>> listWeakReference = new WeakReference<>(activities);

    public static void finishAllActivities(){
        // Activities already finishing are skipped, so finish() runs at most once per activity in
        // a pass. The pass walks a copy, because each finish() removes its entry.
        for (BaseActivity activity:new ArrayList<>(listWeakReference.get())){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }

    static {
        // The join point parts must exist before addActivity or finishActivity first runs.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart addActivityJoinPoint;
    private static JoinPoint.StaticPart finishActivityJoinPoint;

    // Static join point parts handed to the LogBefore advice
    private static void initJoinPoints(){
        Factory factory = new Factory("ActivityCollector.java", ActivityCollector.class);
        addActivityJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("9", "addActivity", "com.quaviren.mvp.ActivityCollector", "com.quaviren.mvp.base.BaseActivity", "activity", "", "void"), 18);
        finishActivityJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("9", "finishActivity", "com.quaviren.mvp.ActivityCollector", "com.quaviren.mvp.base.BaseActivity", "activity", "", "void"), 23);
    }

    @LogBefore
    public static void addActivity(BaseActivity activity) {
        try {
            // This is a static method, so there is no this or target; the activity is the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(addActivityJoinPoint, null, null, activity);
            LogBeforeAspect aspect = LogBeforeAspect.aspectOf();
            // addActivityBody is reached only through this closure, which is handed to the advice.
            aspect.beforeMethodCall(new ActivityCollector$AjcClosure1(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged, so checked exceptions reach the caller
            // undeclared.
            throw rethrow(throwable);
        }
    }
    final static void addActivityBody(BaseActivity activity, JoinPoint joinPoint){
        // There is no duplicate check: adding the same activity twice leaves two entries.
        listWeakReference.get().add(activity);
    }

    @LogBefore
    public static void finishActivity(BaseActivity activity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(finishActivityJoinPoint, null, null, activity);
            LogBeforeAspect aspect = LogBeforeAspect.aspectOf();
            aspect.beforeMethodCall(new ActivityCollector$AjcClosure3(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    final static void finishActivityBody(BaseActivity activity, JoinPoint joinPoint) {
        // Reached from finish() and from onDestroy. finish() runs only for an activity that is
        // neither finishing nor being destroyed (one destroyed for recreation stays open); the
        // entry is always removed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
        listWeakReference.get().remove(activity);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
