/*
 * Marker view contract for the crash screen; it adds nothing to the base view interface.
 */
package com.quaviren.real_estate.application;

import com.quaviren.annotations.source.IContract;

public interface ICrashView extends IContract.IView {
}
