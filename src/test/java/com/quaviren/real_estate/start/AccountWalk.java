package com.quaviren.real_estate.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Walk of the account jobs: report page, account screen, version check and update, avatar, password, logout, update offered at the splash. */
public final class AccountWalk {
    private AccountWalk() {
    }

    public static void walk(Activity main) {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject version = AppHost.backend().st.db.getAsJsonObject("app_version"); // backend from its seed: officer1 / pass1234
        // report page: the web view gets its address; back with no page history closes it
        main.findViewById(R.id.btn_report).performClick();
        Activity report = AppHost.next(main);
        AppHost.shot(report, "account-01-report");
        report.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // account screen; version check: newest
        main.findViewById(R.id.btn_account).performClick();
        ActivityController<Activity> accountCtl = open();
        Activity account = accountCtl.get();
        waitImage(account.findViewById(R.id.iv_head_icon));
        AppHost.shot(account, "account-02-account");
        account.findViewById(R.id.btn_version).performClick();
        AppHost.waitFor(() -> account.getString(R.string.newest_version).equals(ShadowToast.getTextOfLatestToast()));

        // the server offers 1.2.0: prompt, storage permission asked, granted, download, install intent through the FileProvider
        version.addProperty("version", "1.2.0");
        version.addProperty("file_path", "apk/real_estate_1.2.0.apk");
        version.addProperty("remark", "Faster task lists");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // "install unknown apps" allowed on this device
        Dialog prompt = clickForDialog(account.findViewById(R.id.btn_version), R.id.tv_msg);
        shot(account, prompt, "account-03-update-prompt");
        prompt.findViewById(R.id.btn_positive).performClick();
        shadowOf(app).getNextStartedActivity(); // the system's permission screen; the officer grants
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickForDialog(account.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        Intent install = forResult(account, 0).intent;
        if (!"application/vnd.android.package-archive".equals(install.getType())) throw new IllegalStateException("not an install: " + install);

        // change avatar: settings menu, a photo from the phone, upload, confirm; the account shows it
        Dialog menu = clickForDialog(account.findViewById(R.id.btn_setting), R.id.lv_down_listView);
        shot(account, menu, "account-04-settings");
        pick(menu, 0);
        ActivityController<Activity> avatarCtl = open();
        Activity avatar = avatarCtl.get();
        waitImage(avatar.findViewById(R.id.iv_avatar));
        AppHost.shot(avatar, "account-05-avatar");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        pick(clickForDialog(avatar.findViewById(R.id.layout_click), R.id.lv_down_listView), 1);
        choosePhoto(AppHost.next(avatar));
        TextView right = avatar.findViewById(R.id.tv_topbar_right);
        AppHost.waitFor(() -> "Confirm".contentEquals(right.getText()));
        waitImage(avatar.findViewById(R.id.iv_avatar));
        AppHost.shot(avatar, "account-06-avatar-uploaded");
        Dialog sure = clickForDialog(right, R.id.tv_msg);
        shot(avatar, sure, "account-07-avatar-confirm");
        sure.findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> "Edit".contentEquals(right.getText()));
        avatar.findViewById(R.id.btn_topbar_left).performClick();
        avatarCtl.pause().stop().destroy();
        accountCtl.pause().resume();
        waitImage(account.findViewById(R.id.iv_head_icon));
        AppHost.shot(account, "account-08-account-new-avatar");

        // change password: a confirmation that differs is refused; success logs out; the old password fails, the new one logs in
        pick(clickForDialog(account.findViewById(R.id.btn_setting), R.id.lv_down_listView), 1);
        Activity password = AppHost.next(account);
        fill(password, "pass1234", "newpass99", "newpass98");
        password.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> ("-1 " + password.getString(R.string.password_not_same)).equals(ShadowToast.getTextOfLatestToast()));
        password.findViewById(R.id.btn_show_confirm_password).performClick();
        AppHost.shot(password, "account-09-password-mismatch");
        fill(password, "pass1234", "newpass99", "newpass99");
        password.findViewById(R.id.btn_confirm).performClick();
        Activity login = AppHost.next(password);
        AppHost.shot(login, "account-10-login-after-password");
        ((EditText) login.findViewById(R.id.edit_account)).setText("officer1");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("1002 "));
        AppHost.shot(login, "account-11-old-password-refused");
        ((EditText) login.findViewById(R.id.edit_password)).setText("newpass99");
        login.findViewById(R.id.btn_login).performClick();
        Activity main2 = AppHost.next(login);

        // logout: back to login with the form filled from the stored officer, which logs in again
        main2.findViewById(R.id.btn_account).performClick();
        Activity account2 = AppHost.next(main2);
        pick(clickForDialog(account2.findViewById(R.id.btn_setting), R.id.lv_down_listView), 2);
        Activity login2 = AppHost.next(account2);
        AppHost.shot(login2, "account-12-logout-login");
        login2.findViewById(R.id.btn_login).performClick();
        AppHost.next(login2);

        // the app is opened again while the server offers 1.3.0: prompt at the splash; declining (not required) goes on to the main screen
        version.addProperty("version", "1.3.0");
        version.addProperty("file_path", "apk/real_estate_1.3.0.apk");
        Dialog before = ShadowDialog.getLatestDialog();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog splash = waitDialog(before, R.id.tv_msg);
        shot(welcome, splash, "account-13-splash-update");
        splash.findViewById(R.id.btn_negative).performClick();
        AppHost.shot(AppHost.next(welcome), "account-14-main-after-splash");
    }

    static void fill(Activity password, String old, String fresh, String confirm) {
        ((EditText) password.findViewById(R.id.edit_old_password)).setText(old);
        ((EditText) password.findViewById(R.id.edit_new_password)).setText(fresh);
        ((EditText) password.findViewById(R.id.edit_confirm_password)).setText(confirm);
        AppHost.waitFor(() -> true); // ButterKnife takes a second click only after the main looper ran
    }

    /** Launches the activity started last and keeps its controller (to resume it when a later screen closes). */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> open() {
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the activity has started one for result with this request code (the latest started is on top). */
    public static ShadowActivity.IntentForResult forResult(Activity a, int requestCode) {
        AppHost.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null && shadowOf(a).peekNextStartedActivityForResult().requestCode == requestCode);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Intent same = shadowOf(a).peekNextStartedActivity();
        if (same != null && same.filterEquals(r.intent)) shadowOf(a).getNextStartedActivity(); // it is in the list of started ones too
        return r;
    }

    public static void waitImage(ImageView v) {
        AppHost.waitFor(() -> v.getDrawable() instanceof BitmapDrawable);
    }

    /** Clicks the view and waits for the dialog it opens (one that holds viewId). */
    public static Dialog clickForDialog(View v, int viewId) {
        Dialog before = ShadowDialog.getLatestDialog();
        v.performClick();
        return waitDialog(before, viewId);
    }

    public static Dialog waitDialog(Dialog before, int viewId) {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    public static void pick(Dialog list, int index) {
        ((ListView) list.findViewById(R.id.lv_down_listView)).performItemClick(null, index, index);
    }

    /** Answers the picker's request to the system gallery with a photo on the phone. */
    public static void choosePhoto(Activity picker) {
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same request, to the system gallery
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(40, 120, 200));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(250, 210, 60));
        c.drawCircle(120, 120, 80, p);
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM_0001.jpg");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Saves a PNG of the activity with the dialog over it, dimmed as on a device. */
    public static void shot(Activity a, Dialog d, String name) {
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(a.getWindow().getDecorView(), c, View.MeasureSpec.EXACTLY);
        c.drawColor(0x99000000);
        View dv = d.getWindow().getDecorView();
        boolean bottom = (d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        dv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        c.translate((720 - dv.getMeasuredWidth()) / 2f, bottom ? 1280 - dv.getMeasuredHeight() : (1280 - dv.getMeasuredHeight()) / 2f);
        draw(dv, c, View.MeasureSpec.AT_MOST);
        AppHost.save(b, name);
    }

    private static void draw(View v, Canvas c, int mode) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, mode), View.MeasureSpec.makeMeasureSpec(1280, mode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.draw(c);
    }
}
