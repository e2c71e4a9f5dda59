package com.quaviren.mvp.base;

import com.quaviren.annotations.source.IContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

/**
 * Base data source that holds its presenter only weakly and wraps values or streams so observers
 * run on the Android main thread. getDataCallback needs attachPresenter first: before that call,
 * or after detachPresenter, the field is null and get() throws a NullPointerException, and once
 * the presenter is garbage collected it returns null.
 */
public abstract class Module <P extends IContract.IPresenter>{

    private WeakReference<P> dataCallback;

    protected P getDataCallback(){
        return dataCallback.get();
    }

    public void attachPresenter(P presenter) {
        dataCallback=new WeakReference<>(presenter);
    }

    //子类要注意返回的类型
    public <T> Observable<T> dataChangedObservable(T t){
        return Observable.just(t).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> dataChangedObservable(Observable<T> o){
        return  o.observeOn(AndroidSchedulers.mainThread());
    }

    public void detachPresenter() {
        if(dataCallback!=null){
            dataCallback.clear();
            dataCallback =null;
        }
    }
}
