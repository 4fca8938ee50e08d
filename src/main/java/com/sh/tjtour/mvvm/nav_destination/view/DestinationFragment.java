/*
 * Destination tab fragment. It binds its widgets with ButterKnife, then hands itself to
 * DestinationVm as an IDestinationBiz so the view model can fill banners, lists and weather
 * through the getters. onClick uses state held by the view model (centerBanner, videoModel,
 * noticeType) to switch the notice list or to open WebViewActivity through PRouter. That activity
 * gets a url built from Constant.BASE_WEB and a UrlConstant path.
 */
package com.sh.tjtour.mvvm.nav_destination.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cdbhe.plib.base.BaseFragment;
import com.cdbhe.plib.router.PRouter;
import com.cdbhe.plib.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.R;
import com.sh.tjtour.event.EventManager;
import com.sh.tjtour.event.EventMessage;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.nav_destination.biz.IDestinationBiz;
import com.sh.tjtour.mvvm.nav_destination.vm.DestinationVm;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.youth.banner.Banner;

public class DestinationFragment extends BaseFragment implements IDestinationBiz {

  @BindView(R.id.weatherIv)
  ImageView weatherIv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.weatherTv)
  TextView weatherTv;
  @BindView(R.id.videoIv)
  ImageView videoIv;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.navGv)
  NoScrollGridView navGv;
  @BindView(R.id.gfggBtn)
  Button gfggBtn;
  @BindView(R.id.hdzxBtn)
  Button hdzxBtn;
  @BindView(R.id.noticeRv)
  RecyclerView noticeRv;
  @BindView(R.id.vrRv)
  RecyclerView vrRv;
  @BindView(R.id.pathRv)
  RecyclerView pathRv;
  @BindView(R.id.hotBanner)
  Banner hotBanner;
  @BindView(R.id.centerIv)
  ImageView centerIv;
  @BindView(R.id.bottomBanner)
  Banner bottomBanner;

  /**
   * Created in init with this fragment as its view contract; onClick reads its centerBanner and
   * videoModel and writes noticeType.
   */
  private DestinationVm vm;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_destination;
  }

  @Override
  public void initBindInject(Object target, View view) {
    // Binds every @BindView field and the @OnClick handler to the inflated view; the getters
    // return null until this has run.
    ButterKnife.bind(target, view);
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // hdzxBtn is used here, so binding must already be done. The tab is marked selected before
    // vm.init, so its highlight is set before the first load.
    vm = new DestinationVm(this);
    hdzxBtn.setSelected(true);
    vm.init();
  }

  @Override
  public void toActivity(Object... params) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void closeLoading() {

  }

  /**
   * All 22 listed ids have a case in the switch, so any id added here needs its own case, or the
   * tap does nothing.
   */
  @OnClick({
      R.id.moreBctjTv,
      R.id.moreBcdtTv,
      R.id.jtcxTv,
      R.id.centerIv,
      R.id.videoPlayIv,
      R.id.bcfmV,
      R.id.hdzxBtn,
      R.id.gfggBtn,
      R.id.weatherTv,
      R.id.hotelTv,
      R.id.shopTv,
      R.id.foodTv,
      R.id.hotV,
      R.id.moreVRTv,
      R.id.rwffV,
      R.id.msfqV,
      R.id.jqssdTv,
      R.id.morePathTv,
      R.id.lsdgV,
      R.id.searchV,
      R.id.weatherIv,
      R.id.moreVideoTv
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.centerIv:
        // Does nothing unless the view model holds a center banner with a non-empty link, so taps
        // before that data arrives are ignored.
        if(vm.centerBanner != null && vm.centerBanner.getInterlinkage() != null && vm.centerBanner.getInterlinkage().length() > 0) {
          // The "/service" link opens no page. It posts an event with code 1 and object 2 through
          // EventManager and returns.
          if(vm.centerBanner.getInterlinkage().equals("/service")) {
            EventMessage message = EventManager.getDefaultMessage();
            message.setCode(1);
            message.setObject(2);
            EventManager.sendMessage(message);
            return;
          }
          // By default the link is a path relative to Constant.BASE_WEB and the title bar is
          // hidden. When backRequired is exactly 1, the link is used as the full url and the title
          // bar is shown. For example, link "/a" with backRequired null gives BASE_WEB + "/a" with
          // no title bar. The null check runs before == 1 so Integer unboxing cannot throw.
          Boolean showTitleBar = false;
          String url = Constant.BASE_WEB + vm.centerBanner.getInterlinkage();
          if(vm.centerBanner.getBackRequired() != null && vm.centerBanner.getBackRequired() == 1) {
            showTitleBar = true;
            url = vm.centerBanner.getInterlinkage();
          }
          // Only this path passes a title and showTitleBar; the other cases send just the url.
          PRouter.getInstance().withString("title", "").withBoolean("showTitleBar", showTitleBar).withString("url",
              url).navigation(getActivity(), WebViewActivity.class);
        }
        break;

      // The two notice tabs work as a pair. Each sets noticeType (1 here, 0 for hdzxBtn), selects
      // itself, clears the other and only then calls requestNoticeList, so the request runs after
      // the type has changed.
      case R.id.gfggBtn:
        vm.noticeType = 1;
        hdzxBtn.setSelected(false);
        gfggBtn.setSelected(true);
        vm.requestNoticeList();
        break;
      case R.id.hdzxBtn:
        vm.noticeType = 0;
        hdzxBtn.setSelected(true);
        gfggBtn.setSelected(false);
        vm.requestNoticeList();
        break;
      // The cases from here on open WebViewActivity with only a url made of Constant.BASE_WEB plus
      // a UrlConstant path. moreBctjTv and hotV both lead to the HOME_HOT page.
      case R.id.moreBctjTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_HOT).navigation
            (getActivity(), WebViewActivity.class);
        break;
      case R.id.morePathTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.PATH_VIEW).navigation
            (getActivity(), WebViewActivity.class);
        break;
      case R.id.jtcxTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_JTCX).navigation
            (getActivity(), WebViewActivity.class);
        break;
      case R.id.jqssdTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_TOURIST).navigation
            (getActivity(), WebViewActivity.class);
        break;
      case R.id.moreBcdtTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_NOTICE_MORE)
            .navigation(getActivity(), WebViewActivity.class);
        break;
      case R.id.lsdgV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_LSDG_VIEW).navigation(getActivity(),
            WebViewActivity.class);
        break;
      case R.id.bcfmV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_BCFM_VIEW).navigation(getActivity(),
            WebViewActivity.class);
        break;
      case R.id.hotV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_HOT).navigation(getActivity(),
            WebViewActivity.class);
        break;
      case R.id.rwffV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_RWFF_VIEW).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.msfqV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_MSFQ_VIEW).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.videoPlayIv:
        // With a video model, dataSourceType 1 opens VR_DETAIL and 2 opens FIVE_DETAIL, each with
        // videoId appended; any other type opens nothing. Without a model the tap falls back to
        // FIVE_G_VIEW, the same page as moreVideoTv and moreVRTv.
        if(vm.videoModel != null) {
          if(vm.videoModel.getDataSourceType() == 1) {
            PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.VR_DETAIL + vm.videoModel.getVideoId()).navigation(
                getActivity(), WebViewActivity.class);
          } else if(vm.videoModel.getDataSourceType() == 2) {
            PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.FIVE_DETAIL + vm.videoModel.getVideoId()).navigation(
                getActivity(), WebViewActivity.class);
          }
        } else {
          PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.FIVE_G_VIEW).navigation(
              getActivity(), WebViewActivity.class);
        }
        break;
      case R.id.weatherTv:
      case R.id.weatherIv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.WEATHER_VIEW).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.moreVideoTv:
      case R.id.moreVRTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.FIVE_G_VIEW).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.shopTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_SHOP).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.foodTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_FOOD).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.hotelTv:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.HOME_HOTEL).navigation(
            getActivity(), WebViewActivity.class);
        break;
      case R.id.searchV:
        PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.SEARCH_VIEW).navigation(
            getActivity(), WebViewActivity.class);
        break;
    }
  }

  /**
   * Each getter returns its bound field as it is, so it yields null if called before binding.
   */
  @Override
  public ImageView getWeatherIv() {
    return this.weatherIv;
  }

  @Override
  public TextView getWeatherTv() {
    return this.weatherTv;
  }

  @Override
  public Banner getBanner() {
    return this.banner;
  }

  @Override
  public NoScrollGridView getNavGv() {
    return this.navGv;
  }

  @Override
  public RecyclerView getNoticeRv() {
    return this.noticeRv;
  }

  @Override
  public RecyclerView getVRRv() {
    return this.vrRv;
  }

  @Override
  public RecyclerView getPathRv() {
    return this.pathRv;
  }

  @Override
  public Banner getHotBanner() {
    return this.hotBanner;
  }

  @Override
  public ImageView getCenterIv() {
    return this.centerIv;
  }

  @Override
  public ImageView getVideoIv() {
    return this.videoIv;
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return this.refreshLayout;
  }

  @Override
  public Banner getBottomBanner() {
    return this.bottomBanner;
  }

  /**
   * Only calls through to the base fragment; nothing is reloaded on resume.
   */
  @Override
  public void onResume() {
    super.onResume();
  }
}
