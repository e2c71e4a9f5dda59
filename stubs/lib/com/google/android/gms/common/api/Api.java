// Stand-in for Google Play services com.google.android.gms.common.api.Api: an API a stand-in GoogleApiClient
// connects to, available when the platform system service it is built on exists.
package com.google.android.gms.common.api;

import android.content.Context;

public final class Api {
    private final String systemService;

    public Api(String systemService) {
        this.systemService = systemService;
    }

    boolean isAvailable(Context context) {
        return context.getSystemService(systemService) != null;
    }
}
