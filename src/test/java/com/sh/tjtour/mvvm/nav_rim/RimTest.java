/*
 * Drives the Nearby tab of MainActivity end to end under Robolectric. AppDriver launches the app
 * and runs its looper and server, the shadow LocationManager feeds fixes into the map, and the
 * fragment's lists, markers and camera are read back. Most tests go through openRim, which grants
 * location up front and delivers one fix at 39.1, 117.2. The first test instead passes through the
 * consent dialog and the runtime permission request. The list, type and first helpers wait for
 * RecyclerView rows and click them by adapter position, so rows must be laid out before they are
 * tapped.
 */
package com.sh.tjtour.mvvm.nav_rim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.AppDriver;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.nav_rim.view.RimFragment;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.operator.OperatorHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RimTest {
    /**
     * Location and storage permissions granted in openRim; the array's length also sizes the
     * all-zero grant results in the first test.
     */
    private static final String[] PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Robolectric's application, used here for shadow permissions, the package manager and the
     * location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Applied around each test as a JUnit rule; launch, start, run and runUntil below all go
     * through it.
     */
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * The MainActivity under test; each test or openRim sets it before rim() or shadowOf(main) is
     * used.
     */
    private Activity main;

    @Test
    public void nearbyTabLocatesListsPagesAndMarksRow() {
        // The stored consent flag gets the launch past the splash, but location is not granted
        // yet, so tapping the tab must ask for it.
        SPUtils.getInstance().put("agree", true);
        driver.launch();
        main = driver.runUntil(20000, () -> driver.front() instanceof MainActivity);
        main.findViewById(R.id.rim).performClick();
        driver.run(100);
        // Tapping the tab first shows the app's own consent dialog; its positive button leads to
        // the runtime permission request read below.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否同意授权定位以提供周边信息服务？", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Grants exactly the permissions the activity asked for and hands back results; new
        // int[PERMS.length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so each
        // entry reads as granted.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[PERMS.length]);
        driver.run(50);
        // The fix arrives only after the grant, and OperatorHelper is then checked to hold its
        // latitude 39.1.
        fix();
        RecyclerView scenic = list(R.id.scenicRv, 10);
        assertEquals(39.1, OperatorHelper.getInstance().getLat(), 0);
        assertEquals("五大道", title(scenic, 0));
        // Scrolling far past the end asks for the next page; the count going from 10 to 12 means
        // the second page brought 2 rows.
        scenic.scrollBy(0, 100000);
        list(R.id.scenicRv, 12);
        View last = scenic.getChildAt(scenic.getChildCount() - 1);
        // Tapping a row adds a marker with that row's title and centres the camera on it at zoom
        // 15.
        last.performClick();
        Marker marker = markers().get(0);
        assertEquals(((TextView) last.findViewById(R.id.titleTv)).getText(), marker.getTitle());
        CameraPosition camera = rim().getMap().getCameraPosition();
        assertEquals(marker.getPosition(), camera.target);
        assertEquals(15f, camera.zoom, 0);

        // The more button toggles the bottom panel: the first tap sets height 90 and shows the
        // second category bar, the next sets 400.
        v(R.id.moreIv).performClick();
        assertEquals(90, v(R.id.bottomLayout).getLayoutParams().height);
        assertEquals(View.VISIBLE, v(R.id.typeBRv).getVisibility());
        driver.run(50);
        v(R.id.moreIv).performClick();
        assertEquals(400, v(R.id.bottomLayout).getLayoutParams().height);
        driver.run(50);
        // The search box opens a WebViewActivity whose url extra ends with the search page path.
        v(R.id.searchV).performClick();
        Activity search = driver.runUntil(20000, () -> driver.front() instanceof WebViewActivity);
        assertTrue(search instanceof WebViewActivity);
        assertTrue(search.getIntent().getStringExtra("url").endsWith("web/pages/search.html"));
    }

    @Test
    public void scenicAndHotelUseSellerListOthersUseMapSiteList() {
        openRim();
        RecyclerView hotel = (RecyclerView) v(R.id.hotelRv);
        RecyclerView other = (RecyclerView) v(R.id.otherRv);
        // Category 1 shows the hotel list with 4 rows and hides the scenic list; category 2 swaps
        // to the other list with 3 rows.
        type(R.id.typeRv, 1);
        list(R.id.hotelRv, 4);
        assertEquals(View.VISIBLE, hotel.getVisibility());
        assertEquals(View.GONE, v(R.id.scenicRv).getVisibility());
        type(R.id.typeRv, 2);
        list(R.id.otherRv, 3);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals(View.GONE, hotel.getVisibility());
        assertEquals("起士林西餐厅", title(other, 0));
        // The more button reveals typeBRv, whose position 10 fills the same other list, here with
        // one row.
        v(R.id.moreIv).performClick();
        type(R.id.typeBRv, 10);
        assertEquals("津湾广场免费WIFI", title(list(R.id.otherRv, 1), 0));
    }

    @Test
    public void pagingRestartsOnRefreshAndCategoryAndStopsOnShortPage() {
        openRim();
        // A full first page of 10 rows leaves more data to load.
        RecyclerView scenic = list(R.id.scenicRv, 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) v(R.id.refreshLayout);
        assertFalse(refresh.isNoMoreData());
        scenic.scrollBy(0, 100000);
        // The second page has only 2 rows, so the refresh layout is marked as having no more data.
        list(R.id.scenicRv, 12);
        assertTrue(refresh.isNoMoreData());
        // Back at the top, the downward drag is taken as a pull to refresh rather than a list
        // scroll.
        scenic.scrollToPosition(0);
        driver.run(100);
        // A 150-pixel pull reloads page one and clears the no-more-data flag.
        pull(refresh, 150);
        list(R.id.scenicRv, 10);
        assertFalse(refresh.isNoMoreData());
        scenic.scrollBy(0, 100000);
        list(R.id.scenicRv, 12);
        // Switching to category 1 restarts paging; its first page of 4 rows is already short, so
        // no more data is set at once, and going back to category 0 clears it again with 10 rows.
        type(R.id.typeRv, 1);
        list(R.id.hotelRv, 4);
        assertTrue(refresh.isNoMoreData());
        type(R.id.typeRv, 0);
        list(R.id.scenicRv, 10);
        assertFalse(refresh.isNoMoreData());
    }

    @Test
    public void navigationOpensWebAddressOrMapApp() {
        openRim();
        // The first row's marker is index 0. Its nav button builds the web navigation URL with the
        // fix as start, longitude first, and the marker as end.
        RecyclerView scenic = list(R.id.scenicRv, 10);
        scenic.getChildAt(0).performClick();
        scenic.getChildAt(0).findViewById(R.id.navLayout).performClick();
        Marker m = markers().get(0);
        assertEquals("https://uri.amap.com/navigation?from=117.2,39.1,startpoint&to=" + m.getPosition().longitude + ","
                + m.getPosition().latitude + ",endpoint&mode=car&src=天津旅游", shadowOf(main).getNextStartedActivity().getDataString());

        // Once a package named com.autonavi.minimap is installed, the nav button switches to the
        // androidamap scheme, which puts latitude before longitude.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        type(R.id.typeRv, 2);
        RecyclerView other = list(R.id.otherRv, 3);
        View row = other.getChildAt(2);
        row.performClick();
        row.findViewById(R.id.navLayout).performClick();
        // The map keeps every marker added, so the row tapped after the first one is index 1.
        m = markers().get(1);
        assertEquals(title(other, 2), m.getTitle());
        assertEquals("androidamap://navi?sourceApplication=天津旅游&lat=" + m.getPosition().latitude + "&lon="
                + m.getPosition().longitude + "&dev=0&style=2", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Before any fix (location not allowed yet) the web navigation is asked without a start point. */
    @Test
    public void navigationBeforeAFixLeavesOutTheStart() {
        // The server is started, but unlike openRim no permission is granted and no fix is
        // simulated.
        AppDriver.startServer();
        main = driver.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.rim).performClick();
        driver.run(100);
        type(R.id.typeRv, 0);
        RecyclerView scenic = list(R.id.scenicRv, 10);
        scenic.getChildAt(0).performClick();
        scenic.getChildAt(0).findViewById(R.id.navLayout).performClick();
        Marker m = markers().get(0);
        assertEquals("https://uri.amap.com/navigation?to=" + m.getPosition().longitude + "," + m.getPosition().latitude
                + ",endpoint&mode=car&src=天津旅游", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** A category chosen while the previous one's page is on its way shows only its own rows. */
    @Test
    public void answerOfALeftCategoryIsDropped() {
        openRim();
        // Waits for category 0's 10 rows so the two requests below are the only ones pending.
        list(R.id.scenicRv, 10);
        RecyclerView bar = (RecyclerView) v(R.id.typeRv);
        bar.scrollToPosition(2);
        driver.run(100);
        // Category 2, which has 3 rows in the category test, is tapped, and no looper time passes
        // before the next tap.
        bar.getChildAt(2 - first(R.id.typeRv)).performClick();
        // Measuring and laying out the bar by hand gives it the layout pass it would otherwise get
        // from the looper. The child for position 3 can then be found without letting category 2's
        // answer arrive.
        bar.measure(View.MeasureSpec.makeMeasureSpec(bar.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bar.getHeight(), View.MeasureSpec.EXACTLY));
        bar.layout(bar.getLeft(), bar.getTop(), bar.getRight(), bar.getBottom()); // a frame, without running the looper
        bar.getChildAt(3 - first(R.id.typeRv)).performClick();
        // Waits for category 3's 2 rows, then runs 1000 more; had category 2's 3-row answer been
        // applied afterwards, the count would no longer be 2.
        RecyclerView other = list(R.id.otherRv, 2);
        driver.run(1000);
        assertEquals(2, other.getAdapter().getItemCount());
    }

    /** The main screen as the splash starts it, location already allowed, Nearby tab and a first fix. */
    private void openRim() {
        AppDriver.startServer();
        // Permissions are granted before the start, so the tab opens without the consent dialog.
        shadowOf(app).grantPermissions(PERMS);
        main = driver.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.rim).performClick();
        driver.run(100);
        fix();
    }

    /**
     * Delivers one GPS fix at latitude 39.1, longitude 117.2 through the shadow LocationManager.
     * These are the values the tests expect in OperatorHelper and in the navigation start point.
     */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.1);
        location.setLongitude(117.2);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Finds the tab's fragment among the activity's fragments; get() throws NoSuchElementException
     * if the tab has not created it yet.
     */
    private RimFragment rim() {
        return (RimFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RimFragment).findFirst().get();
    }

    /**
     * Looks ids up inside the fragment's own view only.
     */
    private View v(int id) {
        return rim().requireView().findViewById(id);
    }

    /**
     * Markers held by the RimFragment's map, in the order they were added.
     */
    private List<Marker> markers() {
        return rim().getMap().getMapScreenMarkers();
    }

    /**
     * Waits until the adapter holds exactly rows items and at least one child is laid out, then
     * runs 100 more. The final assertion checks the count in case the wait ended without reaching
     * it.
     */
    private RecyclerView list(int id, int rows) {
        RecyclerView rv = (RecyclerView) v(id);
        driver.runUntil(20000, () -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        driver.run(100);
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Adapter position of the first laid-out child; once a bar is scrolled, child indexes are
     * offset by it.
     */
    private int first(int id) {
        RecyclerView rv = (RecyclerView) v(id);
        return rv.getChildAdapterPosition(rv.getChildAt(0));
    }

    /**
     * Scrolls the bar so the position is laid out, then clicks it by child index. For example,
     * position 10 with first visible position 7 clicks child 3.
     */
    private void type(int barId, int position) {
        RecyclerView bar = (RecyclerView) v(barId);
        bar.scrollToPosition(position);
        driver.run(100);
        bar.getChildAt(position - first(barId)).performClick();
    }

    /**
     * Reads the titleTv of a laid-out child, counted from the first visible row, not from adapter
     * position 0.
     */
    private static String title(RecyclerView rv, int child) {
        return ((TextView) rv.getChildAt(child).findViewById(R.id.titleTv)).getText().toString();
    }

    /**
     * Synthesises a one-finger drag down by dy pixels at x 100, with events 10 ms apart. For dy
     * 150 the y values are 20, 95, 170 and 170 for down, two moves and up.
     */
    private static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {20, 20 + dy / 2, 20 + dy, 20 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0));
        }
    }
}
