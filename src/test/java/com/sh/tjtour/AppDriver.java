package com.sh.tjtour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Test helper and JUnit rule: runs the app as Android would, following the activities it starts.
 * Each test starts logged out with fresh preferences on a device with storage, and ends with its
 * requests answered and its screens closed, so nothing of it reaches the next test.
 */
public class AppDriver extends ExternalResource {
    private static StubServer server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        SPUtils.getInstance().clear(); // utilcode keeps its preferences object across tests
        OperatorHelper.getInstance().setLogin(false);
        OperatorHelper.getInstance().setToken("");
        ShadowEnvironment.addExternalDir("sdcard"); // else Environment.isExternalStorageManager() throws
        unlockClicks();
    }

    /** Opens ButterKnife's static click lock, left on by a last click until the looper runs. */
    public static void unlockClicks() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @Override
    protected void after() {
        try {
            Field field = RetrofitClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(RetrofitClient.getInstance());
            runUntil(20000, () -> client.dispatcher().runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
        for (int i = stack.size() - 1; i >= 0; i--) stack.remove(i).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the stand-in server once; tests that change accounts use accounts of their own. */
    public static synchronized void startServer() {
        if (server != null) return;
        try {
            server = StubServer.start(Integer.getInteger("stub.server.port", 18765));
        } catch (java.net.BindException e) {
            // another Robolectric sandbox's server holds the port: use that one
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        startServer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sh.tjtour");
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms, starting the activities the app starts and dropping finished ones. */
    public Activity run(long ms) {
        return runUntil(ms, () -> false);
    }

    public Activity runUntil(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
            if (done.getAsBoolean()) break;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        return front();
    }

    private void follow() {
        if (stack.isEmpty()) return;
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(front()).getNextStartedActivityForResult();
        shadowOf(front()).getNextStartedActivity();
        if (next != null && next.intent.getComponent() != null
                && next.intent.getComponent().getPackageName().equals("com.sh.tjtour")) {
            Activity caller = front();
            start(next.intent);
            requests.put(front(), next.requestCode >= 0 ? caller : null);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                Activity caller = requests.remove(a);
                if (caller != null && controllerOf(caller) != null)
                    shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
        }
    }

    private final java.util.Map<Activity, Activity> requests = new java.util.HashMap<>();

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        return null;
    }

    /** The root views of every window shown (activities, dialogs, popups), bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The visible texts of view trees, in order. */
    public static List<String> texts(List<View> roots) {
        List<String> out = new ArrayList<>();
        for (View v : roots) collect(v, out);
        return out;
    }

    public static List<String> texts(View v) {
        return texts(java.util.Collections.singletonList(v));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
