/*
 * Reads versionCode from the PackageManager entry for the app's own package name.
 */
package com.sh.tjtour.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code.
 */
public class VersionCodeUtil {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, the caller gets 0 in place of an exception.
            return 0;
        }
    }
}
