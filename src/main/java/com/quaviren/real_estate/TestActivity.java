/*
 * Test screen that routes two methods through PermissionAspect. camera and
 * onRequestPermissionsResult do not run their logic directly. Each builds a join point, packs its
 * arguments into an AroundClosure and hands it to the aspect, while the real bodies live in the
 * static aroundBody methods. A result for request code 1 with two permissions calls camera again,
 * which goes back through the aspect. The static initializer creates the join point descriptions
 * before any instance can call either method.
 */
package com.quaviren.real_estate;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quaviren.annotations.runtime.permission.Permission;
import com.quaviren.aspectjtest.permission_aop.PermissionAspect;
import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.widget.select.ISelectItem;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TestActivity extends BaseActivity {
    /**
     * Set once in ajc$preClinit and shared by every instance; each call pairs them with this to
     * build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // Join point descriptions used by PermissionAspect
    private static void ajc$preClinit() {
        // Each static part records a method's name, declaring class, parameter types and names,
        // declared exception and return type, which the aspect can read from the join point.
        Factory factory = new Factory("TestActivity.java", TestActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "camera", "com.quaviren.real_estate.TestActivity", "", "",
                "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 81);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.quaviren.real_estate.TestActivity",
                "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 86);
    }

    @Override
    protected int attachResource() {
        return R.layout.activity_test;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int setFragmentContainerResId() {
        return R.id.map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("one",1);
        List<ISelectItem> list = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            Test test = new Test(String.valueOf(i),"test " + i);
            list.add(test);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The actual camera body. It only logs, and it runs only when the aspect invokes the closure.
     */
    static final void camera_aroundBody0(TestActivity activity, JoinPoint point) {
        Logger.d("open camera");
    }

    @Permission(value = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode = 1)
    public void camera() throws PermissionNeedException {
        try {
            // PermissionAspect checks the permissions before the body runs
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, point};
            aspect.beforeMethodCall(new TestActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    static final void onRequestPermissionsResult_aroundBody2(TestActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point) {
        // The superclass handler runs first through the private bridge, because a static method
        // cannot call super.
        activity.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 and two entries match the @Permission on camera, which lists CAMERA and
        // WRITE_EXTERNAL_STORAGE with requestCode 1. Such a result retries camera after the user
        // answers the permission dialog.
        if(requestCode == 1 && permissions.length == 2){
            try {
                activity.camera();
            } catch (PermissionNeedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The request code is boxed so it fits in the Object array; AjcClosure3 unboxes it
            // again.
            Object[] state = {this, Conversions.intObject(requestCode), permissions, grantResults, point};
            aspect.aroundOnRequestPermissionResultCalled(new TestActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged, whether checked or not.
        // The RuntimeException return type lets callers write throw rethrow$(...), and it never
        // actually yields a value.
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static body reach the superclass implementation.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
