/*
 * Drives the service screen. It attaches a grid and a list to two menu lists it owns, then sends
 * three independent requests: one for a banner image and one for each menu. Their callbacks fill
 * those lists and refresh the adapters. Tapping an entry in either list opens WebViewActivity with
 * a url built from the base web address and that entry's link. It reaches views only through
 * IServiceBiz.
 */
package com.sh.tjtour.mvvm.nav_service.vm;


import com.bumptech.glide.Glide;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.sh.tjtour.R;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.nav_home.model.BannerResModel;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;
import com.sh.tjtour.mvvm.nav_service.adapter.ServiceAdapter;
import com.sh.tjtour.mvvm.nav_service.adapter.SmartServiceAdapter;
import com.sh.tjtour.mvvm.nav_service.biz.IServiceBiz;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.utils.RecyclerViewUtils;

import java.util.ArrayList;

public class ServiceVm {

    private IServiceBiz iServiceBiz;

    /**
     * Backing list of the grid adapter. The grid's click listener indexes into it by tapped
     * position, so it must match what the adapter shows.
     */
    private ArrayList<MenuResModel.DataBean> topList;
    private ArrayList<MenuResModel.DataBean> bottomList;
    private ServiceAdapter adapter;
    private SmartServiceAdapter bottomAdapter;

    public ServiceVm(IServiceBiz iServiceBiz) {
        this.iServiceBiz = iServiceBiz;
    }

    /**
     * The lists and adapters are created before any request is sent, because every menu response
     * callback appends to them.
     */
    public void init() {
        initGridView();
        initRecyclerView();
        requestData();
    }

    /**
     * None of the three requests waits for another, so responses can arrive in any order. Each one
     * touches only its own view or list.
     */
    private void requestData() {
        requestTopBanner();
        requestTopMenuList();
        requestBottomMenuList();
    }

    private void initGridView(){
        topList = new ArrayList<>();
        adapter = new ServiceAdapter(topList,iServiceBiz.getActivity());
        iServiceBiz.getServiceGv().setAdapter(adapter);

        // Example: tapping the third cell builds Constant.BASE_WEB followed by
        // topList.get(2).getInterlinkage() and passes it as the url extra to WebViewActivity.
        iServiceBiz.getServiceGv().setOnItemClickListener((parent, view, position, id) -> PRouter.getInstance()
                .withString("url", Constant.BASE_WEB + topList.get(position).getInterlinkage())
                .navigation(iServiceBiz.getActivity(), WebViewActivity.class));
    }

    private void initRecyclerView(){
        bottomList = new ArrayList<>();
        bottomAdapter = new SmartServiceAdapter(R.layout.adapter_service_bottom_item,bottomList);
        RecyclerViewUtils.initGeneralRecyclerView(iServiceBiz.getRecyclerView(),bottomAdapter);
        // Same routing as the grid, but the position indexes into bottomList.
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> PRouter.getInstance()
                .withString("url", Constant.BASE_WEB + bottomList.get(position).getInterlinkage())
                .navigation(iServiceBiz.getActivity(), WebViewActivity.class));
    }

    /**
     * Posts a JSON body whose position field selects the banner set for this screen.
     */
    public void requestTopBanner() {
        RetrofitClient.getInstance().post(UrlConstant.GET_BANNER)
                .upJson(ParamHelper.getInstance().add("position", EnumConstant.SERVER_CENTER).get())
                .execute(new StringCallback(iServiceBiz) {
                    @Override
                    public void onStringRes(String string) {
                        BannerResModel bannerResModel = new Gson().fromJson(string, BannerResModel.class);

                        // Only the first banner's image is shown. A null or empty data list leaves
                        // the top image as it was.
                        if (bannerResModel.getData() != null && bannerResModel.getData().size() > 0) {
                            Glide.with(iServiceBiz.getActivity())
                                    .load(bannerResModel.getData().get(0).getImgUrl())
                                    .into(iServiceBiz.getTopIv());
                        }
                    }
                });

    }

    /**
     * The top and bottom menus use the same endpoint and differ only in the navbarCode query
     * parameter.
     */
    public void requestTopMenuList(){
        RetrofitClient.getInstance().get(UrlConstant.MENU_LIST)
                .param("navbarCode", EnumConstant.SERVICE_CODE)
                .execute(new StringCallback(iServiceBiz) {
                    @Override
                    public void onStringRes(String string) {
                        MenuResModel menuResModel = new Gson().fromJson(string,MenuResModel.class);
                        // This appends rather than replaces, so a second response for the same
                        // menu would add its entries again. notifyDataSetChanged then redraws the
                        // grid from the list.
                        topList.addAll(menuResModel.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void requestBottomMenuList(){
        RetrofitClient.getInstance().get(UrlConstant.MENU_LIST)
                .param("navbarCode", EnumConstant.INTELLIGENCE_SERVICE_CODE)
                .execute(new StringCallback(iServiceBiz) {
                    @Override
                    public void onStringRes(String string) {
                        MenuResModel menuResModel = new Gson().fromJson(string,MenuResModel.class);
                        // Same append-and-refresh step as the top menu, applied to the list
                        // adapter.
                        bottomList.addAll(menuResModel.getData());
                        bottomAdapter.notifyDataSetChanged();
                    }
                });
    }
}
