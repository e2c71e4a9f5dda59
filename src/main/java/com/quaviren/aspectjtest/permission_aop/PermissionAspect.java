/*
 * Runs around every executed method that carries Permission, checking each listed permission
 * against a Context taken from the advised object or, failing that, from its first argument. When
 * all are granted the method runs and its result is returned. Otherwise the user is prompted with
 * a rationale dialog, a runtime request or the app settings page, and PermissionNeedException is
 * thrown instead of running the method. A second around advice on
 * Activity.onRequestPermissionsResult logs each result and writes the static rationaleMap, which
 * the first advice reads on its next call to choose between asking again and sending the user to
 * settings.
 */
package com.quaviren.aspectjtest.permission_aop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.quaviren.annotations.runtime.permission.Permission;
import com.quaviren.aspectjtest.R;
import com.quaviren.logger.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

@Aspect
public class PermissionAspect {

    private static final String TAG = "PermissionUtils";
    private static final int REQUEST_PERMISSION_AGAIN = 200;
    /**
     * Keyed by permission name and static, so it is shared by every Activity for the life of the
     * process. false means a request went out and no result has arrived yet; true means that at
     * the last result callback the system said no rationale should be shown.
     */
    private static final Map<String, Boolean> rationaleMap = new HashMap<>();
    /**
     * The single instance created in the static block; it stays null if the constructor threw.
     */
    public static PermissionAspect ajc$perSingletonInstance;
    /**
     * Kept so that aspectOf can report why the instance is missing.
     */
    private static Throwable initFailureCause;

    static {
        try {
            // A constructor failure is caught here so class initialisation still completes, and it
            // is recorded for aspectOf.
            ajc$perSingletonInstance = new PermissionAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException with the recorded construction
     * failure as its cause when none exists.
     */
    public static PermissionAspect aspectOf() {
        PermissionAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.quaviren.aspectjtest.permission_aop.PermissionAspect", initFailureCause);
        }
        return aspect;
    }

    /**
     * Reports whether the instance exists, without throwing.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * 定义一个切入点
     * <ol>
     *     <li>范围：调用了Permission注释点的方法</li>
     *     <li>注释点：Permission注释</li>
     *     <li>注释的对象：方法</li>
     * </ol>
     */
    @Pointcut("call(@com.quaviren.annotations.runtime.permission.Permission * *(..))")
    public void callPermissionMethod() {
    }

    /**
     * The advised method's own result is returned only when checkPermissions passes. Every other
     * path ends in PermissionNeedException, including those that have just started a request, so
     * the caller must invoke the method again once permissions are granted.
     */
    @Around("execution(* *(..)) && @annotation(com.quaviren.annotations.runtime.permission.Permission)")
    public Object beforeMethodCall(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Log.d(TAG, "Permission request begin");
        // The cast holds because an execution join point on a method carries a MethodSignature.
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        Permission permission = method.getAnnotation(Permission.class);
        // Copied into a local that is never reassigned, so the anonymous dialog listeners below
        // can capture it.
        int requestCodeFinal = permission.requestCode();
        // The advised object is tried first, as when the method belongs to an Activity. Otherwise
        // the else branch falls back to the first argument.
        if (proceedingJoinPoint.getThis() instanceof Context) {
            // 用作Context
            if (checkPermissions((Context) proceedingJoinPoint.getThis(), permission.value())) {
                // 已经授予了所需的权限
                return proceedingJoinPoint.proceed();
            } else {
                // Only an Activity can show a rationale or request runtime permissions; any other
                // Context just gets a toast.
                if (proceedingJoinPoint.getThis() instanceof Activity) {
                    //Request permission
                    StringBuffer permissionNeedRequest = new StringBuffer();
                    // Both buffers hold names each prefixed with a comma, such as ",A,B". Later,
                    // substring(1).split(",") turns that into {"A","B"}.
                    StringBuffer permissionNeedShowRationale = new StringBuffer();
                    for (String permissionSingle : permission.value()) {
                        // Permissions are re-checked one by one because checkPermissions only
                        // reports the aggregate.
                        if (((Activity) proceedingJoinPoint.getThis()).checkCallingOrSelfPermission(permissionSingle)
                                != PERMISSION_GRANTED) {
                            // Below M, denied permissions are neither collected nor requested, so
                            // the method ends at the throw with no prompt.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The system asks for a rationale after an earlier plain denial,
                                // so these names are gathered for the dialog.
                                if (((Activity) proceedingJoinPoint.getThis()).shouldShowRequestPermissionRationale(permissionSingle)) {
                                    //show ui to inspire the user to agree
                                    permissionNeedShowRationale.append(",");
                                    permissionNeedShowRationale.append(permissionSingle);
                                } else {
                                    // With no rationale, the permission was either never requested
                                    // or denied for good, and the map tells the two apart. For
                                    // example: no entry leads to a request and stores false; the
                                    // user then denies with "don't ask again", the callback stores
                                    // true, and the next call lands on the settings branch.
                                    if (rationaleMap.containsKey(permissionSingle)) {
                                        if (rationaleMap.get(permissionSingle)) {
                                            //exist permission which `shouldShowRequestPermissionRationale` is false and user have denied the permission
                                            //just only go to setting
                                            Logger.d(TAG, "goto setting");
                                            // Opens this app's details page in system settings.
                                            // The exception then ends the loop at once, so later
                                            // permissions are not examined and no dialog or
                                            // request is issued.
                                            Toast.makeText(((Activity) proceedingJoinPoint.getThis()), R.string.permission_need, Toast.LENGTH_LONG).show();
                                            Intent gotoSetting = new Intent();
                                            gotoSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            gotoSetting.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                            gotoSetting.setData(Uri.fromParts("package", ((Activity) proceedingJoinPoint.getThis()).getPackageName(), null));
                                            ((Activity) proceedingJoinPoint.getThis()).startActivity(gotoSetting);
                                            throw new PermissionNeedException("goto setting");
                                        }
                                    }
                                    //no rationale cached and permission denied or the first time request
                                    //should request the permission
                                    permissionNeedRequest.append(",");
                                    permissionNeedRequest.append(permissionSingle);
                                    // false keeps the next call from jumping to settings until the
                                    // result callback has recorded the user's answer.
                                    rationaleMap.put(permissionSingle, false);
                                }
                            }
                        }
                    }
                    // show() returns immediately, so execution continues to the direct request and
                    // the final throw before the user taps either button.
                    if (!permissionNeedShowRationale.toString().isEmpty()) {
                        new AlertDialog.Builder(((Activity) proceedingJoinPoint.getThis()))
                                .setMessage("In order to make application work well, some Permissions are requested")
                                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // YES requests only the permissions that needed a
                                        // rationale, using the annotation's request code.
                                        ActivityCompat.requestPermissions(
                                                (Activity) proceedingJoinPoint.getThis(),
                                                (permissionNeedShowRationale
                                                        .toString()
                                                        .substring(1)
                                                        .split(",")),
                                                requestCodeFinal);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No only closes the dialog; nothing is requested.
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                    String permissionString = permissionNeedRequest.toString();
                    // If both buffers are non-empty, two separate requests go out with the same
                    // request code.
                    if (!permissionString.isEmpty()) {
                        ActivityCompat.requestPermissions(
                                (Activity) proceedingJoinPoint.getThis(),
                                permissionString.substring(1).split(","),
                                requestCodeFinal);
                        Logger.d(TAG, "" + requestCodeFinal);
                    }
                } else {

                    // A non-Activity Context cannot request permissions, so the user is only told
                    // one is needed.
                    Toast.makeText((Context) proceedingJoinPoint.getThis(),
                            "Need Permission"
                            , Toast.LENGTH_LONG)
                            .show();
                }
            }
            // Reached whenever permissions were missing; the body of the advised method has not
            // run.
            throw new PermissionNeedException("restart this");
        } else {
            // Null or empty arguments leave context null, which leads straight to the throw at the
            // end.
            Object context = proceedingJoinPoint.getArgs() != null && proceedingJoinPoint.getArgs().length > 0
                    ? proceedingJoinPoint.getArgs()[0]
                    : null;
            if (context != null && context instanceof Context) {
                if (checkPermissions((Context) context, permission.value())) {
                    return proceedingJoinPoint.proceed();
                } else {
                    // Same flow as the branch above, with the first argument acting as the
                    // Activity.
                    if (context instanceof Activity) {
                        //Request permission
                        StringBuffer permissionNeedRequest = new StringBuffer();
                        StringBuffer permissionNeedShowRationale = new StringBuffer();
                        for (String permissionSingle : permission.value()) {
                            if (((Activity) context).checkCallingOrSelfPermission(permissionSingle)
                                    != PERMISSION_GRANTED) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (((Activity) context).shouldShowRequestPermissionRationale(permissionSingle)) {
                                        //show ui to inspire the user to agree
                                        permissionNeedShowRationale.append(",");
                                        permissionNeedShowRationale.append(permissionSingle);
                                    } else {
                                        if (rationaleMap.containsKey(permissionSingle)) {
                                            if (rationaleMap.get(permissionSingle)) {
                                                //exist permission which `shouldShowRequestPermissionRationale` is false and user have denied the permission
                                                //just only go to setting
                                                Logger.d(TAG, "goto setting");
                                                Toast.makeText(((Activity) context), R.string.permission_need, Toast.LENGTH_LONG).show();
                                                Intent gotoSetting = new Intent();
                                                gotoSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                gotoSetting.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                                gotoSetting.setData(Uri.fromParts("package", ((Activity) context).getPackageName(), null));
                                                ((Activity) context).startActivity(gotoSetting);
                                                throw new PermissionNeedException("goto setting");
                                            }
                                        }
                                        //no rationale cached and permission denied or the first time request
                                        //should request the permission
                                        permissionNeedRequest.append(",");
                                        permissionNeedRequest.append(permissionSingle);
                                        // As above, this marks the permission as requested and
                                        // awaiting its result.
                                        rationaleMap.put(permissionSingle, false);
                                    }
                                }
                            }
                        }
                        if (!permissionNeedShowRationale.toString().isEmpty()) {
                            new AlertDialog.Builder(((Activity) context))
                                    .setMessage("In order to make application work well, some Permissions are requested")
                                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityCompat.requestPermissions(
                                                    (Activity) context,
                                                    (permissionNeedShowRationale
                                                            .toString()
                                                            .substring(1)
                                                            .split(",")),
                                                    requestCodeFinal);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        String permissionString = permissionNeedRequest.toString();
                        if (!permissionString.isEmpty()) {
                            ActivityCompat.requestPermissions(
                                    (Activity) context,
                                    permissionString.substring(1).split(","),
                                    requestCodeFinal);
                            Logger.d(TAG, "" + requestCodeFinal);
                        }
                    } else {
                        Toast.makeText((Context) context, "Need Permission"
                                , Toast.LENGTH_LONG).show();

                    }

                }
                // The argument's permissions were missing, so the method body is skipped.
                throw new PermissionNeedException("restart this");
            } else {
                // No usable Context was found, so nothing is checked or prompted.
                throw new PermissionNeedException("restart this");
            }
        }
    }

    /**
     * 请求系统权限的回调接口函数执行时，对这个函数织入代码
     */
    @Pointcut("execution(* android.app.Activity.onRequestPermissionsResult(..))")
    public void callOnRequestPermissionResult() {
    }

    /**
     * 在onRequestPermissionResult执行前记录rationale状态并打印权限请求结果
     *
     * @param proceedingJoinPoint 原函数执行点
     * @return 原函数返回值
     * @throws Throwable 调用原函数可能产生的异常
     */
    @Around("callOnRequestPermissionResult()")
    public Object aroundOnRequestPermissionResultCalled(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // The arguments follow the onRequestPermissionsResult(int, String[], int[]) order.
        int requestCode = (int) proceedingJoinPoint.getArgs()[0];
        String[] permissions = (String[]) proceedingJoinPoint.getArgs()[1];
        int[] grantResults = (int[]) proceedingJoinPoint.getArgs()[2];
        StringBuffer permissionDetail = new StringBuffer();
        int i = 0;
        // grantResults is read in step with permissions through i, so index i of each array
        // belongs to the same permission.
        for (String permissionSingle : permissions) {
            permissionDetail.append("\n");
            permissionDetail.append(permissionSingle);
            permissionDetail.append("    ");
            permissionDetail.append(grantResults[i++] == PERMISSION_GRANTED ? "GRANT" : "DENY");
            rationaleMap.remove(permissionSingle);
            // The stored value is true when the system now says no rationale should be shown.
            // After a denial, that is the case that sends the next annotated call to settings.
            rationaleMap.put(permissionSingle,
                    !ActivityCompat
                            .shouldShowRequestPermissionRationale((Activity) proceedingJoinPoint.getThis(),
                                    permissionSingle));
        }
        String permissionDetailString = permissionDetail.toString();
        Logger.d(TAG, "onRequestPermissionsResult:\nrequestCode: " + requestCode + "\nPermissions:" + permissionDetailString);
        // The map is updated before proceeding, so the Activity's own handler already sees the new
        // state if it retries the annotated method.
        return proceedingJoinPoint.proceed();
    }

    /**
     * Returns true only when every entry is granted; the loop does not stop early, and an empty
     * array yields true.
     */
    private boolean checkPermissions(Context context, String[] permissionList) {
        boolean isAllGranted = true;
        for (String permission : permissionList) {
            int isGranted = context.checkCallingOrSelfPermission(permission);
            if (isGranted != PERMISSION_GRANTED)
                isAllGranted = false;

        }
        return isAllGranted;
    }
}
