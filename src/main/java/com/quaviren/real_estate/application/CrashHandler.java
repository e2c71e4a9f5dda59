/*
 * On an uncaught exception, fills a shared map with app and device details and the stack trace,
 * then offers that map to the uploader. It then starts CrashActivity and passes the exception to
 * the handler it replaced. init must run first; until then the context and uploader are null, and
 * those steps are skipped.
 */
package com.quaviren.real_estate.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.quaviren.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Default handler for uncaught exceptions: gathers app/device info and the stack trace, hands
 * them to the uploader, opens CrashActivity and then passes the crash on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Created when the class loads, so every caller of getInstance shares one handler and one
     * crashInfo map.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Reused for every crash. It is cleared at the start of collectInfo, and the uploader receives
     * this live map, not a copy. ConcurrentHashMap rejects null values, which is why most entries
     * are wrapped in String.valueOf.
     */
    private final ConcurrentHashMap<String, Object> crashInfo = new ConcurrentHashMap<>();

    private Context mContext;

    private CrashUploader mUploader;

    /**
     * The handler that was installed before init, which may be null; if so, the crash is not
     * passed on.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CrashUploader uploader) {
        mContext = context;
        mUploader = uploader;
        // Reads the current handler so that init can tell whether it is already installed.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated init must not chain the handler to itself.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Catches every Throwable so a failure in collecting, uploading or launching still reaches
        // the delegation below.
        try {
            collectInfo(thread, ex);
            if (mUploader != null) {
                mUploader.uploadCrashMessage(crashInfo);
            }
            if (mContext != null) {
                Intent intent = new Intent(mContext, CrashActivity.class);
                // The context may not be an activity, and starting an activity from such a context
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "crash handling failed: " + e);
        }
        // Runs after the reporting steps, whether they succeeded or not.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void collectInfo(Thread thread, Throwable ex) {
        // Clearing the map first keeps details of an earlier crash from mixing into this one.
        crashInfo.clear();
        if (mContext != null) {
            try {
                // A lookup failure is logged and the version entries are left out; collection goes
                // on.
                PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                // String.valueOf turns a null versionName into the text "null", so the put does
                // not throw.
                crashInfo.put("versionName", String.valueOf(pi.versionName));
                crashInfo.put("versionCode", String.valueOf(pi.versionCode));
            } catch (Exception e) {
                Logger.e(TAG, "no package info: " + e);
            }
        }
        crashInfo.put("brand", String.valueOf(Build.BRAND));
        crashInfo.put("model", String.valueOf(Build.MODEL));
        crashInfo.put("manufacturer", String.valueOf(Build.MANUFACTURER));
        // The only entry stored as an Integer; all the others are strings.
        crashInfo.put("sdkInt", Build.VERSION.SDK_INT);
        crashInfo.put("release", String.valueOf(Build.VERSION.RELEASE));
        crashInfo.put("thread", String.valueOf(thread.getName()));
        // Uses the pattern year-month-day then hours:minutes:seconds in the device's time zone.
        // Locale.US keeps the digits ASCII.
        crashInfo.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        StringWriter writer = new StringWriter();
        // Writes the full trace, including any causes, into the writer, so the same text is stored
        // and logged.
        ex.printStackTrace(new PrintWriter(writer));
        crashInfo.put("stackTrace", writer.toString());
        Logger.e(TAG, writer.toString());
    }
}
