/*
 * Marker supertype with no methods, extended by both HTTP callback interfaces.
 */
package com.quaviren.real_estate.http.callback;

public interface HttpBaseCallback {
}
