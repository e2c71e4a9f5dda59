/*
 * Welcome screen that starts an update check through its presenter as soon as its view is set up.
 * Permission results go through PermissionAspect: the activity packs its arguments into a join
 * point and closure, and the closure runs the real body, which downloads from the presenter's URL
 * on request code 100. The back key is swallowed with a toast, so the user cannot leave this
 * screen with it. Activity results drive the last step: request 20 with RESULT_OK installs the
 * app, and request 0 finishes every collected activity.
 */
package com.quaviren.real_estate.activity.welcome;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviren.aspectjtest.permission_aop.PermissionAspect;
import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WelcomeActivity extends BaseActivity<IWelcomeView, WelcomePresenter> implements IWelcomeView {
    // AspectJ join point of onRequestPermissionsResult
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point descriptor for onRequestPermissionsResult. It runs once from
     * the static initialiser, so ajc$tjp_0 is set before any permission callback can reach
     * Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WelcomeActivity.java", WelcomeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                        "com.quaviren.real_estate.activity.welcome.WelcomeActivity", "int:[Ljava.lang.String;:[I",
                        "requestCode:permissions:grantResults", "", "void"), 43);
    }

    @Override
    protected int attachResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        setViewAnimation(FADE);
        // The update check is the first work this screen does after its view is ready.
        mPresenter.checkUpdate();
    }

    // body of onRequestPermissionsResult, run by the permission aspect
    static final void onRequestPermissionsResult_aroundBody0(WelcomeActivity ajc$this, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point) {
        // The superclass handler runs first, through the instance helper, because a static method
        // cannot call super directly.
        ajc$this.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            try {
                // The download uses the URL the presenter already holds. A PermissionNeedException
                // is only printed, so the screen stays where it is.
                ajc$this.mPresenter.download(ajc$this, ajc$this.mPresenter.getUrl());
            } catch (PermissionNeedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        try {
            // The join point and the closure state carry the same arguments, with the request code
            // boxed. What runs, and when, is up to the aspect's around advice.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(requestCode), permissions, grantResults, point};
            aspect.aroundOnRequestPermissionResultCalled(new WelcomeActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect, checked ones included, is rethrown unchanged and not
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of the back key is consumed. Returning true stops the default
        // back handling, and every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            ToastUtils.show(R.string.cannot_exit_right_now, Toast.LENGTH_LONG);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 installs the app only when the result is RESULT_OK. Request 0 closes every
        // activity whatever the result code, and all other codes are ignored after the super call.
        if (requestCode == 20 && resultCode == RESULT_OK){
            mPresenter.installApp();
        }else if (requestCode == 0){
            ActivityCollector.finishAllActivities();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause. The
     * RuntimeException return type exists only so callers can write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Instance bridge that lets the static body reach the superclass permission handler.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
