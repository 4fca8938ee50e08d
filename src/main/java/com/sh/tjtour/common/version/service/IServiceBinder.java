/*
 * Lets the popup hand a pending update and its connection to the background service.
 */
package com.sh.tjtour.common.version.service;

import android.content.ServiceConnection;

import com.sh.tjtour.common.version.model.AppVersionModel;

public interface IServiceBinder {
    void setAppVersion(AppVersionModel.DataBean appVersion, ServiceConnection conn);
}
