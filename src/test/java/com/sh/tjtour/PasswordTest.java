/*
 * Drives the registration, forgotten-password and change-password screens through AppDriver and
 * checks each outcome both on screen and directly against the server. Static helpers talk to the
 * server over OkHttp: they create fresh accounts, test logins and fetch the verification code that
 * StubServer last issued for a phone. Each screen test taps its way through the activities and
 * waits on the front activity with runUntil. The tests that change a password first create their
 * own account with newUser.
 */
package com.sh.tjtour;

import static com.sh.tjtour.LoginTest.start;
import static com.sh.tjtour.LoginTest.tap;
import static com.sh.tjtour.LoginTest.text;
import static com.sh.tjtour.LoginTest.toast;
import static com.sh.tjtour.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.change_psd.view.ChangePsdActivity;
import com.sh.tjtour.mvvm.change_psd.view.ResetPsdActivity;
import com.sh.tjtour.mvvm.change_psd.view.RetrieveActivity;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.register.view.RegisterActivity;
import com.sh.tjtour.mvvm.set.view.SetActivity;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.stubserver.StubServer;
import com.sh.tjtour.utils.MD5;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Register, forgotten password and change password, with their checks. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Counter added to the time-based phone number, so that numbers made within the same second
     * still differ.
     */
    static int phones;
    /**
     * A rule field gives each test its own driver.
     */
    @Rule
    public final AppDriver d = new AppDriver();


    /**
     * Always yields "139" plus eight digits; e.g. at second 1712345678 with phones at 2,
     * (1712345678 + 2) % 100000000 = 12345680 gives "13912345680".
     */
    static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() / 1000 + phones++) % 100000000);
    }

    /** A fresh account on the stand-in server, so password changes leave the seeded user alone. */
    static String newUser(String psd) throws IOException {
        // Requests a code first, because registration is sent with the code StubServer recorded
        // for this phone.
        String phone = newPhone();
        call("api/captcha/" + phone, null);
        // Sends the MD5 of the password, so later logins through logsIn must hash it the same way.
        call("api/register", "{\"phone\":\"" + phone + "\",\"captcha\":\"" + StubServer.lastCode(phone)
                + "\",\"password\":\"" + MD5.getMD5(psd) + "\"}");
        return phone;
    }

    static boolean logsIn(String phone, String psd) throws IOException {
        // Treats the login as successful only when the raw body contains "status":1; any other
        // status counts as false.
        return call("api/login/account", "{\"phone\":\"" + phone + "\",\"password\":\"" + MD5.getMD5(psd) + "\"}")
                .contains("\"status\":1");
    }

    /**
     * Sends a GET when json is null and a JSON POST otherwise, then returns the body as text.
     */
    static String call(String path, String json) throws IOException {
        Request.Builder r = new Request.Builder().url(Constant.BASE_URL + path);
        if (json != null) r.post(RequestBody.create(MediaType.parse("application/json"), json));
        // try-with-resources closes the response once the body has been read.
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return res.body().string();
        }
    }

    /**
     * Waits for "59s" on the button, which shows the countdown has started, before reading the
     * code StubServer issued for the phone.
     */
    static String waitCountdown(AppDriver d, Activity a, int id, String phone) {
        tap(d, a, id);
        d.runUntil(20000, () -> text(a, id).contains("59s"));
        // The button must stay disabled during the countdown.
        assertFalse(a.findViewById(id).isEnabled());
        return StubServer.lastCode(phone);
    }

    @Test
    public void registerReturnsToLoginWhichClearsItsFields() throws IOException {
        // The phone typed here lets the test check that the login screen empties this field when
        // registration returns.
        Activity login = LoginTest.openLogin(d);
        type(login, R.id.phoneEt, "13800000000");
        tap(d, login, R.id.registerTv);
        Activity reg = d.runUntil(20000, () -> d.front() instanceof RegisterActivity);
        String phone = newPhone();
        type(reg, R.id.phoneEt, phone);
        // The code comes from waitCountdown, so it is the one issued for this exact phone.
        type(reg, R.id.codeEt, waitCountdown(d, reg, R.id.codeBtn, phone));
        type(reg, R.id.psdEt, "abc1234");
        // Agreement must be ticked, or register opens the notice popup instead (see the next
        // test).
        tap(d, reg, R.id.agreeIv);
        tap(d, reg, R.id.registerBtn);
        d.runUntil(20000, () -> d.front() == login);
        // Register must finish with RESULT_OK, which is what makes the login screen clear its
        // field.
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("", text(login, R.id.phoneEt));
        // Confirms on the server that the account exists with the chosen password.
        assertTrue(logsIn(phone, "abc1234"));
    }

    @Test
    public void registerChecksAgreementPhoneCodeAndPasswordAndOpensPolicies() {
        Activity reg = start(d, RegisterActivity.class);
        // Seven digits is too short for a phone, so the code request is refused and the button
        // keeps its label.
        type(reg, R.id.phoneEt, "1390000");
        tap(d, reg, R.id.codeBtn);
        assertEquals("手机格式不正确", toast());
        assertEquals("获取验证码", text(reg, R.id.codeBtn));
        // Five characters, below the six-character minimum checked at the end.
        type(reg, R.id.psdEt, "12345");
        // Without agreement the first register tap shows the notice popup; clicking agreeTv in it
        // accepts.
        tap(d, reg, R.id.registerBtn);
        assertTrue(LoginTest.popupTexts().contains("温馨提示"));
        LoginTest.lastWindow().findViewById(R.id.agreeTv).performClick();
        d.run(60);
        // With agreement given, the checks run in order: phone first, then code, then password
        // length.
        tap(d, reg, R.id.registerBtn);
        assertEquals("手机格式不正确", toast());
        type(reg, R.id.phoneEt, newPhone());
        tap(d, reg, R.id.registerBtn);
        assertEquals("请输入验证码", toast());
        type(reg, R.id.codeEt, "123456");
        tap(d, reg, R.id.registerBtn);
        assertEquals("请输入6-20位密码", toast());

        TextView tip = reg.findViewById(R.id.tipTv);
        String[][] pages = {{"服务协议", EnumConstant.POLICY_FWXY}, {"隐私政策", EnumConstant.POLICY_YSZC}};
        // The first two clickable spans in the tip are expected in order: service agreement, then
        // privacy policy.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tip);
            // getNextStartedActivity takes the intent out, so each loop pass sees only the page
            // its own link opened.
            Intent page = shadowOf(reg).getNextStartedActivity();
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").endsWith("?id=" + pages[i][1]));
        }
    }

    /** A second tap before the first code request answers must not start a second countdown. */
    @Test
    public void twoCodeTapsBeforeTheAnswerRunOneCountdown() throws Exception {
        Activity reg = start(d, RegisterActivity.class);
        type(reg, R.id.phoneEt, newPhone());
        // Both clicks use performClick directly, with unlockClicks between them, so both are made
        // before any answer is processed.
        reg.findViewById(R.id.codeBtn).performClick();
        AppDriver.unlockClicks();
        reg.findViewById(R.id.codeBtn).performClick();
        d.run(1000); // both answers arrive
        // 62 s covers a full countdown from 59 s, so the single countdown has ended and the button
        // is enabled again.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(reg, R.id.codeBtn));
        assertTrue(reg.findViewById(R.id.codeBtn).isEnabled());
        // A few more seconds check that no later countdown rewrites the label.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(reg, R.id.codeBtn));
    }

    @Test
    public void forgottenPasswordGetsTicketAndResetsIt() throws IOException {
        String phone = newUser("abc1234");
        Activity login = LoginTest.openLogin(d);
        tap(d, login, R.id.agreeIv);
        // The forgotten-password link and the account field are used only after changeTypeTv is
        // tapped.
        tap(d, login, R.id.changeTypeTv);
        tap(d, login, R.id.forgetPsdTv);
        Activity retrieve = d.runUntil(20000, () -> d.front() instanceof RetrieveActivity);
        type(retrieve, R.id.phoneEt, phone);
        type(retrieve, R.id.codeEt, waitCountdown(d, retrieve, R.id.codeBtn, phone));
        tap(d, retrieve, R.id.nextBtn);
        Activity reset = d.runUntil(20000, () -> d.front() instanceof ResetPsdActivity);
        // The reset screen needs the ticket that the code step produced.
        assertNotNull(reset.getIntent().getStringExtra("ticket"));
        type(reset, R.id.psdEt, "654321");
        type(reset, R.id.rePsdEt, "654321");
        tap(d, reset, R.id.submitBtn);
        d.runUntil(20000, () -> d.front() == login);
        // Retrieve finishes with RESULT_OK once the reset succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(retrieve).getResultCode());
        type(login, R.id.accountEt, phone);
        type(login, R.id.psdEt, "654321");
        tap(d, login, R.id.loginBtn);
        // A successful login finishes the login screen, so waiting for isFinishing marks the end
        // of the request.
        d.runUntil(20000, login::isFinishing);
        assertTrue(OperatorHelper.getInstance().isLogin());
    }

    @Test
    public void changePasswordFromSettingsWithCodeToBoundPhone() throws IOException {
        String phone = newUser("abc1234");
        Activity login = LoginTest.openLogin(d);
        tap(d, login, R.id.agreeIv);
        tap(d, login, R.id.changeTypeTv);
        type(login, R.id.accountEt, phone);
        type(login, R.id.psdEt, "abc1234");
        tap(d, login, R.id.loginBtn);
        Activity main = d.runUntil(20000, () -> d.front() instanceof MainActivity);
        tap(d, main, R.id.setIv);
        Activity set = d.runUntil(20000, () -> d.front() instanceof SetActivity);
        tap(d, set, R.id.changePsdLayout);
        Activity change = d.runUntil(20000, () -> d.front() instanceof ChangePsdActivity);
        // The phone is masked to its first three and last four digits, e.g. "13912345680" becomes
        // "139****5680".
        assertTrue(text(change, R.id.phoneInfoTv).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        type(change, R.id.codeEt, waitCountdown(d, change, R.id.sendCodeBtn, phone));
        // "new12" has five characters, so the length check fires before the match check.
        type(change, R.id.psdEt, "new12");
        type(change, R.id.rePsdEt, "new12");
        tap(d, change, R.id.submitBtn);
        assertEquals("请输入6-20位新密码", toast());
        type(change, R.id.psdEt, "new123");
        // The new password is now six characters but the repeat field still holds "new12", so the
        // match check fires.
        tap(d, change, R.id.submitBtn);
        assertEquals("两次密码输入不一致", toast());
        type(change, R.id.rePsdEt, "new123");
        tap(d, change, R.id.submitBtn);
        d.runUntil(20000, change::isFinishing);
        assertEquals("密码修改成功", toast());
        // Checks the change on the server: the new password works and the old one no longer does.
        assertTrue(logsIn(phone, "new123"));
        assertFalse(logsIn(phone, "abc1234"));
    }
}
