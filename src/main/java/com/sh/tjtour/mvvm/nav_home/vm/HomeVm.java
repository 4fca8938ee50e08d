/*
 * Drives the home screen through an IHomeBiz view. init first attaches adapters backed by empty
 * lists to the banner, the menu grid and the bottom navigation grid, then fires four requests for
 * the weather, the menu items, the banner images and the latest notice. Each response parses JSON
 * with Gson, fills the matching list or view and notifies the adapter. The lists held here are
 * shared with those adapters, so they are only ever changed in place. newsModel keeps the notice
 * shown in the marquee so the fragment can open its detail page.
 */
package com.sh.tjtour.mvvm.nav_home.vm;

import android.graphics.Paint;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.cdbhe.plib.http.retrofit.ResCallback;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.sh.tjtour.R;
import com.sh.tjtour.event.EventManager;
import com.sh.tjtour.event.EventMessage;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.nav_home.adapter.HomeBannerAdapter;
import com.sh.tjtour.mvvm.nav_home.adapter.HomeMenuAdapter;
import com.sh.tjtour.mvvm.nav_home.adapter.HomeNavAdapter;
import com.sh.tjtour.mvvm.nav_home.biz.IHomeBiz;
import com.sh.tjtour.mvvm.nav_home.model.BannerResModel;
import com.sh.tjtour.mvvm.nav_home.model.InfoContentResModel;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;
import com.sh.tjtour.mvvm.nav_home.model.WeatherResModel;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class HomeVm {
    /** ======================== 界面实体类 ======================== **/
    private IHomeBiz iHomeBiz;
    private HomeBannerAdapter bannerAdapter;
    private ArrayList<BannerResModel.DataBean> bannerList;

    // 首页导航
    private HomeMenuAdapter adapter;
    private ArrayList<MenuResModel.DataBean> dataList;

    // 底部导航
    private HomeNavAdapter navAdapter;
    private ArrayList<MenuResModel.DataBean> navList;
    /**
     * Public so HomeFragment can build the notice detail URL; it stays null until a notice
     * response with at least one record arrives.
     */
    public InfoContentResModel.DataBean.RowsBean newsModel;
    // 底部导航数据
    private String[] titles = {"首页", "周边", "目的地", "服务", "我的"};
    /**
     * Indexed in step with titles, so both arrays must keep the same length and order.
     */
    private int[] imgs = {
            R.drawable.ic_menu_home_selected,
            R.drawable.ic_menu_rim_normal,
            R.drawable.ic_menu_destination_normal,
            R.drawable.ic_menu_server_normal,
            R.drawable.ic_menu_mine_normal
    };

    /**
     * 构造函数
     * @param iHomeBiz
     */
    public HomeVm(IHomeBiz iHomeBiz) {
        this.iHomeBiz = iHomeBiz;
    }

    /**
     * 初始化
     */
    public void init() {
        // Adapters are attached before any request runs, so each response only has to fill its
        // list and notify.
        initBanner();
        initGridView();
        initNavGridView();

        requestWeather();
        requestMenuList();
        requestBanner();
        requestADText();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        bannerList = new ArrayList<>();
        bannerAdapter = new HomeBannerAdapter(iHomeBiz.getActivity(), bannerList);
        // The banner advances every 5000 ms, starting on the still empty list that requestBanner
        // fills later.
        iHomeBiz.getBanner().setAdapter(bannerAdapter).setLoopTime(5000L).start();
    }

    /**
     * 初始化首页导航
     */
    private void initGridView() {
        dataList = new ArrayList<>();
        adapter = new HomeMenuAdapter(dataList, iHomeBiz.getActivity());
        iHomeBiz.getGridView().setAdapter(adapter);
        // The URL is BASE_WEB plus the tapped item's link; the last item is the 全部 entry that
        // requestMenuList appends.
        iHomeBiz.getGridView().setOnItemClickListener((parent, view, position, id) ->
                PRouter.getInstance()
                        .withString("url", Constant.BASE_WEB + dataList.get(position).getInterlinkage())
                        .navigation(iHomeBiz.getActivity(), WebViewActivity.class));
    }

    /**
     * 初始化底部导航
     */
    private void initNavGridView() {
        navList = new ArrayList<>();

        for(int i = 0; i < titles.length; i++) {
            MenuResModel.DataBean bean = new MenuResModel.DataBean();
            // Only the first entry, the home tab, starts selected.
            if(i == 0) {
                bean.setSelected(true);
            }
            bean.setIcon(imgs[i]);
            bean.setName(titles[i]);

            navList.add(bean);
        }

        navAdapter = new HomeNavAdapter(navList, iHomeBiz.getActivity());
        iHomeBiz.getBottomGv().setAdapter(navAdapter);
        iHomeBiz.getBottomGv().setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the selected home entry and sends nothing; any other position posts an
            // event with code 1 and the tapped index, for example 2 for 目的地.
            if(position != 0) {
                EventMessage defaultMessage = EventManager.getDefaultMessage();
                defaultMessage.setCode(1);
                defaultMessage.setObject(position);
                EventManager.sendMessage(defaultMessage);
            }
        });
    }

    /**
     * 获取天气
     */
    public void requestWeather() {
        // The weather code is appended to the URL itself rather than sent as a parameter.
        RetrofitClient.getInstance().get(UrlConstant.WEATHER + EnumConstant.HOME_WEATHER).execute(new ResCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                // Any failure while reading or parsing the body, such as a missing today field, is
                // caught and only printed.
                try {
                    String resStr = response.string();
                    WeatherResModel model = new Gson().fromJson(resStr, WeatherResModel.class);
                    Glide.with(iHomeBiz.getActivity())
                            .load(model.getWeatherJson().getToday().getHttpsiconsiteday2())
                            .into(iHomeBiz.getWeatherIv());
                    iHomeBiz.getWeatherTv().setText(model.getWeatherJson().getToday().getCur_temp());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 加载首页导航数据
     */
    public void requestMenuList() {
        RetrofitClient.getInstance().get(UrlConstant.MENU_LIST)
                .param("navbarCode", EnumConstant.HOME_CODE)
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        MenuResModel model = new Gson().fromJson(res, MenuResModel.class);
                        // Clearing before adding means a repeated request replaces the menu
                        // instead of doubling it.
                        dataList.clear();
                        dataList.addAll(model.getData());
                        // A local 全部 entry is appended last, linking to the all services page, so
                        // the grid shows it even when the server returns an empty list.
                        MenuResModel.DataBean bean = new MenuResModel.DataBean();
                        bean.setIcon(R.drawable.ic_all);
                        bean.setName("全部");
                        bean.setInterlinkage(UrlConstant.ALL_SERVICE);
                        dataList.add(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载Banner
     */
    public void requestBanner() {
        // ** 配置参数 **
        RetrofitClient.getInstance().post(UrlConstant.GET_BANNER)
                .upJson(ParamHelper.getInstance()
                        .add("position", EnumConstant.HOME_BG_CODE)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        BannerResModel model = new Gson().fromJson(res, BannerResModel.class);
                        // ** 获取填充数据 **
                        bannerList.addAll(model.getData());
                        bannerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 公告/新闻 TextView
     */
    public void requestADText() {
        // ** 配置对象 **
        ParamHelper helper = ParamHelper.getInstance()
                .add("data", ParamHelper.getInstance()
                        .add("columnCode", "zwgg")
                        .get());

        // Asks for page 1 with a page size of 1, so the response carries at most the single latest
        // notice of that column.
        RetrofitClient.getInstance().post(UrlConstant.INFO_CONTENT_LIST)
                .upJson(helper
                        .add("pageIndex", 1)
                        .add("pageSize", 1)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            InfoContentResModel model = new Gson().fromJson(res, InfoContentResModel.class);
                            // With a record count of 0, the marquee keeps its text and newsModel
                            // stays as it was.
                            if(model.getData().getRecordCount() > 0) {
                                newsModel = model.getData().getRows().get(0);
                                iHomeBiz.getMarqueeTextView().setText(newsModel.getSynopsis());
                                // Scrolling starts only when the text is longer than 15 characters
                                // and also measures wider than one line of the view.
                                if(newsModel.getSynopsis().length() > 15) {
                                    // Integer division truncates before the multiply: a 40
                                    // character synopsis gives 40 / 15 = 2, so 10000 ms, and 29
                                    // characters give 1, so 5000 ms.
                                    if(ellipsizeStringLine(iHomeBiz.getMarqueeTextView(), newsModel.getSynopsis()) > 1) {
                                        // 一行显示15个字，算出行数，然后每行显示时间是[字数/15 * 5秒]
                                        iHomeBiz.getMarqueeTextView().setRndDuration(newsModel.getSynopsis().length() / 15 * 5000);
                                        iHomeBiz.getMarqueeTextView().startScroll();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and missing fields end here and are only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 计算行数
    private int ellipsizeStringLine(TextView tv, String text) {
        // Compares the pixel width of the text, measured with the view's own paint, against the
        // view's current width.
        Paint paint = tv.getPaint();
        int w = tv.getWidth();
        LogUtils.i("w===" + paint.measureText(text));
        LogUtils.i("w2===" + w);
        // This rounds text width over view width up to a whole number of lines. For example, 900
        // px of text in a 400 px view gives 2.25, which becomes 3, and anything over one view
        // width counts as 2 or more. If the view is not laid out yet, its width is 0, the division
        // gives Infinity, and the cast yields Integer.MAX_VALUE.
        return (int) Math.ceil(paint.measureText(text) / (w * 1D));
    }

}
