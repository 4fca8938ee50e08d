/*
 * Bound service that installs an update once wifi is available. Binding returns a
 * VersionServiceBinder, whose setAppVersion stores the build and posts countdownRunnable. The
 * runnable downloads and installs right away on wifi and otherwise re-checks every ten seconds.
 * After installing, the service stops itself, and onDestroy removes any pending re-check.
 */
package com.sh.tjtour.common.version.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.sh.tjtour.common.version.model.AppVersionModel;
import com.sh.tjtour.common.version.tool.NewVersionTool;

import java.io.File;

public class VersionService extends Service {

    public VersionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VersionServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null && countdownRunnable != null)
            countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Tied to the looper of the thread that constructs the service, which for an Android service
     * is the main thread, so the wifi checks run there.
     */
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtils.isWifiConnected()) {
                // Created lazily, on the first check that finds wifi connected.
                if (versionTool == null)
                    versionTool = new NewVersionTool();

                versionTool.downloadApk(appVersion, new NewVersionTool.NewVersionCallBack() {
                    @Override
                    public void setProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppUtils.installApp(file);
                        // The binding belongs to the client that made it; the service only ends itself.
                        stopSelf();
                    }
                });
            } else {
                // No wifi yet: re-run this same runnable after 10000 ms, so it checks every ten
                // seconds until wifi appears or onDestroy removes it.
                countdownHandler.postDelayed(this, 10000);
            }
        }
    };
    private NewVersionTool versionTool;
    private AppVersionModel.DataBean appVersion;
    private ServiceConnection conn;

    public class VersionServiceBinder extends Binder implements IServiceBinder {
        @Override
        public void setAppVersion(AppVersionModel.DataBean appVersion, ServiceConnection conn) {
            VersionService.this.appVersion = appVersion;
            VersionService.this.conn = conn;
            // Starts the first wifi check immediately rather than after a delay.
            countdownHandler.post(countdownRunnable);
        }
    }
}
