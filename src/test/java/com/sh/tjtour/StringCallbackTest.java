/*
 * Exercises StringCallback with three requests in a row: a version request that succeeds, a login
 * for an unknown phone that the server refuses, and a request to an unreachable port. The
 * callback's loading hooks count the finished requests, and onStringRes keeps the body it
 * receives. Each step waits until the count goes up by one before checking the body and the toast.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.base.IMyBaseBiz;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StringCallback against the stand-in server: status 1 hands the body on, others toast the message, errors toast. */
@RunWith(RobolectricTestRunner.class)
public class StringCallbackTest extends AppTestBase {
    /**
     * Counts closeLoading calls; each finished request raises it by one, so the test waits on 1, 2
     * and then 3.
     */
    private int closed;
    /**
     * Keeps the last body handed to onStringRes; it is reset to null before the failing cases so
     * that they can show nothing was passed on.
     */
    private String got;
    private final StringCallback callback = new StringCallback(new IMyBaseBiz() {
        public void toActivity(Object... parms) { }
        public void showLoading() { }
        public void closeLoading() { closed++; }
        public Activity getActivity() { return null; }
    }) {
        @Override
        public void onStringRes(String res) {
            got = res;
        }
    };

    @Test
    public void successHandsOnBodyFailureAndErrorToast() {
        AppDriver.startServer();
        RetrofitClient.getInstance().get(UrlConstant.APP_VERSION).execute(callback);
        driver.runUntil(30000, () -> closed == 1);
        // The version body must start with status 1 and carry interiorVersion 42.
        assertTrue(got, got.startsWith("{\"status\":1") && got.contains("\"interiorVersion\":42"));
        got = null;
        RetrofitClient.getInstance().post(UrlConstant.LOGIN_BY_ACCOUNT)
                .params(ParamHelper.getInstance().add("phone", "13900000000").add("password", "x").get()).execute(callback);
        driver.runUntil(30000, () -> closed == 2);
        assertNull(got);
        // A status other than 1 shows the server's message as a toast instead of passing the body
        // on.
        assertEquals("[用户不存在]", toast());
        // Port 1 on localhost is expected to refuse the connection, which must lead to the
        // network-error toast.
        RetrofitClient.getInstance().get("http://localhost:1/" + UrlConstant.APP_VERSION).execute(callback);
        driver.runUntil(30000, () -> closed == 3);
        assertNull(got);
        assertTrue(toast(), toast().startsWith("[网络异常："));
    }
}
