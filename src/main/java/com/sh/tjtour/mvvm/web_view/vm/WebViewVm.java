/*
 * Builds and drives the AgentWeb page for an IWebViewBiz host. initAgentWeb attaches the web view
 * to the host's layout, loads the host's url and registers AndroidInterface under the JavaScript
 * name "android". Progress reaching 100 hides the host's loading view. initLocation makes AMap
 * location updates write latitude and longitude into OperatorHelper, where getLatLon and
 * toNavigation read them back. JavaScript calls arrive off the UI thread, so view and WebView work
 * is posted with runOnUiThread.
 */
package com.sh.tjtour.mvvm.web_view.vm;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cdbhe.plib.router.PRouter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.sh.tjtour.R;
import com.sh.tjtour.common.share.SharePopup;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.login.view.LoginActivity;
import com.sh.tjtour.mvvm.web_view.biz.IWebViewBiz;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.AMapLocationUtil;

import java.util.concurrent.FutureTask;

public class WebViewVm {
    private IWebViewBiz biz;
    /**
     * Public so the host can forward lifecycle events and reload the page; it stays null until
     * initAgentWeb has run.
     */
    public AgentWeb mAgentWeb;

    AMapLocationUtil aMapLocationUtil;


    public WebViewVm(IWebViewBiz biz) {
        this.biz = biz;
    }


    public void initLocation() {
        // Each fix is stored in OperatorHelper rather than in this object. getLatLon and
        // toNavigation then read the latest values, or whatever OperatorHelper held before the
        // first fix.
        aMapLocationUtil = new AMapLocationUtil(biz.getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                OperatorHelper.getInstance().setLat(aMapLocation.getLatitude());
                OperatorHelper.getInstance().setLon(aMapLocation.getLongitude());
            }
        });
    }

    public void initAgentWeb() {
        mAgentWeb = AgentWeb.with(biz.getActivity())//传入Activity
                .setAgentWebParent(biz.getLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(biz.getUrl());

        // Pages call these methods through the object named android. Only methods marked
        // @JavascriptInterface are reachable from script.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());


    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Delegates to AgentWeb on every key press of the host, so initAgentWeb must have run
        // first.
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Created as a field initializer so it already exists when initAgentWeb passes it to the
     * builder.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // On a finished load the spinner is hidden. Any exception from the host, such as a
            // null loading view, is only logged, so it does not propagate into the WebView
            // callback.
            if (newProgress == 100) {
                try {
                    biz.getLoadingView().setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public void showShare(String title, String content, String url, String img) {
        // The popup is shown anchored to the host's root view. SharePopup takes img before url.
        new SharePopup(biz.getActivity(), title, content, img, url).showPopupWindow(biz.getRootView());
    }


    /**
     * 与JavaScript交互
     */
    private class AndroidInterface {

        @JavascriptInterface
        public void openLoginAction() {
            // Request code 1000 comes back to the host's onActivityResult, which reloads the page
            // after a successful login.
            PRouter.getInstance().navigation(biz.getActivity(), LoginActivity.class, 1000);
        }

        /**
         * Only the app's own pages (under Constant.BASE_URL) get the token. The page's address is
         * read on the UI thread, as WebView requires; JavaScript calls arrive on another thread.
         */
        @JavascriptInterface
        public String getToken() {
            FutureTask<String> page = new FutureTask<>(() -> mAgentWeb.getWebCreator().getWebView().getUrl());
            biz.getActivity().runOnUiThread(page);
            try {
                // get() blocks this JavaScript thread until the UI thread has read the url. For
                // example, a page under Constant.BASE_URL receives the token, while another page
                // or a null url receives an empty string.
                String url = page.get();
                return url != null && url.startsWith(Constant.BASE_URL) ? OperatorHelper.getInstance().getToken() : "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public String getLatLon() {
            // Returned as "lat,lon" from the values initLocation last stored.
            return (OperatorHelper.getInstance().getLat() + "," + OperatorHelper.getInstance().getLon());
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // Whatever url the page passes goes to the system as an ACTION_VIEW intent.
            // startActivity throws ActivityNotFoundException if no app can open it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            biz.getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void exit() {
            // Finishes the host activity.
            biz.getActivity().finish();
        }


        @JavascriptInterface
        public void share(String title, String content, String url, String img) {
            // Posted to the UI thread because building and showing the popup touches views, which
            // the JavaScript thread may not do.
            biz.getActivity().runOnUiThread(() -> showShare(title, content, url, img));

        }


        /**
         * Starts navigation from the stored current position to lat/lon. If the AMap app package
         * is not installed, AMap's web route opens in a browser; otherwise the app's navi scheme
         * is used. The web route writes each point as lon,lat, while the app scheme takes lat and
         * lon as separate parameters.
         */
        private void toNavigation(double lat, double lon) {
            String appName = biz.getActivity().getString(R.string.app_name);
            if (!AMapLocationUtil.isInstallApk(biz.getActivity(), "com.autonavi.minimap")) {
                // 跳转打开网页版的高德地图
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://uri.amap.com/navigation?from=" + OperatorHelper.getInstance().getLon() + "," + OperatorHelper.getInstance().getLat() + ",startpoint&to=" + lon + "," + lat + ",endpoint&mode=car&src=" + appName);
                intent1.setData(content_url);
                biz.getActivity().startActivity(intent1);
                // Returning here keeps the app intent below from also being started.
                return;
            }
            Intent intent = new Intent();
            Uri amapUri = Uri.parse("androidamap://navi?sourceApplication=" + appName + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2");
            intent.setData(amapUri);
            biz.getActivity().startActivity(intent);
        }
    }
}
