package com.quaviren.real_estate;

import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.rxhttp.HttpService;

import java.lang.reflect.Field;

/** Application for tests: Robolectric creates a new Application per test in one class loader, so once-only state (HttpService, ButterKnife's click gate, the permission aspect's answers, FileProvider's roots, the host geocoder's places) is reset first. */
public class HostApplication extends RealEstateApplication {
    @Override
    public void onCreate() {
        try {
            Field f = HttpService.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
            // ButterKnife takes a click again once the main looper ran; a test that ends right after one leaves it closed
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field rationale = com.quaviren.aspectjtest.permission_aop.PermissionAspect.class.getDeclaredField("rationaleMap");
            rationale.setAccessible(true);
            ((java.util.Map<?, ?>) rationale.get(null)).clear();
            // FileProvider keeps the roots it read first; each test has its own external storage directory
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            HostGeocoder.reset();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
