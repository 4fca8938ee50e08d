/*
 * Checks MainActivity's tab switching, both by bottom-bar clicks and by event messages with code
 * 1. It also covers restoring a saved login from SPUtils and the double back press that exits. The
 * tap and send helpers return the single unhidden fragment in frameContent after each switch, so
 * tests can compare fragment identity and count. main(), toast(), exits() and driver are inherited
 * from AppTestBase.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sh.tjtour.event.EventManager;
import com.sh.tjtour.event.EventMessage;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.nav_destination.view.DestinationFragment;
import com.sh.tjtour.mvvm.nav_mine.view.MineFragment;
import com.sh.tjtour.mvvm.nav_rim.view.RimFragment;
import com.sh.tjtour.mvvm.nav_service.view.ServiceFragment;
import com.sh.tjtour.operator.OperatorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, event code 1, the saved login, and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * Scans every fragment placed in frameContent and fails if more than one is unhidden; returns
     * null if none is.
     */
    private static Fragment shown(MainActivity m) {
        Fragment visible = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameContent && !f.isHidden()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    /**
     * Clicks a bottom-bar item, lets run(100) pass, then returns the shown fragment.
     */
    private Fragment tap(MainActivity m, int item) {
        m.findViewById(item).performClick();
        driver.run(100);
        return shown(m);
    }

    /**
     * Sends the default message with code 1 and the tab position as its object; the screen must
     * switch to that tab and select the matching bar item.
     */
    private Fragment send(MainActivity m, int position) {
        EventMessage message = EventManager.getDefaultMessage();
        message.setCode(1);
        message.setObject(position);
        EventManager.sendMessage(message);
        driver.run(100);
        return shown(m);
    }

    @Test
    public void bottomBarAndEventCodeOneSwitchTabsKeepingEachFragment() {
        MainActivity m = main();
        BottomNavigationView bar = m.findViewById(R.id.bottomNavigationView);
        Fragment destination = shown(m);
        assertTrue(destination instanceof DestinationFragment);
        Fragment rim = tap(m, R.id.rim);
        assertTrue(rim instanceof RimFragment);
        assertTrue(tap(m, R.id.server) instanceof ServiceFragment);
        // Back on home, the very same DestinationFragment object is shown, so tabs are hidden and
        // shown rather than recreated.
        assertSame(destination, tap(m, R.id.home));
        // Position 3 selects the mine item and position 1 the rim item, as the selected bar ids
        // checked below confirm.
        assertTrue(send(m, 3) instanceof MineFragment);
        assertEquals(R.id.mine, bar.getSelectedItemId());
        assertSame(rim, send(m, 1));
        assertEquals(R.id.rim, bar.getSelectedItemId());
        // Four tabs visited, four fragments in frameContent: one per tab, none duplicated.
        assertEquals(4, m.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameContent).count());
    }

    /** A recreated screen (rotation, process restore) reuses the tabs its fragment manager restored. */
    @Test
    public void recreatedScreenKeepsOneOfEachTab() {
        MainActivity m = main();
        tap(m, R.id.mine);
        // Recreates the first activity the driver holds and continues with the new MainActivity.
        m = (MainActivity) driver.stack.get(0).recreate().get();
        driver.run(100);
        // After recreation the home tab is shown, and only the two tabs created before it exist,
        // not fresh copies.
        assertTrue(shown(m) instanceof DestinationFragment);
        assertEquals(2, m.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameContent).count());
        assertTrue(tap(m, R.id.mine) instanceof MineFragment);
    }

    @Test
    public void savedTokenRestoresLogin() {
        // Stored before main() starts, under the keys the login flow writes, so startup has a
        // session to restore.
        String token = "5f0c2a9e-saved";
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("user_name", "津门游客");
        SPUtils.getInstance().put("user_phone", "13800000000");
        SPUtils.getInstance().put("user_avatar", Constant.BASE_URL + "img/avatar.png");
        main();
        OperatorHelper op = OperatorHelper.getInstance();
        assertTrue(op.isLogin());
        assertEquals(token, op.getToken());
        assertEquals("津门游客", op.getNickName());
        assertEquals("13800000000", op.getOriginalPhoneNumber());
        assertEquals(Constant.BASE_URL + "img/avatar.png", op.getAvatar());
    }

    private static void back(MainActivity m) {
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnceToastsTwiceExits() {
        MainActivity m = main();
        back(m);
        driver.run(100);
        // The toast after one press; the screen must stay open.
        assertEquals("[再按一次退出程序。]", toast());
        assertFalse(m.isFinishing());
        assertTrue(exits(() -> back(m)));
        assertTrue(m.isFinishing());
    }

    /** A second press more than 2 s after the first only shows the toast again and restarts the window. */
    @Test
    public void exitWindowIsTwoSeconds() throws InterruptedException {
        MainActivity m = main();
        back(m);
        Thread.sleep(2100); // MainVm reads System.currentTimeMillis, which Robolectric leaves real
        // Cleared so the toast checked below can only come from the late second press.
        ShadowToast.reset();
        assertFalse(exits(() -> back(m)));
        driver.run(100);
        assertFalse(m.isFinishing());
        assertEquals("[再按一次退出程序。]", toast());
        // One second after the second press, well inside its restarted window, so the third press
        // exits.
        Thread.sleep(1000);
        assertTrue(exits(() -> back(m)));
        assertTrue(m.isFinishing());
    }
}
