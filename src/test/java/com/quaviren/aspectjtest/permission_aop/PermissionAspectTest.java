/*
 * Robolectric tests of how TestActivity.camera is guarded by runtime permissions. With CAMERA and
 * WRITE_EXTERNAL_STORAGE both granted, the method body runs, shown by its "open camera" log line,
 * and nothing is requested. When only CAMERA is granted, just the missing permission is requested
 * with code 1, the call throws PermissionNeedException with the message "restart this", and the
 * body never runs.
 */
package com.quaviren.aspectjtest.permission_aop;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import com.quaviren.real_estate.TestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PermissionAspectTest {
    /**
     * ShadowLog collects android.util.Log output, so an exact-match message shows that the body
     * ran.
     */
    private static boolean cameraOpened() {
        return ShadowLog.getLogs().stream().anyMatch(l -> "open camera".equals(l.msg));
    }

    @Test
    public void grantedPermissionsLetTheMethodRun() throws Exception {
        // Granted before the activity is built so the check sees them on the first call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        a.camera();
        assertTrue(cameraOpened());
        // Null means no permission dialog was asked for.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsRequestedAndTheMethodThrows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        PermissionNeedException e = assertThrows(PermissionNeedException.class, a::camera);
        assertEquals("restart this", e.getMessage());
        assertFalse(cameraOpened());
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Only WRITE_EXTERNAL_STORAGE is asked for, because CAMERA was already granted.
        assertEquals(1, r.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
    }
}
