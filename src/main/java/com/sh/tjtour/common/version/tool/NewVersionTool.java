/*
 * Downloads a new APK with OkHttp into the app's external Download files folder, naming the file
 * after the display version. The transfer runs on OkHttp's worker thread. Each change in
 * percentage, then a final 100 and the saved file, are posted to the main looper so the callback
 * can touch views. An HTTP error status or an I/O failure ends in a short toast on the main thread
 * and never reaches the callback.
 */
package com.sh.tjtour.common.version.tool;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sh.tjtour.common.version.model.AppVersionModel;
import com.sh.tjtour.main.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK into the app's external files (Download) folder, reporting the
 * percentage and then the file on the main thread.
 */
public class NewVersionTool {

    /**
     * Receives progress as whole percentages and then the saved file, both on the main thread.
     */
    public interface NewVersionCallBack {
        void setProgress(int progress);

        void onSuccess(File file);
    }

    /**
     * Main-thread handler for the callbacks and toasts, since OkHttp reports results on its own
     * threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void downloadApk(AppVersionModel.DataBean data, final NewVersionCallBack callBack) {
        String url = data.getDownloadUrl();
        // A relative path is joined to BASE_URL after one leading slash is stripped, e.g.
        // "/apk/a.apk" becomes BASE_URL + "apk/a.apk"; this relies on BASE_URL ending in a slash.
        if (!url.startsWith("http")) {
            url = Constant.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
        }
        // A second download of the same version overwrites the earlier file, because
        // FileOutputStream truncates it.
        final File file = new File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "tjtour_" + data.getAppVersion() + ".apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until the final 100.
                    long total = response.body().contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: 4096 of 16384 bytes gives 409600 / 16384 = 25. The product
                            // is a long, so large files do not overflow int.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the percentage changes, which gives at most 101
                            // posts rather than one for every 8 KB read.
                            if (progress != last) {
                                last = progress;
                                mainHandler.post(() -> callBack.setProgress(progress));
                            }
                        }
                    }
                    // Posted after the try-with-resources has closed the streams, so the file is
                    // complete when onSuccess receives it.
                    mainHandler.post(() -> {
                        callBack.setProgress(100);
                        callBack.onSuccess(file);
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    // Closing the response releases the connection on both the success path and
                    // the error path.
                    response.close();
                }
            }
        });
    }

    /**
     * Logs the error and toasts its message on the main thread; the download callback is not told.
     */
    private void fail(final IOException e) {
        e.printStackTrace();
        mainHandler.post(() -> ToastUtils.showShort("下载失败：" + e.getMessage()));
    }
}
