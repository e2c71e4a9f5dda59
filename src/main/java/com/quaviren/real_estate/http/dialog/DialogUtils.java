/*
 * Keeps one process-wide registry of loading dialogs keyed by tags the caller chooses, so the code
 * that shows a dialog and the code that ends it only need to share the tag. Every buildDialog
 * overload builds a LoadingDialog, stores it under the tag, shows it at once and returns it.
 * loadDialogDismiss later closes it and drops the entry. Cancelling a dialog does not by itself
 * touch the map; only loadDialogDismiss removes entries.
 */
package com.quaviren.real_estate.http.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.quaviren.real_estate.R;

import java.util.HashMap;
import java.util.Map;

public class DialogUtils {
    /**
     * Maps each tag to its dialog. Building again with the same tag overwrites the entry without
     * dismissing the earlier dialog, which can then be closed only through the reference returned
     * for it.
     */
    private Map<String, LoadingDialog> dialogMap;

    private DialogUtils() {
        dialogMap = new HashMap<>();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static DialogUtils mInstance = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return Holder.mInstance;
    }

    /**
     * msg is a string resource id resolved through context.getString. isCancelable controls both
     * back-key and outside-touch cancelling.
     */
    public LoadingDialog buildDialog(Context context, int msg, String dialogTag, boolean isCancelable) {
        LoadingDialog loadingDialog = new LoadingDialog.Builder(context)
                .msg(context.getString(msg))
                .color(R.color.colorWhite)
                .width(100)
                .height(100)
                .cancelable(isCancelable)
                .canceledOnTouchOutside(isCancelable)
                .build();
        dialogMap.put(dialogTag, loadingDialog);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Always cancellable; the listener lets the caller react when the user closes the dialog.
     */
    public LoadingDialog buildDialog(Context context, int msg, String dialogTag, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog loadingDialog = new LoadingDialog.Builder(context)
                .msg(context.getString(msg))
                .color(R.color.colorWhite)
                .width(100)
                .height(100)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener(cancelListener)
                .build();
        dialogMap.put(dialogTag, loadingDialog);
        loadingDialog.show();
        return loadingDialog;
    }

    public LoadingDialog buildDialog(Context context, String msg, String dialogTag, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog loadingDialog = new LoadingDialog.Builder(context)
                .msg(msg)
                .color(R.color.colorWhite)
                .width(100)
                .height(100)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener(cancelListener)
                .build();
        dialogMap.put(dialogTag, loadingDialog);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Download-style variant: 200 by 60 with black message text and no white color, unlike the 100
     * by 100 overloads.
     */
    public LoadingDialog buildDialog(Context context, String msg, String dialogTag, boolean isCancelable) {
        LoadingDialog loadingDialog = new LoadingDialog.Builder(context)
                .msg(msg)
                .width(200)
                .height(60)
                .cancelable(isCancelable)
                .canceledOnTouchOutside(isCancelable)
                .download(true)
                .msgColor(R.color.colorBlack)
                .build();
        dialogMap.put(dialogTag, loadingDialog);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Does nothing for a tag that was never built or was already dismissed.
     */
    public void loadDialogDismiss(String dialogTag) {
        if (dialogMap.containsKey(dialogTag)) {
            dialogMap.get(dialogTag).dismiss();
            dialogMap.remove(dialogTag);
        }
    }
}
