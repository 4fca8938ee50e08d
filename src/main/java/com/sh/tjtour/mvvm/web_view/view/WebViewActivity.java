/*
 * Hosts a web page inside an AgentWeb view. initView reads the url and a title-bar flag from
 * PRouter, then passes itself to WebViewVm as the IWebViewBiz that supplies the activity,
 * container layouts, url and loading view. The view model builds the web view into the bound
 * layout. This activity forwards key presses, pause, resume, destroy and activity results to it. A
 * result with request code 1000 and RESULT_OK reloads the page; 1000 is the code WebViewVm uses
 * when JavaScript opens login.
 */
package com.sh.tjtour.mvvm.web_view.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.share.SharePopup;
import com.sh.tjtour.mvvm.web_view.biz.IWebViewBiz;
import com.sh.tjtour.mvvm.web_view.vm.WebViewVm;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.wang.avi.AVLoadingIndicatorView;

public class WebViewActivity extends MyBaseActivity implements IWebViewBiz {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    private WebViewVm vm;

    private String url;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The if below unboxes this Boolean, so a null value for the key would throw
        // NullPointerException there.
        Boolean showTitleBar = PRouter.getBoolean("showTitleBar");
        url = PRouter.getString("url");
        if(showTitleBar){
            setTitle(PRouter.getString("title"));
        }else {
            hideTitleBar();
        }
        // The view model is created after url is read because initAgentWeb calls getUrl and
        // getLayout on this activity to build and load the page.
        vm = new WebViewVm(this);
        vm.initLocation();
        vm.initAgentWeb();
    }

    @Override
    public void toActivity(Object... obj) {

    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public LinearLayout getLayout() {
        return layout;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public AVLoadingIndicatorView getLoadingView() {
        return loadingView;
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, for example to go back in page history. The activity's
        // default handling runs only if AgentWeb does not consume it. This needs vm and its
        // AgentWeb to exist already.
        return vm.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // These lifecycle callbacks can run without a view model or AgentWeb having been created,
        // so each web lifecycle call is guarded by the same checks.
        if (vm != null && vm.mAgentWeb != null) {
            vm.mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (vm != null && vm.mAgentWeb != null) {
            vm.mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (vm != null && vm.mAgentWeb != null) {
            vm.mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ / QZone share results are passed to the share listener
        if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, SharePopup.mShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code WebViewVm passes when opening LoginActivity. After a successful
        // login the page reloads, so it can fetch the new state, for example through getToken.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            vm.mAgentWeb.getWebCreator().getWebView().reload();
        }
    }

}
