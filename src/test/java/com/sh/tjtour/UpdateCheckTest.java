/*
 * Covers the update flow against the server that AppDriver.startServer starts, which offers
 * version 1.0.42 with interiorVersion 42. Helpers set the all-files-access app op and the active
 * network type through Robolectric shadows, wait for the popup's texts, and poll for the installer
 * intent that the APK download produces. The tests cover the main screen asking for storage access
 * and then downloading and installing, the wifi-only choice handled by VersionService, the
 * settings screen's download link, and the rule that only a higher interiorVersion counts as new.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sh.tjtour.common.version.biz.IUpdateBiz;
import com.sh.tjtour.common.version.ppw.NewVersionPopup;
import com.sh.tjtour.common.version.service.VersionService;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.set.view.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The update check from the main screen and the settings screen, download, install, wifi-only. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTestBase {
    /** Idles until the app hands an APK to the installer (not following screens, which would consume the intent). */
    private Intent installIntent() {
        // Uses a 30 s wall-clock limit, because the download runs outside the looper that
        // idleMainLooper advances.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes each intent it returns, so intents of any other type
            // are passed over and dropped.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && "application/vnd.android.package-archive".equals(i.getType())) return i;
            // A short sleep gives background work time between the 20 ms looper steps.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return null;
    }

    private String popupTexts() {
        // Waits for the update button, then collects every text under the popup's root view.
        driver.runUntil(30000, () -> find(R.id.updateBtn) != null);
        return AppDriver.texts(find(R.id.updateBtn).getRootView()).toString();
    }

    /** What the system's all-files-access switch sets (Environment.isExternalStorageManager reads it). */
    private void allFilesAccess(boolean on) {
        // MODE_ERRORED stands for access switched off and MODE_ALLOWED for on, for this app's uid
        // and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void wifi(boolean on) {
        // Makes the active network a connected wifi network or a connected mobile network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void mainScreenAsksStorageThenShowsPopupAndInstallsDownload() {
        AppDriver.startServer();
        allFilesAccess(false);
        MainActivity m = (MainActivity) driver.start(new Intent(app, MainActivity.class));
        ShadowLooper.idleMainLooper();
        // With access off, the main screen first asks for it through the all-files-access settings
        // screen, started for a result.
        ShadowActivity.IntentForResult ask = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
        allFilesAccess(true);
        // Access is granted before RESULT_OK is delivered, so the main screen goes on to the
        // version check.
        shadowOf(m).receiveResult(ask.intent, Activity.RESULT_OK, null);

        String texts = popupTexts();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tjtour_1.0.42.apk");
        // Deletes any earlier download, so the file length checked later shows a fresh download.
        apk.delete();
        // Kept before the click because the popup, and with it this view, is gone once the install
        // starts.
        TextView progress = (TextView) find(R.id.progressTv);
        find(R.id.updateBtn).performClick();
        assertEquals(View.VISIBLE, find(R.id.progressLayout).getVisibility());
        Intent install = installIntent();
        assertNotNull(install);
        assertTrue(apk.length() > 0);
        // The popup's size is the file length in MiB with two decimals, e.g. 2621440 bytes /
        // 1048576 = 2.50, giving "2.50M"; Locale.US keeps the dot as the decimal sign.
        assertTrue(texts, texts.contains(String.format(Locale.US, "%.2fM", apk.length() / 1048576.0)));
        assertTrue(texts, texts.contains("V1.0.42") && texts.contains("1. 新增周边WIFI点位\n2. 修复已知问题"));
        assertEquals("下载进度 100%", progress.getText().toString());
        // The popup has closed by the time the installer intent appears.
        assertNull(find(R.id.progressTv));
    }

    @Test
    public void wifiOnlyChoiceIsStoredAndServiceDownloadsOnceOnWifi() {
        AppDriver.startServer();
        wifi(false);
        VersionService service = Robolectric.buildService(VersionService.class).create().get();
        // Binding to VersionService hands out the binder of this created service, so the test can
        // later check that it stopped itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VersionService.class), service.onBind(null));
        allFilesAccess(true);
        main();
        popupTexts();
        // Ticking wifi-only is stored at once under need_wifi.
        find(R.id.wifiIv).performClick();
        driver.run(100); // ButterKnife ignores a second click in the same frame
        assertTrue(find(R.id.wifiIv).isSelected());
        assertTrue(SPUtils.getInstance().getBoolean("need_wifi"));
        find(R.id.updateBtn).performClick();
        driver.run(100);
        // On a mobile network with wifi-only on, the update is deferred with a toast and the popup
        // closes.
        assertEquals("[系统将在您连入WIFI后自动进行更新]", toast());
        assertNull(find(R.id.updateBtn));
        // Fifteen seconds without wifi must not start an install.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        wifi(true);
        // After wifi comes on, the service downloads within the next ten seconds and hands the APK
        // to the installer.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNotNull(installIntent());
        assertTrue(shadowOf(service).isStoppedBySelf()); // its work is done; the popup's binding is not its own
    }

    /** The settings screen returns "cancelled" on back, even when access was just granted there. */
    @Test
    public void accessGrantedOnSettingsScreenGoesOnToTheCheck() {
        AppDriver.startServer();
        allFilesAccess(false);
        MainActivity m = (MainActivity) driver.start(new Intent(app, MainActivity.class));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult ask = shadowOf(m).getNextStartedActivityForResult();
        allFilesAccess(true);
        // Returns RESULT_CANCELED after access has been switched on; the check must still go
        // ahead.
        shadowOf(m).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(popupTexts().contains("V1.0.42"));
        // Because access is on, the refusal flag must stay unset.
        assertFalse(SPUtils.getInstance().getBoolean("refuseStorage"));
    }

    @Test
    public void settingsScreenShowsDownloadLinkThatOpensPopup() {
        AppDriver.startServer();
        SetActivity s = (SetActivity) driver.start(new Intent(app, SetActivity.class));
        // When a newer version exists, the settings screen shows the download link in place of the
        // version text.
        driver.runUntil(30000, () -> s.findViewById(R.id.downloadTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.versionTv).getVisibility());
        s.findViewById(R.id.downloadTv).performClick();
        assertTrue(popupTexts().contains("V1.0.42"));
    }

    /** The server's newest interiorVersion (42) is new only while it is above the installed version code. */
    @Test
    public void onlyAHigherInteriorVersionIsNew() {
        AppDriver.startServer();
        // A plain activity only gives the popup a host; it is not the app's own screen.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (int installed : new int[]{41, 42}) {
            // Sets the installed version code the popup compares with, first 41 and then 42.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installed;
            // A one-element array lets the anonymous callback store its answer; null means no
            // answer yet.
            Boolean[] answer = new Boolean[1];
            new NewVersionPopup(a, new IUpdateBiz() {
                public void haveNewVersion(boolean newVersion) { answer[0] = newVersion; }
                public void toActivity(Object... parms) { }
                public void showLoading() { }
                public void closeLoading() { }
                public Activity getActivity() { return a; }
            }).requestNewVersion();
            driver.runUntil(30000, () -> answer[0] != null);
            // 41 is below 42, so the answer is true; at 42 it is false.
            assertEquals(installed < 42, answer[0]);
        }
    }
}
