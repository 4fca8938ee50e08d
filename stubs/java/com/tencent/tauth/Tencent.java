// Stand-in for the QQ SDK (not served; an outside service): shares go out as ACTION_SEND started for a result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

public class Tencent {

    private static boolean sPermissionGranted;

    /**
     * All three arguments are ignored here, whereas the QQ SDK ties the instance it returns to the
     * given app ID.
     */
    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        sPermissionGranted = granted;
    }

    public static boolean isPermissionNotGranted() {
        return !sPermissionGranted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, Constants.REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, Constants.REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, int requestCode) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtras(params)
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("title") + "\n"
                        + params.getString("summary") + "\n" + params.getString("targetUrl"));
        activity.startActivityForResult(Intent.createChooser(send, params.getString("title")), requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if ((requestCode != Constants.REQUEST_QQ_SHARE && requestCode != Constants.REQUEST_QZONE_SHARE) || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // This passes the raw result Intent, which may be null, whereas the QQ SDK passes a
            // parsed JSON response.
            listener.onComplete(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "share failed", null));
        }
        return true;
    }
}
