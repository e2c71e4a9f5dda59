/*
 * Class-retained annotation for fields: value marks the field as a base URL or an API entry (API
 * by default), and method gives its HTTP verb, GET unless set.
 */
package com.quaviren.annotations.clazz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Api {

    Type value() default Type.API;

    Method method() default Method.GET;

    public enum Type {
        BASE_URL, API
    }

    public enum Method {
        GET, POST, DELETE, PUT
    }
}
