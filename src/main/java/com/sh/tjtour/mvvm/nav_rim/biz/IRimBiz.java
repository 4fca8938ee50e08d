/*
 * Exposes the nearby-info screen's five lists, its pull-to-refresh layout and its AMap through
 * getters, so code given only this interface can reach them.
 */
package com.sh.tjtour.mvvm.nav_rim.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.base.IMyBaseBiz;

public interface IRimBiz extends IMyBaseBiz {
    RecyclerView getTypeRv();

    RecyclerView getTypeBRv();

    RecyclerView getScenicRv();

    RecyclerView getHotelRv();

    RecyclerView getOtherRv();

    SmartRefreshLayout getRefreshLayout();

    AMap getMap();
}
