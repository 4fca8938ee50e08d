/*
 * Runs the main screen by hiding the title bar and passing the bottom bar and fragment manager to
 * MainVm, which handles tab switching and exit. Between onStart and onStop the screen listens for
 * event bus messages. Code 1 picks a tab by position, code 5 runs the exit check, and code 6
 * starts the storage permission flow. Once access is granted, that flow starts the new-version
 * check, whose result comes back through haveNewVersion. A stored token restores the login state
 * at start, and the back key always goes through MainVm's double-press exit.
 */
package com.sh.tjtour.mvvm.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.just.agentweb.AgentWebConfig;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.version.biz.IUpdateBiz;
import com.sh.tjtour.common.version.ppw.NewVersionPopup;
import com.sh.tjtour.event.EventManager;
import com.sh.tjtour.event.EventMessage;
import com.sh.tjtour.mvvm.main.biz.IMainBiz;
import com.sh.tjtour.mvvm.main.vm.MainVm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity implements IMainBiz, IUpdateBiz {

    /**
     * Created in initView, so every later use assumes initView has already run.
     */
    private MainVm vm;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;

    /**
     * Built in initView. requestNewVersion is called on it only after storage access is granted.
     */
    private NewVersionPopup versionPopup;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        setStatusBarTransparent(true);
        vm = new MainVm(this);
        vm.initMenu();
        versionPopup = new NewVersionPopup(this, this);
        // Posted, so it arrives after onStart has registered this screen: code 6 starts the update check.
        bottomNavigationView.post(() -> {
            EventMessage message = EventManager.getDefaultMessage();
            message.setCode(6);
            EventManager.sendMessage(message);
        });
        // A non-empty stored token restores the login state locally. doLogin only copies stored
        // values and makes no request.
        if (SPUtils.getInstance().getString("token").length() > 0) {
            vm.doLogin();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    public void toActivity(Object... args) {

    }

    @Override
    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    @Override
    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default back handling, which would close the screen, never runs. MainVm's
        // double-press timer decides whether to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            vm.exit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, and only while started, because registration spans onStart to
     * onStop. For code 1 the payload must be an Integer tab position from 0 to 3, since a null or
     * another type fails the cast. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        int code = event.getCode();
        switch (code) {
            case 1:
                int pos = (int) event.getObject();
                vm.showPage(pos);
                break;
            case 5:
                vm.handleExit();
                break;
            case 6: // 申请权限
                requestPermission();
                break;
        }
    }

    /**
     * Once refuseStorage is stored, nothing is asked again, so the update check is not started
     * either. On Android 11 and above the app needs all-files access, granted on a settings
     * screen. Below that it asks for runtime read and write storage permission with request code
     * 2333.
     */
    private void requestPermission() {
        if (SPUtils.getInstance().getBoolean("refuseStorage", false)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // 判断是否已经赋予权限
                versionPopup.requestNewVersion();
            } else {
                // 请求手动授予权限
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The result comes back in onActivityResult under the same REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2333);
        }
    }

    /**
     * Request code 2333 is the storage request made in requestPermission, and its success starts
     * the version check.
     */
    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);
        if (requestCode == 2333) {
            versionPopup.requestNewVersion();
        } else {
            SPUtils.getInstance().put("refuseStorage", true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so messages sent while the screen is stopped do not
        // reach it.
        EventManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventManager.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb's disk cache is cleared each time this screen is destroyed, so cached web
        // content does not outlive it.
        AgentWebConfig.clearDiskCache(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The settings screen returns on back without RESULT_OK, so access granted there counts
            // too. RESULT_OK or granted access re-runs requestPermission so access is checked again.
            // Anything else stores the refusal flag so the settings screen is not opened again.
            if (resultCode == RESULT_OK
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                // Example: the user grants access and presses back, so resultCode is not RESULT_OK
                // but isExternalStorageManager is true. The re-run then reaches requestNewVersion.
                requestPermission();
            } else {
                SPUtils.getInstance().put("refuseStorage", true);
            }
        }
    }

    /**
     * The popup appears only when the check reports a newer version. Otherwise nothing is shown.
     */
    @Override
    public void haveNewVersion(boolean newVersion) {
        if (newVersion)
            versionPopup.showPopupWindow();
    }

    /**
     * MainVm uses this to set the status bar mode and to finish the screen on exit.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
