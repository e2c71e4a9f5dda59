package com.quaviren.annotations.source;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用以表示该变量的变量型继承自{@link IContract.IView}或{@link IContract.IPresenter}即子类
 * 作为被{@link com.quaviren.annotations.source.View}标记的变量的类型指引
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Particular {
}
