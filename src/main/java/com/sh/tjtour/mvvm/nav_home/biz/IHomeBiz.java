/*
 * Declares what a home screen must hand out so other code can fill it: the banner, the weather
 * icon and text, two grids, and the scrolling notice bar.
 */
package com.sh.tjtour.mvvm.nav_home.biz;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.base.IMyBaseBiz;
import com.sh.tjtour.widget.MarqueeTextView;
import com.youth.banner.Banner;

public interface IHomeBiz extends IMyBaseBiz {

    Banner getBanner();

    /**
     * 天气小图标.
     */
    ImageView getWeatherIv();

    /**
     * 天气简单描述.
     */
    TextView getWeatherTv();

    GridView getGridView();

    NoScrollGridView getBottomGv();

    /**
     * 消息通知栏.
     */
    MarqueeTextView getMarqueeTextView();
}
