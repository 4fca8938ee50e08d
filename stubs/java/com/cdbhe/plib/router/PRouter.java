// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PRouter {

    private static Bundle latestExtras = new Bundle();

    private final Bundle extras = new Bundle();

    public static PRouter getInstance() {
        return new PRouter();
    }

    public PRouter withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public PRouter withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public static String getString(String key) {
        return latestExtras.getString(key);
    }

    public static boolean getBoolean(String key) {
        return latestExtras.getBoolean(key, false);
    }

    private Intent intent(Activity activity, Class<?> cls) {
        latestExtras = extras;
        return new Intent(activity, cls).putExtras(extras);
    }

    public void navigation(Activity activity, Class<?> cls) {
        activity.startActivity(intent(activity, cls));
    }

    public void navigation(Activity activity, Class<?> cls, boolean finishCurrent) {
        activity.startActivity(intent(activity, cls));
        if (finishCurrent) {
            activity.finish();
        }
    }

    public void navigation(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(intent(activity, cls), requestCode);
    }
}
