package com.quaviren.mvp.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.annotations.source.IContract;
import com.quaviren.aspectjtest.log_aop.LogBeforeAspect;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base screen that links an activity to a presenter and to ActivityCollector. onCreate and
 * onDestroy each hand a LogBeforeAspect advice a closure whose run calls onCreateBody or
 * onDestroyBody. onCreateBody registers the activity, sets orientation and layout, creates and
 * wires the presenter, binds views, then calls initView. onDestroyBody tears the presenter down
 * and drops the activity from the collector. The navigation helpers pick transition animations
 * from ANIMATION_TYPE, and showFragment swaps fragments in the container from
 * setFragmentContainerResId, choosing the slide direction by comparing numeric tags.
 */
public abstract class BaseActivity<V extends IContract.IView,P extends Presenter<V>> extends AppCompatActivity{

    /**
     * These are the values for setViewAnimation; toNextActivity matches ANIMATION_TYPE against
     * them, and any other value leaves the default transition.
     */
    public static final int FADE=1;
    public static final int SLIDE_LEFT=2;
    public static final int SLIDE_RIGHT=3;
    public static final int SLIDE_UP=4;
    public static final int SLIDE_DOWN=5;

    static {
        // Runs when the class loads, so both static parts exist before any onCreate or onDestroy
        // builds a join point. The fields are declared further down without initializers, so the
        // values set here are kept.
        initJoinPoints();
    }

    // Static join point parts handed to the LogBefore advice
    private static void initJoinPoints(){
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onCreate", "com.quaviren.mvp.base.BaseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 53);
        onDestroyJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onDestroy", "com.quaviren.mvp.base.BaseActivity", "", "", "", "void"), 86);
    }

    /**
     * Null before onCreateBody creates it, after onDestroyBody clears it, and whenever
     * createPresenter returns null.
     */
    public P mPresenter;

    /**
     * Defaults to FADE; only the toNextActivity overloads read it, and finish ignores it.
     */
    private int ANIMATION_TYPE=FADE;

    public void setViewAnimation(int type){
        ANIMATION_TYPE=type;
    }

    protected abstract int attachResource();

    protected Fragment currentFragment;

    //fragment切换用到的
    protected FragmentManager fm;

    protected abstract P createPresenter();

    /**
     * showFragment adds fragments to the container with this id; MapActivity also reuses it as its
     * map container.
     */
    protected abstract int setFragmentContainerResId();

    @Override
    @LogBefore
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The join point carries this activity as both this and target, with the saved state
            // as its argument.
            final JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            final Object[] state = { this, savedInstanceState, joinPoint };
            // The closure's run calls onCreateBody with the state above, so all setup below
            // depends on LogBeforeAspect running it.
            LogBeforeAspect.aspectOf().beforeMethodCall( new BaseActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any caught throwable on unchanged, checked ones included, through a method
            // that declares none.
            throw rethrow(throwable);
        }
    }
    final void onCreateBody(Bundle savedInstanceState, JoinPoint joinPoint) {
        // The activity is registered before super.onCreate, so the collector already lists it
        // while it is being set up.
        ActivityCollector.addActivity(this);
        // Orientation is requested before super.onCreate and before the layout is set.
        setRequestedOrientation(getOrientation());
        super.onCreate(savedInstanceState);
        setContentView(attachResource());
        // When createPresenter returns null, no presenter calls happen here, in onResume or in
        // onDestroyBody.
        mPresenter=createPresenter();
        // attachView runs first, then getPrePageData, then initModule, so a subclass's initModule
        // (MapPresenter reading "location", for example) runs after the page data step.
        if (mPresenter!=null){
            //绑定视图
            mPresenter.attachView((V) this);
            //获取上个页面传过来的数据
            mPresenter.getPrePageData();
            //子类复写以初始化module
            mPresenter.initModule();
        }
        // Window transitions are applied only on Lollipop and later; older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initWindowTranslation(getWindowTransition());
        }
        // Views are bound only at this point, after initModule, so initModule cannot use bound
        // views, while initView (MapActivity's btnBack listener, for example) can.
        ButterKnife.bind(this);
        initView();
        setStartAnimation();
    }
    private static JoinPoint.StaticPart onCreateJoinPoint;

    public void setStartAnimation(){}

    /**
     * 子类可以复写以自定义竖屏或者横屏(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
     */
    protected int getOrientation() {
        // Locks portrait by default; subclasses override it to return another ActivityInfo
        // orientation.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面再次出现时触发界面重置动作
        if (mPresenter!=null){
            // Runs on every resume, including the first one right after onCreate.
            mPresenter.resetView();
        }
    }

    @Override
    @LogBefore
    protected void onDestroy() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            final Object[] state = { this, joinPoint };
            // Same pattern as onCreate: the closure's run calls onDestroyBody.
            LogBeforeAspect.aspectOf().beforeMethodCall( new BaseActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    final void onDestroyBody(JoinPoint joinPoint) {
        // The presenter is detached, released and nulled before the activity leaves the collector
        // and before super.onDestroy.
        if (mPresenter!=null){
            //解绑视图
            mPresenter.detachView();
            //子类复写以释放数据源
            mPresenter.releaseModule();
            mPresenter=null;
        }
        // Drops this activity from the collector's list; finishActivityBody calls finish only if
        // the activity is neither finishing nor destroyed.
        ActivityCollector.finishActivity(this);
        super.onDestroy();
    }
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    /**
     * 按下返回键时关闭当前页面
     * @param keyCode 按键
     * @param event 事件类型
     * @return 事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the screen here, and the event is still passed to super
        // afterwards.
        if(event.getAction()== KeyEvent.ACTION_DOWN&& keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 界面跳转
     * @param clazz  界面
     * @param bundle  数据持有者
     * @param flag  flag
     */
    public void toNextActivity(Class<? extends BaseActivity> clazz, Bundle bundle,int flag){
        Intent intent=new Intent(this,clazz);
        // setFlags replaces every flag on the intent with the value given.
        intent.setFlags(flag);
        intent.putExtras(bundle);
        startActivity(intent);
        // The animation pair is applied right after startActivity, and the checks stop at the
        // first match; for example SLIDE_RIGHT (3) gives slide_right_in with slide_left_out.
        if (ANIMATION_TYPE==FADE){
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_LEFT){
            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_RIGHT){
            overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_DOWN){
            overridePendingTransition(R.anim.slide_down_in,R.anim.slide_down_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_UP){
            overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
        }

    }

    /**
     * Works like the overload above but keeps the intent's default flags.
     */
    public void toNextActivity(Class<? extends BaseActivity> clazz, Bundle bundle){
        Intent intent=new Intent(this,clazz);
        intent.putExtras(bundle);
        startActivity(intent);
        if (ANIMATION_TYPE==FADE){
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_LEFT){
            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_RIGHT){
            overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_DOWN){
            overridePendingTransition(R.anim.slide_down_in,R.anim.slide_down_out);
            return;
        }
        if (ANIMATION_TYPE==SLIDE_UP){
            overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish uses the slide_left_in and slide_right_out pair, whatever ANIMATION_TYPE
        // is.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
        // super.finish() has already run, so isFinishing is true and ActivityCollector only
        // removes the entry instead of calling finish again.
        ActivityCollector.finishActivity(this);
    }

    //----------------------------------------------------轉場動畫
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWindowTranslation(Transition transition){
        // The same transition object fills all four window transition slots.
        getWindow().setReturnTransition(transition);
        getWindow().setExitTransition(transition);
        getWindow().setEnterTransition(transition);
        getWindow().setReenterTransition(transition);
    }

    //----------------------------------------------------FRAGMENT切換
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected Transition getWindowTransition(){
        // Subclasses override this to change the transition; a new Fade is made on each call.
        return new Fade();
    }

    /**
     * 切换fragment
     * @param fragment 要显示的frgament
     */
    public void showFragment(final Fragment fragment, int position){
        // The fragment manager is fetched on first use and then reused.
        if (fm==null){
            fm = getSupportFragmentManager();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment that isn't added yet gets its position as its tag. Tags are later read with
        // Integer.parseInt, so fragments added any other way need numeric tags or a
        // NumberFormatException is thrown.
        if (!fragment.isAdded()) {
            //添加fragment
            ft.add(setFragmentContainerResId(), fragment,position+"");
        }
        // On the first call the new fragment becomes current, so both tags are equal and it is
        // hidden and shown in the same transaction.
        if (currentFragment==null){
            currentFragment=fragment;
        }
        int tag_current =Integer.parseInt(currentFragment.getTag());
        int tag_new =Integer.parseInt(fragment.getTag());
        // Worked example: with current tag 2 and new tag 0, 2 >= 0 picks slide_left_in; with
        // current 0 and new 3, it picks slide_right_in.
        if (tag_current>=tag_new){
            ft.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_right_out);
        }else {
            ft.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out);
        }
        ft.hide(currentFragment).show(fragment);
        ft.commit();
        // currentFragment changes right away, even though commit only schedules the transaction.
        currentFragment=fragment;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
