/*
 * Robolectric tests of MainActivity's Destination and Service tabs and of a HomeFragment added by
 * hand, run against a StubServer whose fixed answers supply the counts and texts asserted. Each
 * test reaches MainActivity, waits with until for the server-filled views, then taps rows, banners
 * and grid cells and checks the url extra of the page intent each tap starts. tap takes that
 * intent straight from the activity's shadow, so the page never joins AppDriver's stack. Only the
 * two checks that need the opened WebViewActivity let AppDriver follow it.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.nav_destination.view.DestinationFragment;
import com.sh.tjtour.mvvm.nav_home.view.HomeFragment;
import com.sh.tjtour.mvvm.nav_service.view.ServiceFragment;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.stubserver.StubServer;
import com.youth.banner.Banner;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The Destination and Service tabs and the legacy HomeFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the marquee's line count
public class HomeTabsTest {
    /**
     * This rule resets login, preferences and the click lock before each test and closes that
     * test's activities after it.
     */
    @Rule
    public final AppDriver d = new AppDriver();
    /**
     * Shared by every test of the class. It stays null when another sandbox's server already holds
     * the port, and that server answers instead.
     */
    private static StubServer server;

    @Before
    public void agreed() {
        // JUnit runs the rule's before() first, so this runs after the preferences are cleared and
        // agree is set anew for every test.
        SPUtils.getInstance().put("agree", true);
        // This graphics mode runs in its own sandbox, where AppDriver's server is not seen: start one
        // unless another sandbox's server already holds the port, and free the port afterwards.
        try {
            // While server is null, every test retries the start, so the port is checked again
            // each time.
            if (server == null) server = StubServer.start(Integer.getInteger("stub.server.port", 18765));
        } catch (IOException e) {
            server = null;
        }
    }

    @AfterClass
    public static void stopServer() {
        // Stops only a server this class started; a server found running elsewhere is left alone.
        if (server != null) server.stop();
    }

    @Test
    public void destinationTabShowsSectionsOpensPagesAndRefreshes() {
        // Opens the app through its launcher intent and waits until MainActivity is in front.
        d.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sh.tjtour"));
        d.runUntil(20000, () -> d.front() instanceof MainActivity);
        DestinationFragment f = fragment(DestinationFragment.class);
        // Waits for every server-filled section at once: 3 route rows, 2 VR rows, a weather text,
        // 6 hot banner pages, and a weather picture that comes from the server and not a
        // placeholder.
        until(() -> f.getPathRv().getChildCount() == 3 && f.getVRRv().getChildCount() == 2
                && f.getWeatherTv().length() > 0 && f.getHotBanner().getRealCount() == 6 && serverImage(f.getWeatherIv()));
        String texts = AppDriver.texts(f.getView()).toString();
        for (String s : new String[]{"26℃", "海河国际灯光节开幕", "VR·五大道", "津城经典一日游", "景区"})
            assertTrue(texts, texts.contains(s));

        // This notice row is left to AppDriver, which pushes the WebViewActivity. Finishing it and
        // waiting for MainActivity again puts the later taps back on the main screen's shadow.
        f.getNoticeRv().getChildAt(0).performClick();
        Activity web = d.runUntil(20000, () -> d.front() instanceof WebViewActivity);
        assertEquals(Constant.BASE_WEB + UrlConstant.HOME_NOTICE_DETAIL + "101", ((WebViewActivity) web).getUrl());
        web.finish();
        d.runUntil(20000, () -> d.front() instanceof MainActivity);

        // From here on, each url(...) reads the started intent directly, so MainActivity stays in
        // front and f stays live between the checks.
        assertEquals(Constant.BASE_WEB + UrlConstant.HOME_VR_DETAIL + "401", url(() -> f.getVRRv().getChildAt(0).performClick()));
        assertEquals(Constant.BASE_WEB + UrlConstant.PATH_DETAIL + "502", url(() -> f.getPathRv().getChildAt(1).performClick()));
        assertEquals(Constant.BASE_WEB + UrlConstant.WEATHER_VIEW, url(() -> f.getWeatherIv().performClick()));
        // Real banner index 1 is the second hot item, the one with id 602.
        assertEquals(Constant.BASE_WEB + UrlConstant.HOME_HOT_DETAIL + "602", url(() -> clickBanner(f.getHotBanner(), 1)));
        // the cover is row 301, dataSourceType 2
        assertEquals(Constant.BASE_WEB + UrlConstant.FIVE_DETAIL + "301", url(() -> f.getView().findViewById(R.id.videoPlayIv).performClick()));

        // Two pulls in a row show that refreshing works again after the first one finishes.
        // Clearing the weather text makes its refill the sign that the reload is done.
        for (int pull = 0; pull < 2; pull++) {
            f.getWeatherTv().setText("");
            long t = SystemClock.uptimeMillis();
            // Sends down at y=20, then move and up at y=300, all at x=100: a 280 px downward drag
            // on the refresh layout.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
                f.getRefreshLayout().dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
            until(() -> f.getWeatherTv().length() > 0);
        }
    }

    @Test
    public void menuCutNoticeToggleAndRouteColours() {
        DestinationFragment f = fragment(mainScreen(), DestinationFragment.class);
        until(() -> f.getNavGv().getChildCount() > 0 && f.getNoticeRv().getChildCount() == 3 && f.getPathRv().getChildCount() == 3);
        // nine entries from the server: the first seven, then 全部
        assertEquals(Arrays.asList("景区", "酒店", "美食", "购物", "线路", "交通", "VR", "全部"), AppDriver.texts(f.getNavGv()));
        // Index 7 is the 全部 cell, which opens the all-services page and not an eighth server
        // entry.
        assertEquals(Constant.BASE_WEB + UrlConstant.ALL_SERVICE, url(() -> clickItem(f.getNavGv(), 7)));

        // Each notice button reloads the list and also moves the selected state, which is checked
        // both ways.
        f.getView().findViewById(R.id.gfggBtn).performClick();
        until(() -> AppDriver.texts(f.getNoticeRv()).contains("天津之眼临时闭园通知"));
        assertTrue(f.getView().findViewById(R.id.gfggBtn).isSelected());
        assertFalse(f.getView().findViewById(R.id.hdzxBtn).isSelected());
        f.getView().findViewById(R.id.hdzxBtn).performClick();
        until(() -> AppDriver.texts(f.getNoticeRv()).contains("五大道文化旅游周"));
        assertFalse(f.getView().findViewById(R.id.gfggBtn).isSelected());

        // The three route rows must show tag colours a, b and c, in that order.
        int[] tags = {R.color.color_tag_a, R.color.color_tag_b, R.color.color_tag_c};
        for (int i = 0; i < 3; i++) {
            CardView tag = f.getPathRv().getChildAt(i).findViewById(R.id.contentCv);
            assertEquals(f.getResources().getColor(tags[i]), tag.getCardBackgroundColor().getDefaultColor());
        }
    }

    @Test
    public void bannerLinkRules() {
        MainActivity main = mainScreen();
        DestinationFragment f = fragment(main, DestinationFragment.class);
        // Waits for the top banner's 3 pages and the bottom banner's 2.
        until(() -> f.getBanner().getRealCount() == 3 && f.getBottomBanner().getRealCount() == 2);
        // a relative link goes under BASE_WEB without a title bar; an empty one opens nothing
        Intent top = tap(() -> clickBanner(f.getBanner(), 0));
        assertEquals(Constant.BASE_WEB + "pages/activity.html?id=11", top.getStringExtra("url"));
        assertFalse(top.getBooleanExtra("showTitleBar", true));
        // The third top page carries the empty link, so tap returns null because no intent was
        // started.
        assertNull(tap(() -> clickBanner(f.getBanner(), 2)));
        // backRequired 1: the link as given, with a title bar
        Intent bottom = tap(() -> clickBanner(f.getBottomBanner(), 0));
        assertEquals(Constant.BASE_WEB + "pages/activity.html?id=21", bottom.getStringExtra("url"));
        assertTrue(bottom.getBooleanExtra("showTitleBar", false));
        // the centre banner's "/service" switches to the Service tab
        assertNull(tap(() -> f.getCenterIv().performClick()));
        until(() -> main.getBottomNavigationView().getSelectedItemId() == R.id.server);
        assertTrue(fragment(main, ServiceFragment.class).isVisible());
        // Switching tabs hides the same DestinationFragment instance, which is still attached.
        assertTrue(f.isHidden());
    }

    @Test
    public void videoFallsBackToTheListWithoutACover() {
        // no server: no cover loads
        RetrofitClient.getInstance().setBaseUrl("http://localhost:1/");
        DestinationFragment f = fragment(mainScreen(), DestinationFragment.class);
        // Runs a fixed 1000 ms, since no loaded state exists to wait for.
        d.run(1000);
        // Without a cover, the video button opens the FIVE_G_VIEW page in place of a FIVE_DETAIL
        // page.
        assertEquals(Constant.BASE_WEB + UrlConstant.FIVE_G_VIEW, url(() -> f.getView().findViewById(R.id.videoPlayIv).performClick()));
    }

    @Test
    public void serviceTabShowsGridAndSmartServices() {
        MainActivity main = mainScreen();
        // Taps the bottom navigation's server item. run(100) lets the fragment switch happen
        // before the fragment is looked up.
        main.findViewById(R.id.server).performClick();
        d.run(100);
        ServiceFragment f = fragment(main, ServiceFragment.class);
        // Waits for 6 service cells, 3 smart-service rows and the top picture loaded from the
        // server.
        until(() -> f.getServiceGv().getChildCount() == 6 && f.getRecyclerView().getChildCount() == 3
                && serverImage(f.getTopIv()));
        String texts = AppDriver.texts(f.getView()).toString();
        assertTrue(texts, texts.contains("游客咨询") && texts.contains("预约入园"));
        assertEquals(Constant.BASE_WEB + "pages/consult.html", url(() -> clickItem(f.getServiceGv(), 0)));
        // This row is left to AppDriver, so the test gets the WebViewActivity itself and checks
        // its getUrl.
        f.getRecyclerView().getChildAt(2).performClick();
        Activity web = d.runUntil(20000, () -> d.front() instanceof WebViewActivity);
        assertEquals(Constant.BASE_WEB + "pages/guide.html", ((WebViewActivity) web).getUrl());
    }

    @Test
    public void homeFragmentShowsItsSectionsAndItsNavSwitchesTabs() {
        MainActivity main = mainScreen();
        // The test adds HomeFragment to frameContent itself. commitNow attaches it synchronously,
        // so its views exist before until starts polling.
        HomeFragment h = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frameContent, h).commitNow();
        // Waits for six menu cells, a marquee text and a weather text.
        until(() -> h.getGridView().getChildCount() == 6 && h.getMarqueeTextView().length() > 0 && h.getWeatherTv().length() > 0);
        assertEquals(Arrays.asList("景区", "酒店", "美食", "购物", "交通", "全部"), AppDriver.texts(h.getGridView()));
        assertEquals(Arrays.asList("首页", "周边", "目的地", "服务", "我的"), AppDriver.texts(h.getBottomGv()));
        assertEquals("26℃", h.getWeatherTv().getText().toString());
        assertTrue(h.getMarqueeTextView().getText().toString().startsWith("五一假期期间"));
        // longer than one line: it scrolls (computeScroll is what each drawn frame calls)
        h.getMarqueeTextView().computeScroll();
        // computeScroll is called twice, 500 ms apart. Scroll x must grow between the calls, which
        // shows a pass is running.
        int x = h.getMarqueeTextView().getScrollX();
        d.run(500);
        h.getMarqueeTextView().computeScroll();
        assertTrue("marquee scrolls", h.getMarqueeTextView().getScrollX() > x);

        // In this six-cell grid, cell 5 is 全部.
        assertEquals(Constant.BASE_WEB + UrlConstant.ALL_SERVICE, url(() -> clickItem(h.getGridView(), 5)));
        assertEquals(Constant.BASE_WEB + UrlConstant.NEWS_DETAIL + "201", url(() -> h.getMarqueeTextView().performClick()));
        // Bottom cell 1 is 周边, which must select the rim item of MainActivity's bottom navigation.
        clickItem(h.getBottomGv(), 1);
        until(() -> main.getBottomNavigationView().getSelectedItemId() == R.id.rim);
    }

    /** The stand-in server's pictures are blue (0x2E86DE) at the corner; the app's placeholders are not. */
    private static boolean serverImage(ImageView v) {
        // getPixel returns ARGB, so the expected value has a fully opaque FF alpha in front of the
        // colour.
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF2E86DE;
    }

    private MainActivity mainScreen() {
        MainActivity main = (MainActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Unlike AppTestBase.main, there is no startServer call here, because agreed() has already
        // started this class's server.
        d.run(100);
        return main;
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        // Uses whatever activity is in front, so callers wait for MainActivity first; any other
        // activity fails the cast.
        return fragment((MainActivity) d.front(), cls);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        // Fails the test when MainActivity holds no fragment of the requested class.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private void until(BooleanSupplier done) {
        d.runUntil(20000, done);
        // runUntil returns at its 20 s limit without failing, so the condition is asserted once
        // more and a timeout becomes a test failure.
        assertTrue(done.getAsBoolean());
    }

    /** Runs a tap and returns the page intent it started, or null. */
    private Intent tap(Runnable r) {
        // The shadow is taken before r runs, from the activity that is in front at that moment.
        ShadowActivity a = shadowOf(d.front());
        r.run();
        Intent started = a.getNextStartedActivity();
        // Also drains the for-result queue, so that AppDriver's follow, run next, does not push
        // the page onto its stack.
        a.getNextStartedActivityForResult();
        // A 20 ms run lets the tap's follow-up work, such as a tab switch, go ahead.
        d.run(20);
        return started;
    }

    private String url(Runnable r) {
        Intent i = tap(r);
        // Null when the tap started nothing.
        return i == null ? null : i.getStringExtra("url");
    }

    private static void clickItem(AdapterView<?> v, int i) {
        // performItemClick calls the adapter view's item listener directly, with the child view,
        // its position and the adapter's id.
        v.performItemClick(v.getChildAt(i), i, v.getItemIdAtPosition(i));
    }

    private void clickBanner(Banner b, int i) {
        // Stops auto-play so the banner does not move off the chosen page before the click.
        b.stop();
        // Adapter positions run one ahead of real pages here, so real index 1 is position 2.
        b.setCurrentItem(i + 1, false);
        d.run(60);
        // ViewPager2's first child is its inner RecyclerView. Clicking the holder at the current
        // item acts like a user tap on that page.
        RecyclerView rv = (RecyclerView) b.getViewPager2().getChildAt(0);
        rv.findViewHolderForAdapterPosition(b.getCurrentItem()).itemView.performClick();
    }
}
