/*
 * Shows the home screen: a banner, a weather icon and temperature, a scrolling notice line, a menu
 * grid and a bottom navigation grid. The fragment hands its bound views to HomeVm through the
 * IHomeBiz getters, and HomeVm fills them from network responses and wires the grid clicks. The
 * fragment itself handles clicks on the search bar, the weather views and the notice by opening
 * WebViewActivity with a page URL. The notice click depends on HomeVm.newsModel, which is only set
 * once the notice request returns at least one record.
 */
package com.sh.tjtour.mvvm.nav_home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cdbhe.plib.base.BaseFragment;
import com.cdbhe.plib.router.PRouter;
import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.R;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.nav_home.biz.IHomeBiz;
import com.sh.tjtour.mvvm.nav_home.vm.HomeVm;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.widget.MarqueeTextView;
import com.youth.banner.Banner;

public class HomeFragment extends BaseFragment implements IHomeBiz {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.weatherIv)
    ImageView weatherIv;
    @BindView(R.id.weatherTv)
    TextView weatherTv;

    private HomeVm vm;

    // 轮播公告
    @BindView(R.id.marqueeTv)
    MarqueeTextView marqueeTv;

    // 导航
    @BindView(R.id.homeGv)
    NoScrollGridView homeGv;

    @BindView(R.id.bottomGv)
    NoScrollGridView bottomGv;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initBindInject(Object o, View view) {
        ButterKnife.bind(o, view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // HomeVm.init reads the banner and both grids through the getters straight away, so the
        // views must already be bound when this runs.
        vm = new HomeVm(this);
        vm.init();
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @OnClick({R.id.searchV, R.id.weatherTv, R.id.weatherIv, R.id.marqueeTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchV:
                PRouter.getInstance()
                        .withString("url", Constant.BASE_WEB + UrlConstant.SEARCH_VIEW)
                        .navigation(getActivity(), WebViewActivity.class);
                break;
            // Both weather views fall through to the same weather page.
            case R.id.weatherTv:
            case R.id.weatherIv:
                PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.WEATHER_VIEW)
                        .navigation(getActivity(), WebViewActivity.class);
                break;
            case R.id.marqueeTv:
                // Before the notice response arrives, or when it had no records, newsModel is null
                // and the click does nothing.
                if (vm.newsModel != null) {
                    PRouter.getInstance()
                            .withString("url", Constant.BASE_WEB + UrlConstant.NEWS_DETAIL + vm.newsModel.getContentId())
                            .navigation(getActivity(), WebViewActivity.class);
                }
                break;
        }
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public ImageView getWeatherIv() {
        return weatherIv;
    }

    @Override
    public TextView getWeatherTv() {
        return weatherTv;
    }

    @Override
    public GridView getGridView() {
        return homeGv;
    }

    @Override
    public MarqueeTextView getMarqueeTextView() {
        return marqueeTv;
    }

    @Override
    public NoScrollGridView getBottomGv() {
        return bottomGv;
    }

    @Override
    public void onDestroy() {
        // Stops the marquee scroll before the fragment is destroyed; the field is then nulled so
        // later code cannot reach the old view.
        if (marqueeTv != null) {
            marqueeTv.stopScroll();
        }
        marqueeTv = null;
        super.onDestroy();
    }
}
