/*
 * Drives the splash screen through AppTestBase's driver across its branches. On the first launch,
 * agreeing to the privacy popup stores consent, sets up the WeChat and Tencent SDK state and opens
 * the main screen, while declining exits. When consent is already stored, the tests cover the ad
 * countdown, the skip button, and the fallbacks for an empty ad list or a failed request. Other
 * tests check leaving the splash early and the policy link. Several tests set the "agree"
 * preference first to choose the branch that has no popup.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.main.App;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The privacy popup on the first launch, the ad and its countdown on later ones. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {

    /**
     * Launches the app and waits until the popup's confirm button exists, then returns that
     * button.
     */
    private View privacyPopup() {
        driver.launch();
        driver.runUntil(30000, () -> find(R.id.btn_confirm) != null);
        return find(R.id.btn_confirm);
    }

    /**
     * Waits up to 30 s until the given driver's front activity is the main screen.
     */
    private Activity runUntilMain(AppDriver d) {
        return d.runUntil(30000, () -> d.front() instanceof MainActivity);
    }

    @Test
    public void agreeRegistersSdksStoresConsentAndOpensMain() {
        // Clears both SDK states first, so the later assertions show that agreeing set them.
        App.wxApi = null;
        Tencent.setIsPermissionGranted(false, "");
        privacyPopup().performClick();
        assertTrue(runUntilMain(driver) instanceof MainActivity);
        assertTrue(SPUtils.getInstance().getBoolean("agree"));
        assertNotNull(App.wxApi);
        assertFalse(Tencent.isPermissionNotGranted());
        // After agreeing, the popup is gone.
        assertNull(find(R.id.btn_confirm));
    }

    @Test
    public void declineFinishesAndExits() {
        privacyPopup();
        // The decline click runs inside exits, which must report true, and the splash must be
        // finishing.
        assertTrue(exits(() -> find(R.id.btn_cancel).performClick()));
        assertTrue(driver.front().isFinishing());
        // Declining never stores consent.
        assertFalse(SPUtils.getInstance().getBoolean("agree"));
    }

    /** Leaving the splash before its 2 s delay ends: nothing of it shows or starts afterwards. */
    @Test
    public void leavingTheSplashEarlyEndsItsDelayedStep() {
        Activity splash = driver.launch();
        // Takes the splash's controller off the driver's stack and drives it through pause, stop
        // and destroy, as if the user left.
        driver.stack.remove(0).pause().stop().destroy();
        // Three seconds runs past the 2 s delay, so any step still scheduled would have run by
        // now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(find(R.id.btn_confirm));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensPolicyPage() {
        privacyPopup();
        TextView tip = (TextView) find(R.id.tip_tv);
        Spanned text = (Spanned) tip.getText();
        // The first clickable span in the popup text is the policy link; its covered text must be
        // exactly the bracketed title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(tip);
        Activity front = driver.runUntil(30000, () -> driver.front() instanceof WebViewActivity);
        // The web page is opened with BASE_WEB plus the privacy-policy path and id.
        assertEquals(Constant.BASE_WEB + "pages/policy.html?id=yszc", front.getIntent().getStringExtra("url"));
    }

    /** The ad shows and the skip button counts 3, 2, 1, 0; only the 0 tick opens the main screen. */
    @Test
    public void adCountsDownThenOpensMain() {
        SPUtils.getInstance().put("agree", true);
        Activity splash = driver.launch();
        TextView time = splash.findViewById(R.id.time_btn);
        List<String> seen = new ArrayList<>();
        // On each poll, records each new text the visible skip button shows, in order, until the
        // main screen comes to the front.
        driver.runUntil(30000, () -> {
            if (time.getVisibility() == View.VISIBLE && !seen.contains(time.getText().toString())) seen.add(time.getText().toString());
            return driver.front() instanceof MainActivity;
        });
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_iv).getVisibility());
        // The plain label comes before the countdown, and each tick appears once because seen
        // ignores repeats.
        assertEquals("[跳过, 跳过 3S, 跳过 2S, 跳过 1S, 跳过 0S]", seen.toString());
        assertTrue(driver.front() instanceof MainActivity);
    }

    @Test
    public void skipOpensMainAtOnce() {
        SPUtils.getInstance().put("agree", true);
        Activity splash = driver.launch();
        driver.runUntil(30000, () -> splash.findViewById(R.id.time_btn).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.time_btn).performClick();
        // A short run lets the click finish the splash and start the main screen without waiting
        // for the countdown.
        driver.run(100);
        assertTrue(splash.isFinishing());
        assertTrue(driver.front() instanceof MainActivity);
    }

    /** An empty ad list and a failed request both go on to the main screen. */
    @Test
    public void noAdOrErrorOpensMain() throws Exception {
        SPUtils.getInstance().put("agree", true);
        // Port 0 lets the system choose a free port for the local server.
        HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        empty.createContext("/", ex -> {
            byte[] body = "{\"status\":1,\"data\":[]}".getBytes();
            // Only the ad list path answers 200, with an empty data array; every other path gets
            // 404.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("/ad/list") ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        empty.start();
        try {
            // First round: the local server with its empty list. Second round: port 1, where the
            // request is expected to fail.
            for (String base : new String[]{"http://localhost:" + empty.getAddress().getPort() + "/", "http://localhost:1/"}) {
                AppDriver d = new AppDriver();
                Activity splash = d.launch();
                // The base URL is switched after launch but before runUntilMain lets the splash go
                // on.
                RetrofitClient.getInstance().setBaseUrl(base);
                assertTrue(base, runUntilMain(d) instanceof MainActivity);
                // With no ad to show, the skip button stays GONE.
                assertEquals(base, View.GONE, splash.findViewById(R.id.time_btn).getVisibility());
                // Destroys every activity of this round, so the next round starts from a fresh
                // launch.
                d.stack.forEach(c -> c.pause().stop().destroy());
            }
        } finally {
            // Stops the server and restores the shared client's base URL, even when an assertion
            // fails.
            empty.stop(0);
            RetrofitClient.getInstance().setBaseUrl(Constant.BASE_URL);
        }
    }
}
