/*
 * Exercises the Mine tab and the screens behind settings against StubServer. It covers login-gated
 * rows, nickname change, avatar upload through permission, picker and crop, cache clearing, policy
 * pages, logout, the two-step phone change, and account write-off. Static helpers call the
 * server's API directly over OkHttp to register a random user and store its token and profile in
 * SPUtils before the app launches, so most tests run as a fresh logged-in user. UI helpers idle
 * the main looper before clicking and wait for a named activity to reach the front. They also read
 * started intents through the activity shadow, so the driver does not follow them.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.change_phone.view.ChangePhoneActivity;
import com.sh.tjtour.mvvm.set.view.SetActivity;
import com.sh.tjtour.mvvm.set.vm.SetVm;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.stubserver.StubServer;
import com.sh.tjtour.utils.MD5;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Mine tab, settings, change phone and write-off, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Set by mineTab to the MainActivity in front.
     */
    private Activity main;
    /**
     * The Mine tab's root view, two parents above loginLayout; set by mineTab and used for all
     * later lookups on that tab.
     */
    private View mine;

    @Before
    public void agreed() {
        // Every test starts past the privacy agreement, so launch reaches MainActivity.
        SPUtils.getInstance().put("agree", true);
    }

    /**
     * Blocking request. Relative paths are prefixed with Constant.BASE_URL, and absolute URLs,
     * such as a stored avatar, are used as given. A json body makes it a POST, no body leaves a
     * GET, and a non-null token goes in a token header.
     */
    static byte[] fetch(String url, String json, String token) throws Exception {
        AppDriver.startServer();
        Request.Builder b = new Request.Builder().url(url.startsWith("http") ? url : Constant.BASE_URL + url);
        if (token != null) b.header("token", token);
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Reads the whole body; try-with-resources closes the response afterwards.
            return r.body().bytes();
        }
    }

    static JsonObject api(String path, String token, String... keyValues) throws Exception {
        JsonObject body = new JsonObject();
        // Arguments are key, value pairs: ("phone", p, "password", h) gives
        // {"phone":p,"password":h}, and an odd count throws at the missing value.
        for (int i = 0; i < keyValues.length; i += 2) body.addProperty(keyValues[i], keyValues[i + 1]);
        // With no pairs no body is sent, so fetch issues a GET.
        String json = keyValues.length == 0 ? null : body.toString();
        return new JsonParser().parse(new String(fetch(path, json, token), "UTF-8")).getAsJsonObject();
    }

    static String login(String phone) throws Exception {
        // Logs in with the MD5 of 123456, the password newUser registers.
        JsonObject res = api(UrlConstant.LOGIN_BY_ACCOUNT, null, "phone", phone, "password", MD5.getMD5("123456"));
        // Null when the reply has no data, which the phone-change test uses to show that the old
        // phone no longer logs in.
        return res.has("data") ? res.getAsJsonObject("data").get("token").getAsString() : null;
    }

    /** Registers a fresh user (so the seeded one stays as it is) and saves its session as a login does. */
    static String newUser() throws Exception {
        String phone = randomPhone();
        // Requests a code first so that StubServer.lastCode holds one for this phone when
        // registering.
        api(UrlConstant.GET_PHONE_CODE + phone, null);
        api(UrlConstant.REGISTER_PHONE, null, "phone", phone, "captcha", StubServer.lastCode(phone), "password", MD5.getMD5("123456"));
        // Stores the token and profile under the keys MainScreenTest shows the app restores from,
        // so the app starts logged in as this user.
        SPUtils.getInstance().put("token", login(phone));
        JsonObject info = api(UrlConstant.USER_INFO, SPUtils.getInstance().getString("token")).getAsJsonObject("data");
        SPUtils.getInstance().put("user_phone", phone);
        SPUtils.getInstance().put("user_name", info.get("nickname").getAsString());
        SPUtils.getInstance().put("user_avatar", info.get("headPortrait").getAsString());
        return phone;
    }

    static String randomPhone() {
        // nextInt gives 0 to 99999999, zero-padded to eight digits: 4521 gives 13900004521, so the
        // result always has eleven digits.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    static String masked(String phone) {
        // For 13912345678 it gives 139****5678; it assumes an eleven-digit phone.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private void mineTab() {
        driver.launch();
        main = driver.runUntil(30000, () -> driver.front().getClass().getSimpleName().equals("MainActivity"));
        main.findViewById(R.id.mine).performClick();
        driver.run(200);
        mine = (View) main.findViewById(R.id.loginLayout).getParent().getParent();
    }

    /** Clicks once the looper has let ButterKnife's debouncer accept clicks again. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * Clicks, waits until an activity with this simple name is in front, and asserts the name so
     * that a wrong screen fails with both names shown.
     */
    private Activity open(View v, String screen) {
        click(v);
        Activity a = driver.runUntil(20000, () -> driver.front().getClass().getSimpleName().equals(screen));
        assertEquals(screen, a.getClass().getSimpleName());
        return a;
    }

    private Activity settings() {
        mineTab();
        return open(mine.findViewById(R.id.setIv), "SetActivity");
    }

    /** The shown view with this id in the top-most window (popups and dialogs included). */
    static View find(int id) {
        // Walks the windows from last to first and returns the first visible match, so a popup
        // over the activity wins over the activity's own view.
        for (int i = AppDriver.windows().size() - 1; i >= 0; i--) {
            View v = AppDriver.windows().get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id), id);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads android.R.id.message inside the latest toast's view; null if no toast was shown.
        return t == null ? null : text(t.getView(), android.R.id.message);
    }

    private void submitAndWaitToast(View button, String text) {
        // Reset first, so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        click(button);
        driver.runUntil(20000, () -> text.equals(toast()));
        assertEquals(text, toast());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The intent the activity started last, taken so that the driver does not follow it. */
    private static Intent started(Activity a) {
        // The for-result entry is taken and dropped; the plain started-activity entry is returned,
        // or null if nothing was started.
        shadowOf(a).getNextStartedActivityForResult();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mineTabLoggedOutShowsLoginPromptAndGatesRows() {
        mineTab();
        assertTrue(mine.findViewById(R.id.loginLayout).isShown());
        assertFalse(mine.findViewById(R.id.infoLayout).isShown());
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // While logged out, all four rows are listed in this order.
        assertEquals("[天气预报, 我的收藏, 咨询记录, 关于我们]", AppDriver.texts(rows).toString());
        // Waits for row 3's icon drawable to load before asserting it.
        driver.runUntil(20000, () -> ((ImageView) rows.getChildAt(3).findViewById(R.id.iconIv)).getDrawable() != null);
        assertNotNull(((ImageView) rows.getChildAt(3).findViewById(R.id.iconIv)).getDrawable());
        // Rows 1 and 2 need a login: each shows a toast and starts nothing.
        for (int i = 1; i <= 2; i++) {
            rows.getChildAt(i).performClick();
            assertEquals("请登录后操作", toast());
            assertNull(started(main));
        }
        // Rows 0 and 3 open web pages whose url extra is Constant.BASE_WEB joined with the page
        // path.
        rows.getChildAt(0).performClick();
        assertEquals(Constant.BASE_WEB + UrlConstant.WEATHER_VIEW, started(main).getStringExtra("url"));
        rows.getChildAt(3).performClick();
        assertEquals(Constant.BASE_WEB + UrlConstant.ABOUT_US_VIEW, started(main).getStringExtra("url"));
        // Settings while logged out starts LoginActivity instead of SetActivity.
        click(mine.findViewById(R.id.setIv));
        assertTrue(started(main).getComponent().getClassName().endsWith(".LoginActivity"));
        open(mine.findViewById(R.id.loginTv), "LoginActivity");
    }

    @Test
    public void mineTabLoggedInShowsUserAndOpensRows() throws Exception {
        String phone = newUser();
        mineTab();
        assertFalse(mine.findViewById(R.id.loginLayout).isShown());
        // The registered user's nickname is expected to be 游客 plus the phone's last four digits.
        assertEquals("游客" + phone.substring(7), text(mine, R.id.nameTv));
        assertEquals(masked(phone), text(mine, R.id.phoneTv));
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        rows.getChildAt(1).performClick();
        assertEquals(Constant.BASE_WEB + UrlConstant.MY_COLLECT, started(main).getStringExtra("url"));
        rows.getChildAt(2).performClick();
        assertEquals(Constant.BASE_WEB + UrlConstant.RECORD_LIST, started(main).getStringExtra("url"));
        open(mine.findViewById(R.id.setIv), "SetActivity");
    }

    @Test
    public void settingsShowProfileAndChangeNickname() throws Exception {
        String phone = newUser();
        Activity set = settings();
        assertEquals("V1.0.41", text(set, R.id.versionTv));
        assertEquals("游客" + phone.substring(7), text(set, R.id.nameTv));
        Activity name = open(set.findViewById(R.id.nameLayout), "ChangeNameActivity");
        assertEquals("游客" + phone.substring(7), text(name, R.id.nameEt));
        // A name of one space is refused with a toast, and the screen stays.
        type(name, R.id.nameEt, " ");
        click(name.findViewById(R.id.saveBtn));
        assertEquals("请输入昵称", toast());
        type(name, R.id.nameEt, "海河边");
        // Saving a valid name returns to SetActivity, which shows the new name.
        open(name.findViewById(R.id.saveBtn), "SetActivity");
        assertEquals("海河边", text(set, R.id.nameTv));
        assertEquals("海河边", OperatorHelper.getInstance().getNickName());
        // The server's profile holds the new name too, read with a fresh login.
        assertEquals("海河边", api(UrlConstant.USER_INFO, login(phone)).getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void changeAvatarAsksPermissionCropsUploadsAndRefreshesProfile() throws Exception {
        newUser();
        Activity set = settings();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has one; Robolectric starts without
        // All-files access is set to errored, so choosing an avatar must first send the user to
        // the system access page.
        shadowOf(set.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                set.getApplicationInfo().uid, set.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(set.findViewById(R.id.avatarIv));
        // Confirms the dialog shown before the access page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent access = started(set);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        // Camera is granted before the access page returns, so the flow can go on to the picker
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(set).receiveResult(access, Activity.RESULT_OK, null);
        // The popup that follows starts the picker through btn_confirm.
        find(R.id.btn_confirm).performClick();
        Intent pick = started(set);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Answers the picker with a fixed media Uri, which must be passed on as the crop request's
        // data.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = started(set);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
        // A 150 by 120 bitmap returned as the crop's data extra.
        Bitmap cropped = Bitmap.createBitmap(150, 120, Bitmap.Config.ARGB_8888);
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The stored avatar url changes to one under /avatar/ once the upload and the profile
        // refresh are done.
        driver.runUntil(20000, () -> SPUtils.getInstance().getString("user_avatar").contains("/avatar/"));
        String avatar = SPUtils.getInstance().getString("user_avatar");
        assertTrue(avatar, avatar.contains("/avatar/"));
        assertEquals(avatar, OperatorHelper.getInstance().getAvatar());
        // Downloads the uploaded file by its absolute url.
        byte[] uploaded = fetch(avatar, null, null);
        boolean savedThenUploaded = false;
        // Some .png in external storage must match the uploaded bytes exactly, so the crop was
        // written there and that same file was sent.
        for (File f : Environment.getExternalStorageDirectory().listFiles()) {
            savedThenUploaded |= f.getName().endsWith(".png") && Arrays.equals(Files.readAllBytes(f.toPath()), uploaded);
        }
        assertTrue(savedThenUploaded);
    }

    /** Back from the system page where all-files access was just granted returns "cancelled"; the picker follows. */
    @Test
    public void accessGrantedOnSystemPageLeadsToPicker() throws Exception {
        newUser();
        Activity set = settings();
        AppOpsManager ops = set.getSystemService(AppOpsManager.class);
        int uid = set.getApplicationInfo().uid;
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, set.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(set.findViewById(R.id.avatarIv));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent access = started(set);
        // Access becomes allowed while the user is on the system page, yet the page returns
        // cancelled below.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, set.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(set).receiveResult(access, Activity.RESULT_CANCELED, null);
        assertNotNull(find(R.id.btn_confirm));
    }

    @Test
    public void uploadRefreshesProfileOnlyOnSuccessStatus() throws Exception {
        newUser();
        SetActivity set = (SetActivity) settings();
        // A three-byte file, not a real image.
        File file = new File(set.getCacheDir(), "a.png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        OperatorHelper.getInstance().setToken("expired"); // the server answers status 0
        ShadowToast.reset();
        // Opens the loading dialog, which the upload must close even when the status is not
        // success.
        set.showLoading();
        new SetVm(set).uploadAvatar(file.getPath());
        // Waits for the upload to close that dialog.
        driver.runUntil(20000, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        driver.run(1000);
        assertNull(toast()); // no profile request followed
        // A missing file fails the upload itself and shows the failure toast.
        new SetVm(set).uploadAvatar(new File(set.getCacheDir(), "missing.png").getPath());
        driver.runUntil(20000, () -> toast() != null);
        assertTrue(toast(), toast().startsWith("文件上传失败"));
    }

    @Test
    public void clearCachePolicyPagesAndLogout() throws Exception {
        newUser();
        Activity set = settings();
        // A file under cache/WebView that must be gone after clearing.
        File cache = new File(set.getCacheDir(), "WebView/page.bin");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[]{1});
        click(set.findViewById(R.id.clearDataLayout));
        // A confirm popup asks first, and agreeTv confirms it.
        assertEquals("是否清除缓存数据?", text(find(R.id.contentTv), R.id.contentTv));
        find(R.id.agreeTv).performClick();
        driver.runUntil(20000, () -> "清除成功".equals(toast()));
        assertEquals("清除成功", toast());
        assertFalse(cache.exists());

        // Three policy rows; each opens WebViewActivity with its title shown and its url set to
        // Constant.BASE_WEB + POLICY + its id.
        int[] rows = {R.id.yszcLayout, R.id.fwxyLayout, R.id.mzsmLayout};
        String[] titles = {"隐私政策", "服务协议", "免责声明"};
        String[] ids = {"yszc", "fwxy", "mzsm"};
        for (int i = 0; i < 3; i++) {
            Activity web = open(set.findViewById(rows[i]), "WebViewActivity");
            assertTrue(AppDriver.texts(web.getWindow().getDecorView()).contains(titles[i]));
            assertEquals(Constant.BASE_WEB + UrlConstant.POLICY + ids[i], web.getIntent().getStringExtra("url"));
            // Closed before the next row is tapped, so open() finds the new WebViewActivity in
            // front.
            web.finish();
            driver.run(100);
        }

        // Logout returns to MainActivity.
        open(set.findViewById(R.id.logoutBtn), "MainActivity");
        driver.stack.get(0).pause().resume(); // Android resumes the screen that is on top again
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(OperatorHelper.getInstance().isLogin());
        // After the resume, the Mine tab shows the login prompt again.
        assertTrue(mine.findViewById(R.id.loginLayout).isShown());
    }

    private Activity verifyPhone(String phone) {
        // Goes through settings, safety settings and the status row to a popup titled for the
        // phone change, whose agree button opens the verify screen.
        Activity safe = open(settings().findViewById(R.id.safeSetLayout), "SafeSetActivity");
        click(safe.findViewById(R.id.statusTv));
        assertEquals("更换手机号", text(find(R.id.titleTv), R.id.titleTv));
        Activity verify = open(find(R.id.agreeTv), "VerifyPhoneActivity");
        click(verify.findViewById(R.id.sendCodeBtn));
        // Waits until the server has issued a code for the current phone.
        driver.runUntil(20000, () -> StubServer.lastCode(phone) != null);
        return verify;
    }

    private void sendCode(Activity change, String phone) {
        type(change, R.id.phoneEt, phone);
        click(change.findViewById(R.id.sendCodeBtn));
        driver.runUntil(20000, () -> StubServer.lastCode(phone) != null);
        // Types the code the server issued for this new phone.
        type(change, R.id.codeEt, StubServer.lastCode(phone));
    }

    @Test
    public void changePhoneThroughVerifyAndTicket() throws Exception {
        String phone = newUser();
        Activity verify = verifyPhone(phone);
        // The verify screen names the current phone in masked form.
        assertTrue(text(verify, R.id.phoneInfoTv).contains(masked(phone)));
        type(verify, R.id.codeEt, StubServer.lastCode(phone));
        Activity change = open(verify.findViewById(R.id.nextBtn), "ChangePhoneActivity");
        String phone2 = randomPhone();
        sendCode(change, phone2);
        // A valid code for phone2 finishes the change screen with RESULT_OK and lands on
        // SafeSetActivity, with the verify screen finishing too.
        open(change.findViewById(R.id.submitBtn), "SafeSetActivity");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(verify.isFinishing());
        assertEquals(phone2, SPUtils.getInstance().getString("user_phone"));
        assertEquals(phone2, OperatorHelper.getInstance().getOriginalPhoneNumber());
        // The server now logs in phone2 and refuses the old phone.
        assertNotNull(login(phone2));
        assertNull(login(phone));
    }

    @Test
    public void serverChecksCodeAndTicketOfPhoneChange() throws Exception {
        String phone = newUser();
        Activity verify = verifyPhone(phone);
        // A wrong code keeps the verify screen open and toasts the server's error.
        type(verify, R.id.codeEt, "x");
        submitAndWaitToast(verify.findViewById(R.id.nextBtn), "验证码错误");
        type(verify, R.id.codeEt, StubServer.lastCode(phone));
        Activity change = open(verify.findViewById(R.id.nextBtn), "ChangePhoneActivity");
        // An already registered phone and a fresh phone with a wrong code each get their own
        // toast; 13800000000 is the account the login tests use.
        String[][] tries = {{"13800000000", "该手机号已注册"}, {randomPhone(), "验证码错误"}};
        for (String[] t : tries) {
            type(change, R.id.phoneEt, t[0]);
            type(change, R.id.codeEt, "000000");
            submitAndWaitToast(change.findViewById(R.id.submitBtn), t[1]);
        }
        String other = randomPhone(); // the ticket is used up by another change
        api(UrlConstant.GET_PHONE_CODE + other, null);
        // Spends the change screen's ticket through the API, so its next submit with a valid code
        // must be refused.
        api(UrlConstant.CHANGE_PHONE, null, "phone", other, "captcha", StubServer.lastCode(other),
                "ticket", ((ChangePhoneActivity) change).getTicket());
        sendCode(change, randomPhone());
        submitAndWaitToast(change.findViewById(R.id.submitBtn), "验证已失效，请重新验证");
        // The screen stays open after the refusal.
        assertFalse(change.isFinishing());
    }

    @Test
    public void writeOffShowsPhoneLinksServiceCentreAndDialsWhenAllowed() throws Exception {
        String phone = newUser();
        Activity off = open(settings().findViewById(R.id.writeOffLayout), "WriteOffActivity");
        assertEquals("将" + masked(phone) + "绑定的账号注销", text(off, R.id.phoneTv));
        TextView tip = off.findViewById(R.id.tipTv);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        assertEquals(Constant.BASE_WEB + UrlConstant.SERVICES_CENTER, started(off).getStringExtra("url"));
        // Without CALL_PHONE, confirming starts nothing; with it, an ACTION_CALL intent to the
        // shown number is started.
        for (boolean granted : new boolean[]{false, true}) {
            if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            click(off.findViewById(R.id.submitBtn));
            assertEquals("010-55550100", text(find(R.id.contentTv), R.id.contentTv));
            find(R.id.agreeTv).performClick();
            Intent call = started(off);
            // call is null when nothing was started, so its data is read only when present.
            assertEquals(granted ? "tel:010-55550100" : null, call == null ? null : call.getData().toString());
            // Short-circuits when not granted, so a null call is never dereferenced.
            assertTrue(!granted || Intent.ACTION_CALL.equals(call.getAction()));
        }
    }
}
