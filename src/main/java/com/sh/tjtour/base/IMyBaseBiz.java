package com.sh.tjtour.base;

import android.app.Activity;

/**
 * Callbacks a screen offers: navigation, loading indicator, and its activity.
 */
public interface IMyBaseBiz {
    void toActivity(Object... parms);

    void showLoading();

    void closeLoading();

    Activity getActivity();
}
