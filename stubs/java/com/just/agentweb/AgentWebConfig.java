// Stand-in for AgentWeb (not served by any registry): only the members tjtour calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        new WebView(context).clearCache(true);
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
