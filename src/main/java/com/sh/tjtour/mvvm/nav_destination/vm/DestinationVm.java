/*
 * Drives the destination tab: it binds each widget the IDestinationBiz host exposes to an adapter
 * backed by a list this class owns, then fills those lists from HTTP requests. init must run
 * before any request, because it creates the lists and adapters that every response handler
 * clears, refills and notifies. requestData fires all requests together, and each callback updates
 * only its own section, so they need no ordering among themselves. Taps on any section open
 * WebViewActivity through PRouter with a URL built from Constant.BASE_WEB plus the tapped item's
 * link or id.
 */
package com.sh.tjtour.mvvm.nav_destination.vm;


import com.bumptech.glide.Glide;
import com.cdbhe.plib.http.retrofit.ResCallback;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sh.tjtour.R;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.nav_destination.adapter.DestinationMenuAdapter;
import com.sh.tjtour.mvvm.nav_destination.adapter.HotAdapter;
import com.sh.tjtour.mvvm.nav_destination.adapter.MyBannerAdapter;
import com.sh.tjtour.mvvm.nav_destination.adapter.NoticeAdapter;
import com.sh.tjtour.mvvm.nav_destination.adapter.PathAdapter;
import com.sh.tjtour.mvvm.nav_destination.adapter.VRAdapter;
import com.sh.tjtour.mvvm.nav_destination.biz.IDestinationBiz;
import com.sh.tjtour.mvvm.nav_destination.model.HotResModel;
import com.sh.tjtour.mvvm.nav_destination.model.NoticeResModel;
import com.sh.tjtour.mvvm.nav_destination.model.PathResModel;
import com.sh.tjtour.mvvm.nav_destination.model.VideoResModel;
import com.sh.tjtour.mvvm.nav_home.model.BannerResModel;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;
import com.sh.tjtour.mvvm.nav_home.model.WeatherResModel;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.utils.RecyclerViewUtils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * View-model for the destination screen; it reaches every view and the Activity through the
 * IDestinationBiz passed to the constructor, so that host must be able to return those views when
 * init runs.
 */
public class DestinationVm {

    /**
     * Host of all widgets and the Activity; also passed to each StringCallback.
     */
    private IDestinationBiz iDestinationBiz;

    private ArrayList<BannerResModel.DataBean> topBannerList;
    private ArrayList<BannerResModel.DataBean> bottomBannerList;
    /**
     * Public so the host can read the first center banner once requestCenterBanner has loaded it;
     * stays null until a non-empty response arrives.
     */
    public BannerResModel.DataBean centerBanner;
    /**
     * First row of the video list, set by requestVideoList; null until a non-empty response
     * arrives.
     */
    public VideoResModel.DataBean.RowsBean videoModel;
    private ArrayList<HotResModel.DataBean.RowsBean> hotList;

    private MyBannerAdapter bannerAdapter;
    private MyBannerAdapter bottomBannerAdapter;
    private HotAdapter hotAdapter;
    private NoticeAdapter noticeAdapter;
    private VRAdapter vrAdapter;
    private PathAdapter pathAdapter;
    private DestinationMenuAdapter menuAdapter;

    private ArrayList<MenuResModel.DataBean> menuList;
    private ArrayList<NoticeResModel.DataBean.RowsBean> noticeList;
    private ArrayList<VideoResModel.DataBean.RowsBean> vrList;
    private ArrayList<PathResModel.DataBean.RowsBean> pathList;
    /**
     * Reset to 1 by the refresh listener; none of the requests in this class read it, as they all
     * send a fixed pageIndex of 1.
     */
    public int pageIndex = 1;
    /**
     * Chooses the notice column in requestNoticeList: 0 sends "activity_info", and any other value
     * sends "zwgg".
     */
    public int noticeType = 0;



    public DestinationVm(IDestinationBiz iDestinationBiz) {
        this.iDestinationBiz = iDestinationBiz;
    }


    /**
     * Every init step runs before requestData, because the response handlers write into lists and
     * notify adapters that only exist once these steps have created them.
     */
    public void  init(){
        initTopBanner();
        initBottomBanner();
        initGridView();
        initNoticeRv();
        initVRRv();
        initPathRv();
        initHotBanner();
        initRefreshLayout();
        requestData();
    }


    /**
     * Each call sends its own request and returns without waiting. A slow or failed section leaves
     * the others unaffected.
     */
    public void requestData(){
        requestWeather();
        requestTopBanner();
        requestMenuList();
        requestBottomBanner();
        requestCenterBanner();
        requestNoticeList();
        requestVRList();
        requestPathList();
        requestVideoList();
        requestHotBanner();
    }


    /**
     * Pull-to-refresh reloads every section; load-more is turned off, so the layout supports only
     * the refresh gesture.
     */
    private void initRefreshLayout(){
        iDestinationBiz.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                requestData();
                // Called right after requestData returns, from no response callback, so the
                // indicator closes without waiting for the reloaded data.
                refreshLayout.finishRefresh();
            }
        });
        iDestinationBiz.getRefreshLayout().setEnableLoadMore(false);
    }





    /**
     * Both the adapter and the click handler hold topBannerList itself, so later refills must
     * mutate this same instance rather than replace it.
     */
    private void initTopBanner(){
        //初始化顶部banner
        topBannerList=new ArrayList<>();
        bannerAdapter=new MyBannerAdapter(iDestinationBiz.getActivity(),topBannerList);
        // Indicator dots sit on the right and pages advance every 5000 ms.
        iDestinationBiz.getBanner().setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(iDestinationBiz.getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setLoopTime(5000)
                .start();
        // Items with a null or empty link ignore taps. By default the link is appended to BASE_WEB
        // and the page opens without a title bar; when backRequired is 1 the link is used as given
        // and the title bar is shown. For example, link "x" with backRequired null opens BASE_WEB
        // + "x" untitled, while backRequired 1 opens "x" with a title bar.
        bannerAdapter.setOnBannerListener(( o,  i) -> {
            if (topBannerList.get(i).getInterlinkage()!=null&&topBannerList.get(i).getInterlinkage().length()>0){
                String url =Constant.BASE_WEB+topBannerList.get(i).getInterlinkage();
                Boolean showTitleBar = false;
                if (topBannerList.get(i).getBackRequired()!=null&&topBannerList.get(i).getBackRequired()==1) {
                    url = topBannerList.get(i).getInterlinkage();
                    showTitleBar = true;
                }
                PRouter.getInstance().withString("title","")
                        .withBoolean("showTitleBar",showTitleBar)
                        .withString("url", url)
                        .navigation(iDestinationBiz.getActivity(), WebViewActivity.class);
            }
        });
    }


    /**
     * Same setup and tap rule as the top banner, but bound to bottomBannerList and the host's
     * bottom banner view.
     */
    private void initBottomBanner(){
        bottomBannerList=new ArrayList<>();
        bottomBannerAdapter=new MyBannerAdapter(iDestinationBiz.getActivity(),bottomBannerList);
        iDestinationBiz.getBottomBanner().setAdapter(bottomBannerAdapter)
                .setIndicator(new CircleIndicator(iDestinationBiz.getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setLoopTime(5000)
                .start();
        // Null or empty links ignore the tap; backRequired 1 switches from the BASE_WEB-prefixed
        // URL to the raw link with a title bar shown.
        bottomBannerAdapter.setOnBannerListener(( o,  i) -> {
            if (bottomBannerList.get(i).getInterlinkage()!=null&&bottomBannerList.get(i).getInterlinkage().length()>0){
                String url =Constant.BASE_WEB+bottomBannerList.get(i).getInterlinkage();
                Boolean showTitleBar = false;
                if (bottomBannerList.get(i).getBackRequired()!=null&&bottomBannerList.get(i).getBackRequired()==1) {
                    url = bottomBannerList.get(i).getInterlinkage();
                    showTitleBar = true;
                }
                PRouter.getInstance().withString("title","")
                        .withBoolean("showTitleBar",showTitleBar)
                        .withString("url", url)
                        .navigation(iDestinationBiz.getActivity(), WebViewActivity.class);
            }
        });
    }


    private void initGridView(){
        menuList=new ArrayList<>();
        menuAdapter=new DestinationMenuAdapter(menuList,iDestinationBiz.getActivity());
        iDestinationBiz.getNavGv().setAdapter(menuAdapter);

        // Every grid entry, including the appended "全部" entry whose link is
        // UrlConstant.ALL_SERVICE, opens BASE_WEB plus its link.
        iDestinationBiz.getNavGv().setOnItemClickListener((adapterView, view, i, l) -> PRouter.getInstance().withString("url",Constant.BASE_WEB+menuList.get(i).getInterlinkage())
                .navigation(iDestinationBiz.getActivity(), WebViewActivity.class));
    }



    private void initNoticeRv(){
        noticeList=new ArrayList<>();
        // Notices use the general recycler setup and the home notice item layout.
        noticeAdapter=new NoticeAdapter(R.layout.adapter_home_notice_item,noticeList);
        RecyclerViewUtils.initGeneralRecyclerView(iDestinationBiz.getNoticeRv(),noticeAdapter);

        // Detail URL is BASE_WEB + HOME_NOTICE_DETAIL + the tapped notice's contentId.
        noticeAdapter.setOnItemClickListener((adapter, view, i) -> PRouter.getInstance().withString("url",Constant.BASE_WEB+UrlConstant.HOME_NOTICE_DETAIL+noticeList.get(i).getContentId())
                .navigation(iDestinationBiz.getActivity(), WebViewActivity.class));
    }

    private void initVRRv(){
        vrList=new ArrayList<>();
        vrAdapter=new VRAdapter(R.layout.adapter_vr_item,vrList);
        // VR items scroll horizontally, unlike the notice and path lists.
        RecyclerViewUtils.initHorizontalRecyclerView(iDestinationBiz.getVRRv(),vrAdapter);

        // Detail URL is BASE_WEB + HOME_VR_DETAIL + videoId.
        vrAdapter.setOnItemClickListener((adapter, view, i) -> PRouter.getInstance().withString("url",Constant.BASE_WEB+UrlConstant.HOME_VR_DETAIL+vrList.get(i).getVideoId())
                .navigation(iDestinationBiz.getActivity(), WebViewActivity.class));
    }


    private void initPathRv(){
        pathList=new ArrayList<>();
        pathAdapter=new PathAdapter(R.layout.adapter_path_item,pathList);
        RecyclerViewUtils.initGeneralRecyclerView(iDestinationBiz.getPathRv(),pathAdapter);


        // Detail URL is BASE_WEB + PATH_DETAIL + groupId of the tapped route.
        pathAdapter.setOnItemClickListener((adapter, view, i) -> PRouter.getInstance().withString("url",Constant.BASE_WEB+UrlConstant.PATH_DETAIL+pathList.get(i).getGroupId())
                .navigation(iDestinationBiz.getActivity(), WebViewActivity.class));
    }


    private void initHotBanner(){
        //初始化热门景点banner
        hotList=new ArrayList<>();
        hotAdapter=new HotAdapter(iDestinationBiz.getActivity(),hotList);
        // Indicator dots are centered here, unlike the two right-aligned ad banners; the loop time
        // is the same 5000 ms.
        iDestinationBiz.getHotBanner().setAdapter(hotAdapter)
                .setIndicator(new CircleIndicator(iDestinationBiz.getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setLoopTime(5000)
                .start();
        // Detail URL is BASE_WEB + HOME_HOT_DETAIL + the spot's sellerId.
        hotAdapter.setOnBannerListener(( o,  i) -> PRouter.getInstance().withString("url",Constant.BASE_WEB+UrlConstant.HOME_HOT_DETAIL+hotList.get(i).getSellerId())
                .navigation(iDestinationBiz.getActivity(), WebViewActivity.class));
    }










    //获取天气接口
    public void requestWeather(){
        // Uses a plain ResCallback over the raw ResponseBody instead of StringCallback, so the
        // body is read and parsed by hand.
        RetrofitClient.getInstance().get(UrlConstant.WEATHER+ EnumConstant.HOME_WEATHER).execute(new ResCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody result) {
                try {
                    // result.string() consumes the body, so it is read once into s and parsed from
                    // there.
                    String s =result.string();
                    WeatherResModel weatherResModel=new Gson().fromJson(s,WeatherResModel.class);
                    // Shows today's cur_temp as text and loads today's icon URL into the weather
                    // image.
                    iDestinationBiz.getWeatherTv().setText(weatherResModel.getWeatherJson().getToday().getCur_temp());
                    Glide.with(iDestinationBiz.getActivity())
                            .load(weatherResModel.getWeatherJson().getToday().getHttpsiconsiteday2())
                            .into(iDestinationBiz.getWeatherIv());
                }catch (Exception e){
                    // Any read or parse exception is only printed, and the weather views keep
                    // whatever they showed before.
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the weather views simply stay unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


    //导航菜单接口
    public void requestMenuList(){
        // Asks for the menu entries filed under DESTINATION_CODE.
        RetrofitClient.getInstance().get(UrlConstant.MENU_LIST)
                .param("navbarCode",EnumConstant.DESTINATION_CODE)
                .execute(new StringCallback(iDestinationBiz) {
                    @Override
                    public void onStringRes(String s) {
                        // Cleared first so a refresh replaces the entries instead of appending
                        // duplicates.
                        menuList.clear();

                        MenuResModel menuRes=new Gson().fromJson(s,MenuResModel.class);
                        if (menuRes.getData()!=null){
                            // Keeps at most 7 server entries and then always appends "全部", so the
                            // grid shows at most 8 items. For example, 10 entries become the first
                            // 7 plus "全部" (8 in all); 3 entries become 4; null data leaves only
                            // "全部".
                            if (menuRes.getData().size()>7){
                                for (int i=0;i<7;i++)
                                    menuList.add(menuRes.getData().get(i));
                            }else {
                                menuList.addAll(menuRes.getData());
                            }
                        }
                        // Local entry built in code, with a drawable icon and the ALL_SERVICE
                        // link, that always comes last.
                        MenuResModel.DataBean dataBean=new MenuResModel.DataBean();
                        dataBean.setIcon(R.drawable.ic_menu_all);
                        dataBean.setName("全部");
                        dataBean.setInterlinkage(UrlConstant.ALL_SERVICE);
                        menuList.add(dataBean);
                        menuAdapter.notifyDataSetChanged();
                    }
                });
    }



    //获取头部Banner
    public void requestTopBanner(){
        // Posts a JSON body whose only key is position, set to the destination top code.
        RetrofitClient.getInstance().post(UrlConstant.GET_BANNER)
                .upJson(ParamHelper.getInstance()
                        .add("position", EnumConstant.DESTINATION_BANNER_TOP_CODE)
                        .get())
                .execute(new StringCallback(iDestinationBiz){
                    @Override
                    public void onStringRes(String s) {
                        BannerResModel bannerResModel=new Gson().fromJson(s,BannerResModel.class);
                        // clear then addAll keeps the same list instance the adapter holds, so
                        // notifyDataSetChanged is enough to redraw.
                        topBannerList.clear();
                        topBannerList.addAll(bannerResModel.getData());
                        bannerAdapter.notifyDataSetChanged();
                    }
                });
    }



    //获取中部Banner
    public void requestCenterBanner(){
        // Same banner endpoint as the top banner, with the center position code; only the first
        // returned banner is used.
        RetrofitClient.getInstance().post(UrlConstant.GET_BANNER)
                .upJson(ParamHelper.getInstance()
                        .add("position", EnumConstant.DESTINATION_BANNER_CENTER_CODE)
                        .get())
                .execute(new StringCallback(iDestinationBiz){
                    @Override
                    public void onStringRes(String s) {
                        BannerResModel bannerResModel=new Gson().fromJson(s,BannerResModel.class);
                        // An empty result leaves both centerBanner and the center image as they
                        // were.
                        if(bannerResModel.getData().size()>0) {
                            centerBanner = bannerResModel.getData().get(0);
                            Glide.with(iDestinationBiz.getActivity())
                                    .load(centerBanner.getImgUrl())
                                    .into(iDestinationBiz.getCenterIv());
                        }
                    }
                });
    }


    //获取底部Banner
    public void requestBottomBanner(){
        // Same endpoint again, with the position set to HOME_BOTTOM_BANNER_CODE.
        RetrofitClient.getInstance().post(UrlConstant.GET_BANNER)
                .upJson(ParamHelper.getInstance()
                        .add("position",EnumConstant.HOME_BOTTOM_BANNER_CODE)
                        .get())
                .execute(new StringCallback(iDestinationBiz){
                    @Override
                    public void onStringRes(String s) {
                        BannerResModel bannerResModel=new Gson().fromJson(s,BannerResModel.class);
                        bottomBannerList.clear();
                        bottomBannerList.addAll(bannerResModel.getData());
                        bottomBannerAdapter.notifyDataSetChanged();
                    }
                });
    }





    //获取通知列表
    public void requestNoticeList(){
        // Body nests the filter under "data" ({columnCode}) beside pageIndex 1 and pageSize 3, so
        // at most three notices are asked for on each load.
        RetrofitClient.getInstance().post(UrlConstant.NOTICE_LIST)
                .upJson(
                        ParamHelper.getInstance()
                                .add("data",ParamHelper.getInstance()
                                        .add("columnCode",noticeType==0?"activity_info":"zwgg")
                                        .get())
                                .add("pageIndex",1)
                                .add("pageSize",3).get()
                ).
                execute(new StringCallback(iDestinationBiz){
                    @Override
                    public void onStringRes(String s) {
                        NoticeResModel noticeResModel=new Gson().fromJson(s,NoticeResModel.class);
                        // Replaces the previous notices, for example after noticeType changes and
                        // this method is called again.
                        noticeList.clear();
                        noticeList.addAll(noticeResModel.getData().getRows());

                        noticeAdapter.notifyDataSetChanged();
                    }
                });
    }




    //获取VR列表
    public void requestVRList(){
        // Filter is dataSourceType 2 and videoType 2, with page size 2, so the VR row requests two
        // items.
        RetrofitClient.getInstance().post(UrlConstant.VIDEO_LIST).
                upJson(
                        ParamHelper.getInstance()
                                .add("data",ParamHelper.getInstance()
                                        .add("dataSourceType",2)
                                        .add("videoType",2)
                                        .
                                                get())
                                .add("pageIndex",1)
                                .add("pageSize",2)
                                .get()
                ).execute(new StringCallback(iDestinationBiz) {
            @Override
            public void onStringRes(String s) {
                VideoResModel videoResModel=new Gson().fromJson(s,VideoResModel.class);
                // Replaces the previous VR items in the list instance the adapter holds.
                vrList.clear();
                vrList.addAll(videoResModel.getData().getRows());
                vrAdapter.notifyDataSetChanged();
            }
        });
    }




    //获取线路列表
    public void requestPathList(){
        // Filter is groupType 2 and isSpecialRoute 1, with page size 3.
        RetrofitClient.getInstance().post(UrlConstant.PATH_LIST)
                .upJson(
                        ParamHelper.getInstance()
                                .add("data",ParamHelper.getInstance()
                                        .add("groupType",2)
                                        .add("isSpecialRoute",1)
                                        .get())
                                .add("pageIndex",1)
                                .add("pageSize",3)
                                .get()

                ).execute(new StringCallback(iDestinationBiz) {
            @Override
            public void onStringRes(String s) {
                PathResModel pathResModel=new Gson().fromJson(s,PathResModel.class);
                pathList.clear();
                pathList.addAll(pathResModel.getData().getRows());

                // Colors follow position, not data: index 0 gets color_tag_a, 1 gets b, 2 gets c,
                // and any later index gets d. With page size 3, tag d appears only if the server
                // returns more than three rows.
                for(int i=0;i<pathList.size();i++){
                    if (i==0)
                        pathList.get(i).setColor(iDestinationBiz.getActivity().getResources().getColor(R.color.color_tag_a));
                    else if (i==1)
                        pathList.get(i).setColor(iDestinationBiz.getActivity().getResources().getColor(R.color.color_tag_b));
                    else if (i==2)
                        pathList.get(i).setColor(iDestinationBiz.getActivity().getResources().getColor(R.color.color_tag_c));
                    else
                        pathList.get(i).setColor(iDestinationBiz.getActivity().getResources().getColor(R.color.color_tag_d));
                }

                // Notified only after the colors are set, so the first draw already uses them.
                pathAdapter.notifyDataSetChanged();

            }
        });
    }


    //获取视频封面
    public void requestVideoList(){
        // Same video endpoint as the VR list, but with videoType 1 and page size 1, fetching a
        // single cover.
        RetrofitClient.getInstance().post(UrlConstant.VIDEO_LIST).
                upJson(
                        ParamHelper.getInstance()
                                .add("data",ParamHelper.getInstance()
                                        .add("dataSourceType",2)
                                        .add("videoType",1)
                                        .
                                                get())
                                .add("pageIndex",1)
                                .add("pageSize",1)
                                .get()
                ).execute(new StringCallback(iDestinationBiz) {
            @Override
            public void onStringRes(String s) {
                VideoResModel videoResModel=new Gson().fromJson(s,VideoResModel.class);

                // A null or empty row list leaves videoModel and the cover image as they were.
                if (videoResModel.getData().getRows()!=null&&videoResModel.getData().getRows().size()>0) {
                    videoModel = videoResModel.getData().getRows().get(0);
                    Glide.with(iDestinationBiz.getActivity())
                            .load(videoModel.getCoverUrl())
                            .into(iDestinationBiz.getVideoIv());

                }
            }
        });
    }



    //获取热门景点列表
    public void requestHotBanner(){
        // Asks for up to 6 sellers with sellerTypeCode seller_type_spot and isSpecialTourment 1 to
        // fill the hot-spot banner.
        RetrofitClient.getInstance().post(UrlConstant.SELLER_LIST)
                .upJson(ParamHelper.getInstance()
                        .add("data",ParamHelper.getInstance()
                                .add("isSpecialTourment",1)
                                .add("sellerTypeCode","seller_type_spot")
                                .get())
                        .add("pageIndex",1)
                        .add("pageSize",6)
                        .get()
                ).execute(new StringCallback(iDestinationBiz) {
            @Override
            public void onStringRes(String s) {
                HotResModel hotResModel=new Gson().fromJson(s,HotResModel.class);
                hotList.clear();
                // Rows replace the banner contents in the list that both hotAdapter and its click
                // handler index into.
                hotList.addAll(hotResModel.getData().getRows());
                hotAdapter.notifyDataSetChanged();
            }
        });

    }



}
