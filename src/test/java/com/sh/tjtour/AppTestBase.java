/*
 * Base for Robolectric tests. It gives each subclass an AppDriver rule and the application, plus
 * static helpers that find a visible view in any window, read the latest toast's texts, and detect
 * a call to System.exit.
 */
package com.sh.tjtour;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sh.tjtour.mvvm.main.view.MainActivity;

import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Shared helpers of the launch, main screen and update tests. */
public abstract class AppTestBase {
    @Rule
    public final AppDriver driver = new AppDriver();
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the server before MainActivity is created, then runs the looper for 200 ms so the
     * screen's first work can proceed.
     */
    protected MainActivity main() {
        AppDriver.startServer();
        MainActivity m = (MainActivity) driver.start(new Intent(app, MainActivity.class));
        driver.run(200);
        return m;
    }

    /** The shown view with this id in any window (popups too). */
    static View find(int id) {
        // Windows are searched bottom first, so a match in the activity wins over one in a popup
        // above it. A hidden match is skipped and the next window is tried.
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
        // The replacement manager allows every other check and blocks only exit. checkExit throws
        // before the process would end, and the catch turns that into true.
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
            // The previous manager comes back even when r throws something other than
            // SecurityException.
            System.setSecurityManager(old);
        }
    }
}
