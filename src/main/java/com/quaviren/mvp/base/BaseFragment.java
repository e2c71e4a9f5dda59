package com.quaviren.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.quaviren.annotations.source.IContract;

/**
 * Base fragment that must be hosted by a BaseActivity and drives a presenter through its
 * lifecycle. onCreateView inflates the layout, binds views, creates and attaches the presenter,
 * runs initModule, then calls initView. onResume fetches page data and resets the view, and
 * onDestroy detaches the presenter. Unlike BaseActivity, page data is fetched on each resume,
 * after initModule has already run in onCreateView.
 */
public abstract class BaseFragment<V extends IContract.IView,P extends Presenter<V>>  extends Fragment{

    private static final String TAG ="BaseFragment";

    protected BaseActivity mContext;

    public P mPresenter;

    //数据懒加载标识
    private boolean isVisible;
    //是否第一次初始化
    private boolean isFirstInit;
    //当前Fragment view是否加载完毕
    private boolean isPrepare;

    private Bundle savedInstanceState;

    protected abstract int attachResource();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract P createPresenter();

    /**
     * Returns the BaseActivity host stored in onAttach rather than the framework context; it is
     * null until onAttach runs.
     */
    @Override public Context getContext() {
        return mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a BaseActivity turns the ClassCastException into an
            // IllegalArgumentException.
            mContext=(BaseActivity)context;
        }catch (ClassCastException e){
            throw new IllegalArgumentException("BaseFragment must belong to BaseActivity's child class");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG,"onCreateView: "+getClass().toString());
        this.savedInstanceState=savedInstanceState;
        //inflate the view
        final View view = LayoutInflater.from(mContext).inflate(attachResource(), container, false);
        //注册butterKnife
        ButterKnife.bind(this, view);
        // Views are bound before the presenter is created here, so both initModule and initView
        // can use them.
        mPresenter=createPresenter();
        if (mPresenter!=null){
            //关联视图和presenter
            mPresenter.attachView((V) this);
            //初始化module，尽量做耗时操作
            mPresenter.initModule();
        }
        initView(savedInstanceState);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume: "+getClass().toString());
        // The first getPrePageData call comes only here, after initModule has already run in
        // onCreateView.
        if (mPresenter!=null){
            //获取上个页面传过来的数据
            mPresenter.getPrePageData();
            //复写视图重置接口以重置视图
            mPresenter.resetView();
        }
    }

    /**
     * The presenter is dropped in onDestroy, not onDestroyView, and releaseModule is not called
     * here.
     */
    @Override public void onDestroy() {
        if (mPresenter!=null){
            //解绑视图
            mPresenter.detachView();
            mPresenter=null;
        }
        super.onDestroy();
    }

    /**
     * 界面跳转
     * @param clazz  界面
     * @param bundle  数据持有者
     * @param flag  flag
     */
    public void toNextActivity(Class<? extends Activity> clazz, Bundle bundle, int flag){
        // Skipped when no host is attached (the Intent needs the context).
        if (getContext()==null) return;
        // setFlags replaces every flag on the intent with the value given.
        Intent intent=new Intent(getContext(),clazz);
        intent.setFlags(flag);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    public void toNextActivity(Class<? extends Activity> clazz, Bundle bundle){
        if (getContext()==null) return;
        Intent intent=new Intent(getContext(),clazz);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
