package com.brareno.download.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppUtils;

/**
 * Polls once a second from creation until the given package is installed, then announces it and
 * stops polling. Polling also stops when the service is destroyed.
 */
public class BackgroundCheckAppInstall extends Service {
    public boolean installAllowed = false;
    public final Handler handler = new Handler();
    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.isPackageInstalled("com.baazigames.poker.brareno")) {
                //App Found
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());
                broadcaster.sendBroadcast(new Intent("LAUNCH_APP"));
                // Delivered immediately, while the LAUNCH_APP broadcast above is only queued, so
                // DISABLE_DOWNLOAD receivers run first.
                broadcaster.sendBroadcastSync(new Intent("DISABLE_DOWNLOAD"));
                // This branch does not repost the task, so polling ends here.
                handler.removeCallbacks(checkTask);
            } else {
                //App Not Found
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    installAllowed = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                } else {
                    try {
                        installAllowed = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1;
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (!installAllowed) {
                    onInstallDisallowed();
                }
                // Reposted whether or not installs are allowed; only finding the package or
                // destroying the service stops the loop.
                handler.postDelayed(checkTask, 1000L);
            }
        }

        public final void onInstallDisallowed() {
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Schedule the periodic task
        handler.post(checkTask);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
