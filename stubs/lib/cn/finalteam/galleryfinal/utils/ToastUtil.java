// Stand-in for GalleryFinal's ToastUtil (cn.finalteam.galleryfinal.utils.ToastUtil).
package cn.finalteam.galleryfinal.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void messageToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void messageToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
