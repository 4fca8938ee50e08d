/*
 * View contract for the destination screen. The view model gets the weather views, banners, grid,
 * the three lists and the refresh layout only through these getters, and DestinationFragment
 * returns its bound widgets.
 */
package com.sh.tjtour.mvvm.nav_destination.biz;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.base.IMyBaseBiz;
import com.youth.banner.Banner;

public interface IDestinationBiz extends IMyBaseBiz {

  ImageView getWeatherIv();

  TextView getWeatherTv();

  ImageView getVideoIv();

  Banner getBanner();

  NoScrollGridView getNavGv();

  RecyclerView getNoticeRv();

  RecyclerView getVRRv();

  RecyclerView getPathRv();

  Banner getHotBanner();

  ImageView getCenterIv();

  SmartRefreshLayout getRefreshLayout();

  Banner getBottomBanner();
}
