/*
 * Entry point for the picture screens: a lazily created singleton whose methods put their
 * arguments into Intent extras and start the matching activity. Both single-picture calls target
 * the same activity but use different keys, image for an ImageBeanInterface object and image_url
 * for a path, so the receiver can tell them apart. Every launch sets FLAG_ACTIVITY_SINGLE_TOP, so
 * an activity already at the top of the task receives the new intent instead of a second instance
 * starting.
 */
package com.quaviren.picture.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quaviren.picture.ImageBeanInterface;
import com.quaviren.picture.activity.edit.PictureEditActivity;
import com.quaviren.picture.activity.show.multi.MultiPictureShowActivity;
import com.quaviren.picture.activity.show.single.FullScreenSinglePictureActivity;

import java.util.ArrayList;

/**
 * describe : 关于图片的功能都暴露在这里
 */
public class PictureUtils{
    /**
     * Declared volatile so that a thread which sees a non-null reference also sees the fully
     * constructed instance.
     */
    private static volatile PictureUtils mInstance;

    private PictureUtils(){}

    public static PictureUtils getInstance(){
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if(null == mInstance){
            synchronized (PictureUtils.class){
                if(null == mInstance) mInstance = new PictureUtils();
            }
        }

        return mInstance;
    }

    /**
     * @param image 显示传过来的image图
     *              如果是外部文件，设置其文件路径，如果是网络图片，则设置其图片地址
     *              必须保证image实现了Parcelable接口
     */
    public <Image extends ImageBeanInterface> void showSinglePicture(Context context, Image image){
        Intent intent = new Intent(context, FullScreenSinglePictureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image",image);
        context.startActivity(intent);
    }

    /**
     * @param imagePath 外部资源的图片地址
     */
    public void showSinglePicture(Context context,String imagePath){
        Intent intent = new Intent(context, FullScreenSinglePictureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image_url",imagePath);
        context.startActivity(intent);
    }

    /**
     * @param imageList 显示传过来的图片地址list，只能是网络图片地址
     * @param currentPosition 当前的图片地址在list中的位置
     */
    public void showMultiPicture(Context context, ArrayList<String> imageList, int currentPosition){
        Intent intent = new Intent(context, MultiPictureShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putStringArrayListExtra("image_list",imageList);
        intent.putExtra("position", currentPosition);
        context.startActivity(intent);
    }

    public void editPicture(Context context, Bitmap image, int... functionFlag){
        Intent intent = new Intent(context, PictureEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The varargs arrive as an int array, which is empty when no flags are passed, and travel
        // under the functions key.
        intent.putExtra("functions",functionFlag);
        intent.putExtra("image",image);
        context.startActivity(intent);
    }
}
