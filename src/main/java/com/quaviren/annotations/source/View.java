package com.quaviren.annotations.source;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过{@link View}对View类型成员变量进行标记（限定作用域为field）
 * 需要对标记后的View进行生成默认Listener，同时取消原先在代码中的初始化 findViewById
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface View {
    /**
     * 标记控件 是否默认可用（available）
     */
    boolean enable() default false;

    /**
     * 标记是否需要添加默认的点击监听
     */
    boolean drawable() default false;

    /**
     * 标记View默认消失 <br/>
     * 注意：此标记只对View.invisible和View.gone生效 <br/>
     * ps.虽然设置View.visible的效果相同，但是为避免用户误操作 定义为不生效
     */
    boolean disappear() default false;

    /**
     * 标记控件的强类型引用，所对应的类型，限定为继承{@link IContract.IView}or {@link IContract.IPresenter}的子类<br/>
     * 采用注解将类型指引的方式等同于使用 {@link Particular}进行判定
     */
    Class<?> moduleType() default void.class;
}
