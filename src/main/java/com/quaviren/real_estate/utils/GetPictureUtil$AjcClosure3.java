/*
 * Adapts the eight-argument selectPicture call to an AspectJ around closure: run takes all ten
 * values from the saved state array and passes them to selectPicture_aroundBody2.
 */
package com.quaviren.real_estate.utils;

import android.app.Activity;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPictureUtil$AjcClosure3 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 3 to 5 are taskId, memberId and libId, and index 9 is the join point, in the
        // order selectPicture built the array.
        GetPictureUtil.selectPicture_aroundBody2((GetPictureUtil) state[0], (Activity) state[1],
                Conversions.intValue(state[2]), (String) state[3], (String) state[4], (String) state[5],
                Conversions.booleanValue(state[6]), Conversions.intValue(state[7]),
                (GalleryFinal.OnHanlderResultCallback) state[8], (JoinPoint) state[9]);
        return null;
    }

    public GetPictureUtil$AjcClosure3(Object[] args) {
        super(args);
    }
}
