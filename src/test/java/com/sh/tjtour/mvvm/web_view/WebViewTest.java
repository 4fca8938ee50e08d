/*
 * Exercises WebViewActivity as reached from MainActivity: the page it loads, its loading
 * indicator, back handling and lifecycle, the JavaScript object registered as android, and the
 * share popup that sends to WeChat and QQ. Each test starts through openWeatherPage, which
 * launches the app and opens the weather page. It then either works the activity's views or calls
 * bridge methods by reflection with js, as page script would. Outgoing intents are read from
 * Robolectric shadows, and WeChat's request is decoded with the SDK's own fromBundle methods.
 */
package com.sh.tjtour.mvvm.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sh.tjtour.AppDriver;
import com.sh.tjtour.R;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/** WebViewActivity opened from the Destination tab, its JS bridge and the share popup. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * Share arguments passed through the bridge; the tests expect them unchanged in both the
     * WeChat and the QQ requests.
     */
    private static final String PAGE = Constant.BASE_WEB + "pages/activity.html?id=11";
    private static final String IMG = Constant.BASE_URL + "img/share.png";

    /**
     * JUnit rule wrapping each test; its stack holds activity controllers, and the last one drives
     * the web activity in the lifecycle check.
     */
    @Rule
    public final AppDriver d = new AppDriver();
    /**
     * Kept so the banner part of the first test can use MainActivity after the web activity is
     * destroyed.
     */
    private Activity main;

    /** Launches past the splash (consent given, location granted) and taps the weather on the Destination tab. */
    private Activity openWeatherPage() {
        SPUtils.getInstance().put("agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        d.launch();
        main = d.runUntil(20000, () -> d.front().getClass().getSimpleName().equals("MainActivity"));
        // Waits for 26℃ to show in some window, so the weather data has arrived before the weather
        // view is clicked.
        d.runUntil(20000, () -> AppDriver.texts(AppDriver.windows()).contains("26℃"));
        main.findViewById(R.id.weatherTv).performClick();
        return d.runUntil(20000, () -> d.front() instanceof WebViewActivity);
    }

    /** A tap, then the looper runs (ButterKnife ignores a second tap until then). */
    private void tap(View v) {
        v.performClick();
        d.run(40);
    }

    private static WebView webView(Activity web) {
        // The WebView is found as the first child of R.id.layout, not by an id of its own.
        return (WebView) ((ViewGroup) web.findViewById(R.id.layout)).getChildAt(0);
    }

    private static View titleBar(Activity a) {
        // First child of the activity's root layout; the tests treat it as the title bar and check
        // only its visibility.
        return ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** Calls the page's `android` object as the page's script would. */
    private static Object js(Activity web, String name, Object... args) throws Exception {
        // Calls the first declared method whose name matches, so overloads are not told apart and
        // a wrong argument count fails inside invoke. setAccessible lets it be called even when
        // the bridge class is not public.
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The share popup is whichever window contains the 朋友圈 label; returns null once it is
     * dismissed.
     */
    private static View sharePopup() {
        for (View w : AppDriver.windows()) if (find(w, "朋友圈") != null) return w;
        return null;
    }

    /**
     * Message text of the most recent toast, read from its standard message view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pageFromTabWithoutAndWithTitleBar() {
        Activity web = openWeatherPage();
        WebView wv = webView(web);
        // Opened from the tab, the activity loads weather.html and hides the title bar.
        assertEquals(Constant.BASE_WEB + "pages/weather.html", shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.GONE, titleBar(web).getVisibility());
        assertNotNull(shadowOf(wv).getJavascriptInterface("android"));

        View indicator = web.findViewById(R.id.loadingView);
        // Progress below 100 shows the loading view, and 100 hides it.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 60);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, indicator.getVisibility());

        // back goes back in the page's history first; pause, resume and destroy reach the web view
        shadowOf(wv).setCanGoBack(true);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With history available, one back press calls goBack once and leaves the activity open.
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(web.isFinishing());
        assertTrue(shadowOf(wv).wasOnResumeCalled());
        // The lifecycle steps go through the driver's last controller, the web activity, to show
        // they reach the web view. Removing that controller lets the test move on to main's
        // banner.
        d.stack.get(d.stack.size() - 1).pause();
        assertTrue(shadowOf(wv).wasOnPauseCalled());
        d.stack.remove(d.stack.size() - 1).stop().destroy();
        assertTrue(shadowOf(wv).wasDestroyCalled());

        // the bottom banner's first item (backRequired 1) opens its full link with the title bar
        Banner banner = main.findViewById(R.id.bottomBanner);
        // Switching without animation and running 200 lets the banner bind that item before its
        // label is searched.
        banner.setCurrentItem(1, false);
        d.run(200);
        ((View) find(banner, "文旅活动").getParent()).performClick();
        web = d.runUntil(20000, () -> d.front() instanceof WebViewActivity);
        assertEquals(View.VISIBLE, titleBar(web).getVisibility());
        assertEquals(Constant.BASE_WEB + "pages/activity.html?id=21", shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void bridgeLoginReloadsAndGivesToken() throws Exception {
        Activity web = openWeatherPage();
        // The bridge opens LoginActivity, where the test fills in account and password, ticks the
        // agreement and logs in.
        js(web, "openLoginAction");
        Activity login = d.runUntil(20000, () -> d.front() != web);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        tap(login.findViewById(R.id.changeTypeTv));
        ((EditText) login.findViewById(R.id.accountEt)).setText("13800000000");
        ((EditText) login.findViewById(R.id.psdEt)).setText("123456");
        tap(login.findViewById(R.id.agreeIv));
        tap(login.findViewById(R.id.loginBtn));
        // After login the web activity is in front again and has reloaded its page once.
        d.runUntil(20000, () -> d.front() == web);
        assertEquals(1, shadowOf(webView(web)).getReloadInvocations());
        // The token saved by login is what getToken hands back to a page of the app's own site.
        String token = SPUtils.getInstance().getString("token");
        assertFalse(token.isEmpty());
        assertEquals(token, js(web, "getToken"));
        webView(web).loadUrl("https://example.com/"); // a page of another site gets no token
        assertEquals("", js(web, "getToken"));
    }

    @Test
    public void bridgeLatLonBrowserAndExit() throws Exception {
        Activity web = openWeatherPage();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.125);
        fix.setLongitude(117.25);
        fix.setTime(System.currentTimeMillis());
        // Feeds a fix through the web activity's shadow LocationManager. getLatLon then answers
        // with latitude and longitude joined by a comma, here 39.125,117.25.
        shadowOf((LocationManager) web.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        d.run(100);
        assertEquals("39.125,117.25", js(web, "getLatLon"));

        // openBrowser starts an ACTION_VIEW intent for the given url, and exit finishes the
        // activity.
        js(web, "openBrowser", "https://example.com/a");
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        js(web, "exit");
        assertTrue(web.isFinishing());
    }

    /** The WeChat SDK (checkSignature false) hands its request to WeChat in an intent; read it back with the SDK. */
    private Intent nextWeChatIntent() {
        // Polls for up to 5 seconds of wall time. Each turn idles the main looper 20 ms, checks
        // the application's started activities, then sleeps 20 ms of real time so work outside the
        // looper can run.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null) return i;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("nothing sent to WeChat");
    }

    @Test
    public void shareToWeChatFriendAndMoments() throws Exception {
        Activity web = openWeatherPage();
        // Arguments are title, description, page url and image url, in that order.
        js(web, "share", "海河夜景", "灯光节", PAGE, IMG);
        d.run(200);
        View popup = sharePopup();
        // Popup labels, listed in view order.
        assertEquals("[分享到, 微信, 朋友圈, QQ, 取消]", AppDriver.texts(popup).toString());

        // Index 0 pairs the WeChat button with a chat (session) share, and index 1 pairs the
        // Moments button with a timeline share.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        int[] buttons = {R.id.layoutWx, R.id.layoutFriends};
        for (int i = 0; i < 2; i++) {
            popup.findViewById(buttons[i]).performClick();
            Intent sent = nextWeChatIntent();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            Bundle extras = sent.getExtras();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Decodes the intent's extras into the request and message with the SDK's fromBundle
            // methods, so scene, texts and url are checked as WeChat would read them. A non-empty
            // thumbData shows the image was put in the message.
            req.fromBundle(extras);
            assertEquals(scenes[i], req.scene);
            WXMediaMessage msg = WXMediaMessage.Builder.fromBundle(extras);
            assertEquals("海河夜景", msg.title);
            assertEquals("灯光节", msg.description);
            assertEquals(PAGE, ((WXWebpageObject) msg.mediaObject).webpageUrl);
            assertTrue(msg.thumbData.length > 0);
        }

        // Cancel closes the popup, so afterwards no window holds its label.
        popup.findViewById(R.id.cancelTv).performClick();
        d.run(100);
        assertNull(sharePopup());
    }

    @Test
    public void shareToQqAndItsResult() throws Exception {
        Activity web = openWeatherPage();
        js(web, "share", "海河夜景", "灯光节", PAGE, IMG);
        d.run(200);
        sharePopup().findViewById(R.id.layoutQQ).performClick();
        // QQ sharing goes out through startActivityForResult with the SDK's REQUEST_QQ_SHARE code,
        // and the actual share intent travels inside it under EXTRA_INTENT.
        ShadowActivity.IntentForResult out = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_QQ_SHARE, out.requestCode);
        Intent send = out.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGE, send.getStringExtra("targetUrl"));
        assertEquals(IMG, send.getStringExtra("imageUrl"));
        assertEquals("海河夜景", send.getStringExtra("title"));
        assertEquals("灯光节", send.getStringExtra("summary"));

        // Handing a result back for that intent reaches the activity's onActivityResult: RESULT_OK
        // gives the done toast and RESULT_FIRST_USER the failure toast.
        shadowOf(web).receiveResult(out.intent, Activity.RESULT_OK, new Intent());
        d.run(100);
        assertEquals("分享完成", toast());
        shadowOf(web).receiveResult(out.intent, Activity.RESULT_FIRST_USER, new Intent());
        d.run(100);
        assertEquals("分享失败，Error：share failed", toast());
    }
}
