/*
 * Reports whether runtime permissions are held by asking ContextCompat about each one in turn.
 */
package com.sh.tjtour.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * True when every permission in the list is already granted.
     */
    public static boolean checkPermissions(String[] permissions, Context context) {
        // The loop stops at the first permission that is not granted. An empty array never enters
        // it and so returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
