package com.quaviren.real_estate;

import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.rxhttp.HttpService;

import java.lang.reflect.Field;

/** Application for tests: Robolectric creates a new Application per test in one class loader, so the once-only HttpService is reset first. */
public class HostApplication extends RealEstateApplication {
    @Override
    public void onCreate() {
        try {
            Field f = HttpService.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
