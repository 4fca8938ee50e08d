package com.sh.tjtour;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.operator.OperatorHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Shared set-up of the launch, main screen and update tests: a fresh install on a device with storage. */
public abstract class AppTestBase {
    protected final AppDriver driver = new AppDriver();
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences object across tests
        ShadowEnvironment.addExternalDir("sdcard"); // without it Environment.isExternalStorageManager() throws
    }

    /** Stops the screens left open, so they leave EventBus, and logs out. */
    @After
    public void closeAll() {
        for (int i = driver.stack.size() - 1; i >= 0; i--) driver.stack.get(i).pause().stop().destroy();
        OperatorHelper.getInstance().setToken("");
        OperatorHelper.getInstance().setLogin(false);
    }

    protected MainActivity main() {
        AppDriver.startServer();
        MainActivity m = (MainActivity) driver.start(new Intent(app, MainActivity.class));
        driver.run(200);
        return m;
    }

    /** The shown view with this id in any window (popups too). */
    static View find(int id) {
        for (View root : AppDriver.windows()) {
            View v = root.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    static String toast() {
        return AppDriver.texts(ShadowToast.getLatestToast().getView()).toString();
    }

    /** Runs r with System.exit trapped; true when r called it. */
    static boolean exits(Runnable r) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            r.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(old);
        }
    }
}
