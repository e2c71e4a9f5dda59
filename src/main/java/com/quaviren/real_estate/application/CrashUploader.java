/*
 * Callback that receives collected crash details as a concurrent map keyed by name.
 */
package com.quaviren.real_estate.application;

import java.util.concurrent.ConcurrentHashMap;

public interface CrashUploader {
    void uploadCrashMessage(ConcurrentHashMap<String, Object> map);
}
