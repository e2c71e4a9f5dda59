package com.quaviren.annotations.source;

/**
 * 用以表示标记注解生成类
 */
public interface IContract {
    /**
     * 用以表示标记注解生成类的Interface
     */
    public interface IView {
    }

    /**
     * 用以表示标记注解生成类的Interface
     */
    public interface IPresenter {
    }
}
