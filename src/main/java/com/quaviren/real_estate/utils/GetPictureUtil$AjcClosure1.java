/*
 * Adapts the five-argument selectPicture call to an AspectJ around closure: run unpacks the saved
 * state array and passes the instance, activity, mode, multiple flag, request code, callback and
 * join point to selectPicture_aroundBody0.
 */
package com.quaviren.real_estate.utils;

import android.app.Activity;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPictureUtil$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state order set in selectPicture; the args passed to run are
        // ignored.
        GetPictureUtil.selectPicture_aroundBody0((GetPictureUtil) state[0], (Activity) state[1],
                Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), Conversions.intValue(state[4]),
                (GalleryFinal.OnHanlderResultCallback) state[5], (JoinPoint) state[6]);
        return null;
    }

    public GetPictureUtil$AjcClosure1(Object[] args) {
        super(args);
    }
}
