/*
 * Gives web view screen logic a URL string, two LinearLayouts and a loading indicator view.
 */
package com.sh.tjtour.mvvm.web_view.biz;

import android.widget.LinearLayout;

import com.sh.tjtour.base.IMyBaseBiz;
import com.wang.avi.AVLoadingIndicatorView;

public interface IWebViewBiz extends IMyBaseBiz {
    String getUrl();

    LinearLayout getLayout();

    LinearLayout getRootView();

    AVLoadingIndicatorView getLoadingView();
}
