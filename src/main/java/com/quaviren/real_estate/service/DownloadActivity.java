/*
 * Keeps a binding to DownloadService for as long as the activity lives. onCreate starts the
 * binding, the connection callback stores the returned binder, and onDestroy releases the binding.
 */
package com.quaviren.real_estate.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

public class DownloadActivity extends Activity {

    private DownloadService.DownloadBinder downloadBinder;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects DownloadService to return a DownloadBinder from onBind.
            // downloadBinder stays null until this callback arrives, which happens after onCreate
            // returns.
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, DownloadService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // This unbind pairs with the bind in onCreate, so the connection does not outlive the
        // activity.
        unbindService(connection);
        super.onDestroy();
    }
}
