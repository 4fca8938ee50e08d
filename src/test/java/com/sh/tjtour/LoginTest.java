/*
 * Drives the login screen in its two modes, phone plus six-digit code and account plus password,
 * and checks the saved session, the agreement gate, input checks and the resend countdown. Tests
 * either reach LoginActivity from the launcher through the Mine tab, or start the server and open
 * it straight from an intent. Static helpers click, type, and read texts, popups and toasts.
 * sendCode fills the phone field, waits for the countdown and reads the issued code from
 * StubServer, and later steps type that code into the boxes.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sh.tjtour.mvvm.login.view.LoginActivity;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Login by phone code and by account, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Eleven digits; the "1380000000" used below is this number without its last digit.
     */
    static final String PHONE = "13800000000";
    /**
     * The six code boxes in entry order: box i gets the code's i-th digit, and focus should then
     * move to box i+1.
     */
    static final int[] BOXES = {R.id.codeAEt, R.id.codeBEt, R.id.codeCEt, R.id.codeDEt, R.id.codeEEt, R.id.codeFEt};

    @Rule
    public final AppDriver d = new AppDriver();


    /** Launcher -> Mine tab -> 点击登录. */
    static Activity openLogin(AppDriver d) {
        // Set before launch; LaunchTest shows that a launch without it stops on the splash
        // screen's privacy popup instead of reaching MainActivity.
        SPUtils.getInstance().put("agree", true);
        d.launch();
        Activity main = d.runUntil(20000, () -> d.front() instanceof MainActivity);
        main.findViewById(R.id.mine).performClick();
        d.run(300);
        main.findViewById(R.id.loginTv).performClick();
        return d.runUntil(20000, () -> d.front() instanceof LoginActivity);
    }

    static Activity start(AppDriver d, Class<?> cls) {
        // Starts the server first, then opens the given activity straight from an intent, skipping
        // the launcher and the Mine tab.
        AppDriver.startServer();
        return d.start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void tap(AppDriver d, Activity a, int id) {
        a.findViewById(id).performClick();
        // Every tap is followed by run(60), so asserts right after a tap see the work the click
        // posted.
        d.run(60);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String popupTexts() {
        return AppDriver.texts(AppDriver.windows()).toString();
    }

    /** The latest toast's text, from plain toasts and from utilcode's own view. */
    static String toast() {
        // Null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        // A toast built on a custom view has no plain text, so that view's texts are joined; for
        // example "a" and "b" become "ab".
        return s != null ? s : String.join("", AppDriver.texts(ShadowToast.getLatestToast().getView()));
    }

    static String waitToast(AppDriver d, String expected) {
        // String.valueOf turns a missing toast into "null", so the condition stays false instead
        // of throwing until the expected text appears.
        d.runUntil(20000, () -> String.valueOf(toast()).contains(expected));
        return toast();
    }

    /** Sends the code from the phone step and waits for the countdown's first tick. */
    static String sendCode(AppDriver d, Activity login) {
        type(login, R.id.phoneEt, PHONE);
        tap(d, login, R.id.sendCodeBtn);
        // Waits for 59s in the resend label, the countdown's first tick, and then reads the code
        // the server issued for PHONE.
        d.runUntil(20000, () -> text(login, R.id.reSendCodeTv).contains("59s"));
        return StubServer.lastCode(PHONE);
    }

    @Test
    public void phoneCodeLoginSavesProfileAndReturnsOk() {
        Activity login = openLogin(d);
        tap(d, login, R.id.agreeIv);
        String code = sendCode(d, login);
        assertEquals("已发送验证码至" + PHONE, text(login, R.id.phoneTipTv));
        assertEquals("重新发送（59s）", text(login, R.id.reSendCodeTv));
        assertFalse(login.findViewById(R.id.reSendCodeTv).isEnabled());
        // One digit per box: after boxes 0 to 4 the next box must hold focus, and the sixth digit
        // triggers the login that finishes the screen.
        for (int i = 0; i < 6; i++) {
            type(login, BOXES[i], code.substring(i, i + 1));
            if (i < 5) assertTrue("box " + (i + 2) + " has focus", login.findViewById(BOXES[i + 1]).isFocused());
        }
        d.runUntil(20000, login::isFinishing);
        // RESULT_OK tells the caller the login succeeded; the token, phone and nickname that
        // follow are checked against what was stored.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(OperatorHelper.getInstance().isLogin());
        // The in-memory token must equal the one persisted in SPUtils.
        assertEquals(SPUtils.getInstance().getString("token"), OperatorHelper.getInstance().getToken());
        assertEquals(PHONE, SPUtils.getInstance().getString("user_phone"));
        assertEquals("津门游客", OperatorHelper.getInstance().getNickName());
    }

    @Test
    public void accountLoginSendsMd5PasswordAndReturnsOk() {
        Activity login = openLogin(d);
        tap(d, login, R.id.agreeIv);
        // Switches from the code form to the account and password form.
        tap(d, login, R.id.changeTypeTv);
        type(login, R.id.accountEt, PHONE);
        type(login, R.id.psdEt, "123456");
        tap(d, login, R.id.loginBtn);
        d.runUntil(20000, login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(OperatorHelper.getInstance().isLogin());
        assertEquals(PHONE, OperatorHelper.getInstance().getOriginalPhoneNumber());
    }

    @Test
    public void agreementGateShowsTipPopupBeforeCodeOrLogin() {
        Activity login = start(d, LoginActivity.class);
        type(login, R.id.phoneEt, PHONE);
        // The agreement box is not ticked yet, so sending the code must open the tip popup and
        // leave the code boxes hidden.
        tap(d, login, R.id.sendCodeBtn);
        assertTrue(popupTexts().contains("温馨提示"));
        assertEquals(View.GONE, login.findViewById(R.id.codeLayout).getVisibility());
        // Agreeing in the popup ticks the agreement box and closes the popup.
        lastWindow().findViewById(R.id.agreeTv).performClick();
        d.run(60);
        assertTrue(login.findViewById(R.id.agreeIv).isSelected());
        assertFalse(popupTexts().contains("温馨提示"));

        // The agreement box toggles, so this tap clears the tick, and the account login below hits
        // the gate again.
        tap(d, login, R.id.agreeIv);
        tap(d, login, R.id.changeTypeTv);
        type(login, R.id.accountEt, PHONE);
        type(login, R.id.psdEt, "123456");
        tap(d, login, R.id.loginBtn);
        assertTrue(popupTexts().contains("温馨提示"));
        // Disagreeing leaves the box unticked and the screen open, with no login.
        lastWindow().findViewById(R.id.disagreeTv).performClick();
        d.run(300);
        assertFalse(login.findViewById(R.id.agreeIv).isSelected());
        assertFalse(login.isFinishing());
        assertFalse(OperatorHelper.getInstance().isLogin());
    }

    @Test
    public void phoneAndPasswordChecksAndWrongPasswordStayLoggedOut() {
        Activity login = start(d, LoginActivity.class);
        tap(d, login, R.id.agreeIv);
        // Ten digits, one short of PHONE, so the phone-format toast appears before any request.
        type(login, R.id.phoneEt, "1380000000");
        tap(d, login, R.id.sendCodeBtn);
        assertEquals("手机格式不正确", toast());
        assertEquals(View.GONE, login.findViewById(R.id.codeLayout).getVisibility());

        // The account form checks in order: phone format, then empty password, then the server's
        // answer on the password.
        tap(d, login, R.id.changeTypeTv);
        type(login, R.id.accountEt, "1380000000");
        type(login, R.id.psdEt, "123456");
        tap(d, login, R.id.loginBtn);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.accountEt, PHONE);
        type(login, R.id.psdEt, "");
        tap(d, login, R.id.loginBtn);
        assertEquals("请输入密码", toast());
        // Well formed, but not the 123456 that the successful account login uses, so only the
        // server's reply rejects it.
        type(login, R.id.psdEt, "1234567");
        tap(d, login, R.id.loginBtn);
        assertEquals("密码错误", waitToast(d, "密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(OperatorHelper.getInstance().isLogin());
        // SPUtils gives an empty string for a missing key, so this shows no token was stored.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void onlyTheSixthBoxSubmitsAndAWrongCodeStaysLoggedOut() {
        Activity login = start(d, LoginActivity.class);
        tap(d, login, R.id.agreeIv);
        String code = sendCode(d, login);
        // Changes only the last digit, wrapping 9 to 0: for 482957 the wrong code is 482958, and
        // for 482959 it is 482950.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        for (int i = 0; i < 5; i++) type(login, BOXES[i], wrong.substring(i, i + 1));
        // Five digits must not submit: after run(500), the latest toast is still the one from
        // sending the code.
        d.run(500);
        assertEquals("短信已发送，请注意查收", toast());
        type(login, BOXES[5], wrong.substring(5));
        assertEquals("验证码错误", waitToast(d, "验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(OperatorHelper.getInstance().isLogin());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void countdownIgnoresTapsUntilItEndsThenSendsAgain() {
        Activity login = start(d, LoginActivity.class);
        tap(d, login, R.id.agreeIv);
        String first = sendCode(d, login);
        // Goes back to the phone step and taps send again while the countdown is still running.
        tap(d, login, R.id.backIv);
        tap(d, login, R.id.sendCodeBtn);
        d.run(500);
        // assertSame passes only if lastCode still returns the very same string object, so no new
        // code was issued for PHONE.
        assertSame(first, StubServer.lastCode(PHONE));
        // 58 seconds after the first tick is still inside the countdown; 3 more seconds (61 in
        // all) end it and re-enable the label.
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertFalse(login.findViewById(R.id.reSendCodeTv).isEnabled());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("重新发送", text(login, R.id.reSendCodeTv));
        assertTrue(login.findViewById(R.id.reSendCodeTv).isEnabled());
        tap(d, login, R.id.backIv);
        tap(d, login, R.id.sendCodeBtn);
        d.runUntil(20000, () -> text(login, R.id.reSendCodeTv).contains("59s"));
        // A send after the countdown yields a different code object for PHONE.
        assertNotSame(first, StubServer.lastCode(PHONE));
    }

    /**
     * The last entry in the window list, which the gate test treats as the popup that just opened.
     */
    static ViewGroup lastWindow() {
        return (ViewGroup) AppDriver.windows().get(AppDriver.windows().size() - 1);
    }
}
