/*
 * Drives a nearby-places screen: two category bars offer eleven categories, and each choice shows
 * one of three lists and loads pages of nearby places from the server. Positions 0 and 1 fetch
 * sellers into one list that backs both the scenic and the hotel adapters. Every other position
 * fetches map sites into a second list. The public typeIndex and pageIndex fields carry the
 * current category and the next page between the click handlers, the refresh listeners and the
 * response callbacks, and the callbacks drop answers for a category or page that is no longer
 * current. Tapping a row puts a marker on the map, and tapping a child view starts navigation.
 */
package com.sh.tjtour.mvvm.nav_rim.vm;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sh.tjtour.R;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.nav_rim.adapter.HotelAdapter;
import com.sh.tjtour.mvvm.nav_rim.adapter.RimOtherAdapter;
import com.sh.tjtour.mvvm.nav_rim.adapter.ScenicAdapter;
import com.sh.tjtour.mvvm.nav_rim.adapter.TypeAdapter;
import com.sh.tjtour.mvvm.nav_rim.adapter.TypeBAdapter;
import com.sh.tjtour.mvvm.nav_rim.biz.IRimBiz;
import com.sh.tjtour.mvvm.nav_rim.model.MapSiteResModel;
import com.sh.tjtour.mvvm.nav_rim.model.SellerResModel;
import com.sh.tjtour.mvvm.nav_rim.model.TypeModel;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.AMapLocationUtil;
import com.sh.tjtour.utils.RecyclerViewUtils;

import java.util.ArrayList;

public class RimVm {

    /**
     * Supplies everything this class touches on screen: the map, the activity, the refresh layout
     * and the recycler views. It is also passed to each StringCallback.
     */
    private IRimBiz iRimBiz;

    /**
     * Category labels. The index into this array is the category position used everywhere else,
     * both as typeIndex and as the click position. types, imgs, selectedImgs and typeIds are
     * parallel arrays read with the same index up to types.length, so all four must keep eleven
     * entries in the same order.
     */
    private String[] types = {"景区", "酒店", "餐馆", "购物", "厕所", "停车场", "加油站", "银行", "公交", "地铁", "WIFI"};
    /**
     * Icon for an unselected category, one for each entry of types.
     */
    private int[] imgs = {R.drawable.ic_scenic_area_black,
            R.drawable.ic_hotel_black,
            R.drawable.ic_delicacy_black,
            R.drawable.ic_shop_black,
            R.drawable.ic_wc_black,
            R.drawable.ic_part_black,
            R.drawable.ic_petrol_station_black,
            R.drawable.ic_bank_black,
            R.drawable.ic_bus_black,
            R.drawable.ic_metro_black,
            R.drawable.ic_wifi_black};
    /**
     * Icon for the selected category, in the same order as imgs.
     */
    private int[] selectedImgs = {R.drawable.ic_scenic_area_white,
            R.drawable.ic_hotel_white,
            R.drawable.ic_delicacy_white,
            R.drawable.ic_shop_white,
            R.drawable.ic_wc_white,
            R.drawable.ic_part_white,
            R.drawable.ic_petrol_station_white,
            R.drawable.ic_bank_white,
            R.drawable.ic_bus_white,
            R.drawable.ic_metro_white,
            R.drawable.ic_wifi_white};

    /**
     * Id handed to each TypeModel. The order is not ascending: position 1 gets 3 and position 2
     * gets 2, so editing one array without the others shifts ids onto the wrong category.
     */
    private int[] typeIds = {1, 3, 2, 4, 5, 6, 7, 8, 10, 11, 9};

    /**
     * Backs both category bars, so the selected flag on its models decides which category is
     * highlighted in both.
     */
    private ArrayList<TypeModel> typeList;
    /**
     * Seller rows for positions 0 and 1. It also backs the hotel adapter, so a reload for either
     * category replaces what both lists show.
     */
    private ArrayList<SellerResModel.DataBean.RowsBean> scenicList;
    /**
     * Map-site rows for every position from 2 on.
     */
    private ArrayList<MapSiteResModel.DataBean.RowsBean> otherList;

    private TypeAdapter typeAdapter;
    private TypeBAdapter typeBAdapter;
    private ScenicAdapter scenicAdapter;
    private HotelAdapter hotelAdapter;
    private RimOtherAdapter otherAdapter;

    /**
     * Position of the selected category. requestData reads it, and the response callbacks compare
     * it to spot stale answers.
     */
    public int typeIndex = 0;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and on a category change,
     * and it is incremented only after a page has been applied.
     */
    public int pageIndex = 1;

    public RimVm(IRimBiz iRimBiz) {
        this.iRimBiz = iRimBiz;
    }

    /**
     * Order matters: initHotelRecyclerView hands hotelAdapter the scenicList created in
     * initScenicRecyclerView, so swapping those two calls would pass it null. Call this before
     * requestData, whose default branch reads typeList.
     */
    public void init() {
        initTypeRecyclerView();
        initScenicRecyclerView();
        initHotelRecyclerView();
        initOtherRecyclerView();
        initRefreshLayout();
    }

    /**
     * Each call adds another marker, and none are removed here. The camera is first set to zoom
     * level 15 and then centered on the point.
     */
    private void showMarker(double latitude, double longitude, String markerTitle) {
        LatLng latLng = new LatLng(latitude, longitude);
        iRimBiz.getMap().addMarker(new MarkerOptions().
                position(latLng).
                title(markerTitle).
                snippet(""));
        iRimBiz.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
        iRimBiz.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * Uses the map app when its package is installed, passing the target as separate lat and lon
     * parameters and the app name as the source. Otherwise it falls back to the web link below.
     * The current location is read up front but is used only by the web branch.
     */
    private void toNavigation(double latitude, double longitude) {
        String queryName = iRimBiz.getActivity().getString(R.string.app_name);
        Location myLocation = iRimBiz.getMap().getMyLocation();
        if (AMapLocationUtil.isInstallApk(iRimBiz.getActivity(), "com.autonavi.minimap")) { // 安装了高德地图应用
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + queryName +
                    "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
            iRimBiz.getActivity().startActivity(intent);
        } else { // 没有安装高德地图应用
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Without the app, a browser opens the web navigation page. Here from and to are
            // written longitude first, then latitude, while the app URI above takes lat and lon as
            // separate parameters. Before the map has a fix, from is left out and the page starts
            // from where the user is.
            intent.setData(Uri.parse("https://uri.amap.com/navigation?"
                    + (myLocation == null ? "" : "from=" + myLocation.getLongitude() + "," + myLocation.getLatitude() + ",startpoint&")
                    + "to=" + longitude + "," + latitude + ",endpoint&mode=car&src=" + queryName));
            iRimBiz.getActivity().startActivity(intent);
        }
    }

    /**
     * Loads page pageIndex for the selected category. Positions 0 and 1 go to the seller endpoint
     * with fixed seller codes. Every other position goes to the map-site endpoint with the type
     * from its TypeModel.
     */
    public void requestData() {
        switch (typeIndex) {
            case 0://请求景区数据
                requestSellerList(EnumConstant.SELLER_SPOT);
                break;
            case 1://请求酒店数据
                requestSellerList(EnumConstant.SELLER_HOTEL);
                break;
            default://其他的
                requestMapSiteList(typeList.get(typeIndex).getType());
                break;
        }
    }

    /**
     * Pull-to-refresh restarts at page 1. Load-more keeps pageIndex, which the previous applied
     * response already advanced. For example, after page 1 arrives pageIndex is 2, so load-more
     * asks for page 2.
     */
    private void initRefreshLayout() {
        iRimBiz.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });
        iRimBiz.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    /**
     * Builds one TypeModel per category, with position 0 selected at the start to match typeIndex
     * 0.
     */
    private void initTypeRecyclerView() {
        typeList = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            if (i == 0) {
                typeList.add(new TypeModel(imgs[i], selectedImgs[i], types[i], true, typeIds[i]));
            } else {
                typeList.add(new TypeModel(imgs[i], selectedImgs[i], types[i], false, typeIds[i]));
            }
        }
        typeAdapter = new TypeAdapter(R.layout.adapter_type_item, typeList);
        RecyclerViewUtils.initHorizontalRecyclerView(iRimBiz.getTypeRv(), typeAdapter);
        // Shows the scenic list for position 0, the hotel list for position 1 and the other list
        // for any other position. It then moves the selected flag, resets paging and reloads. Old
        // rows stay visible until the first page's response clears them.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                iRimBiz.getScenicRv().setVisibility(View.VISIBLE);
                iRimBiz.getHotelRv().setVisibility(View.GONE);
                iRimBiz.getOtherRv().setVisibility(View.GONE);
            } else if (position == 1) {
                iRimBiz.getScenicRv().setVisibility(View.GONE);
                iRimBiz.getHotelRv().setVisibility(View.VISIBLE);
                iRimBiz.getOtherRv().setVisibility(View.GONE);
            } else {
                iRimBiz.getScenicRv().setVisibility(View.GONE);
                iRimBiz.getHotelRv().setVisibility(View.GONE);
                iRimBiz.getOtherRv().setVisibility(View.VISIBLE);
            }

            // Clears every flag before setting the clicked one, so only one category is
            // highlighted.
            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setSelected(false);
            }
            typeList.get(position).setSelected(true);
            typeIndex = position;
            pageIndex = 1;
            // adapter is this bar's own adapter. The other bar is notified separately because it
            // renders the same models.
            adapter.notifyDataSetChanged();
            typeBAdapter.notifyDataSetChanged();
            requestData();
        });

        // A second category bar backed by the same typeList, so both bars share the selection
        // flags. Each click notifies both adapters.
        typeBAdapter = new TypeBAdapter(R.layout.adapter_type_b_item, typeList);
        RecyclerViewUtils.initHorizontalRecyclerView(iRimBiz.getTypeBRv(), typeBAdapter);
        typeBAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                iRimBiz.getScenicRv().setVisibility(View.VISIBLE);
                iRimBiz.getHotelRv().setVisibility(View.GONE);
                iRimBiz.getOtherRv().setVisibility(View.GONE);
            } else if (position == 1) {
                iRimBiz.getScenicRv().setVisibility(View.GONE);
                iRimBiz.getHotelRv().setVisibility(View.VISIBLE);
                iRimBiz.getOtherRv().setVisibility(View.GONE);
            } else {
                iRimBiz.getScenicRv().setVisibility(View.GONE);
                iRimBiz.getHotelRv().setVisibility(View.GONE);
                iRimBiz.getOtherRv().setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setSelected(false);
            }
            typeList.get(position).setSelected(true);
            typeIndex = position;
            pageIndex = 1;
            adapter.notifyDataSetChanged();
            // Mirrors the first bar's handler, with typeAdapter as the other bar to refresh.
            typeAdapter.notifyDataSetChanged();
            requestData();
        });
    }

    /**
     * A row click puts a marker on the map, and a child-view click starts navigation. Both look up
     * the row in scenicList by its position.
     */
    private void initScenicRecyclerView() {
        scenicList = new ArrayList<>();
        scenicAdapter = new ScenicAdapter(R.layout.adapter_scenic_item, scenicList);
        RecyclerViewUtils.initGeneralRecyclerView(iRimBiz.getScenicRv(), scenicAdapter);
        scenicAdapter.setOnItemClickListener((adapter, view, position) ->
                showMarker(scenicList.get(position).getLatitude(),
                        scenicList.get(position).getLongitude(),
                        scenicList.get(position).getName()));
        scenicAdapter.setOnItemChildClickListener((adapter, view, position) ->
                toNavigation(scenicList.get(position).getLatitude(),
                        scenicList.get(position).getLongitude()));
    }

    /**
     * Shares scenicList with the scenic adapter, so hotel clicks read the same rows. This relies
     * on initScenicRecyclerView having run first.
     */
    private void initHotelRecyclerView() {
        hotelAdapter = new HotelAdapter(R.layout.adapter_hotel_item, scenicList);
        RecyclerViewUtils.initGeneralRecyclerView(iRimBiz.getHotelRv(), hotelAdapter);
        hotelAdapter.setOnItemClickListener((adapter, view, position) ->
                showMarker(scenicList.get(position).getLatitude(),
                        scenicList.get(position).getLongitude(),
                        scenicList.get(position).getName()));
        hotelAdapter.setOnItemChildClickListener((adapter, view, position) ->
                toNavigation(scenicList.get(position).getLatitude(),
                        scenicList.get(position).getLongitude()));
    }

    /**
     * Handles clicks like the seller lists, but reads otherList and uses the site name as the
     * marker title.
     */
    private void initOtherRecyclerView() {
        otherList = new ArrayList<>();
        otherAdapter = new RimOtherAdapter(R.layout.adapter_rim_other_item, otherList);
        RecyclerViewUtils.initGeneralRecyclerView(iRimBiz.getOtherRv(), otherAdapter);
        otherAdapter.setOnItemClickListener((adapter, view, position) ->
                showMarker(otherList.get(position).getLatitude(),
                        otherList.get(position).getLongitude(),
                        otherList.get(position).getSiteName()));
        otherAdapter.setOnItemChildClickListener((adapter, view, position) ->
                toNavigation(otherList.get(position).getLatitude(),
                        otherList.get(position).getLongitude()));
    }

    /**
     * The request body nests the seller code and the stored latitude and longitude under "data",
     * with pageIndex and a pageSize of 10 at the top level.
     */
    public void requestSellerList(String sellerTypeCode) {
        // The category and page asked for; an answer that comes after either has changed is dropped.
        final int askedType = typeIndex, askedPage = pageIndex;
        RetrofitClient.getInstance()
                .post(UrlConstant.SELLER_LIST)
                .upJson(ParamHelper.getInstance()
                        .add("data", ParamHelper.getInstance()
                                .add("sellerTypeCode", sellerTypeCode)
                                .add("latitude", OperatorHelper.getInstance().getLat())
                                .add("longitude", OperatorHelper.getInstance().getLon())
                                .get())
                        .add("pageIndex", pageIndex)
                        .add("pageSize", 10)
                        .get())
                .execute(new StringCallback(iRimBiz) {
                    @Override
                    public void onStringRes(String rsp) {
                        if (askedType != typeIndex || askedPage != pageIndex) return;
                        SellerResModel resModel = new Gson().fromJson(rsp, SellerResModel.class);
                        // Page 1 replaces the list and ends a pull-to-refresh, while later pages
                        // append to it.
                        if (pageIndex == 1) {
                            scenicList.clear();
                            iRimBiz.getRefreshLayout().finishRefresh();
                        }
                        // A page shorter than pageSize ends paging. For example, 7 rows turns
                        // further load-more off, while exactly 10 leaves it on, so a last page of
                        // exactly 10 costs one more request whose short or empty page then ends
                        // paging.
                        if (resModel.getData().getRows().size() < 10) {
                            iRimBiz.getRefreshLayout().finishLoadMoreWithNoMoreData();
                        } else {
                            iRimBiz.getRefreshLayout().finishLoadMore();
                        }
                        scenicList.addAll(resModel.getData().getRows());
                        scenicAdapter.notifyDataSetChanged();
                        // Both adapters are notified because both render scenicList, whichever one
                        // is visible.
                        hotelAdapter.notifyDataSetChanged();
                        // Incremented only here, after the rows are added, so a dropped response
                        // leaves pageIndex at the page still wanted.
                        pageIndex++;
                    }
                });
    }

    /**
     * Builds the same request shape as requestSellerList, with siteType in place of
     * sellerTypeCode. It serves positions 2 and up.
     */
    public void requestMapSiteList(int siteType) {
        // Takes the same snapshot as requestSellerList. For example, if the user switches from
        // position 3 to 5 before page 1 for position 3 arrives, that answer is dropped.
        final int askedType = typeIndex, askedPage = pageIndex;
        RetrofitClient.getInstance()
                .post(UrlConstant.MAP_SITE_LIST)
                .upJson(ParamHelper.getInstance()
                        .add("data", ParamHelper.getInstance()
                                .add("siteType", siteType)
                                .add("latitude", OperatorHelper.getInstance().getLat())
                                .add("longitude", OperatorHelper.getInstance().getLon())
                                .get())
                        .add("pageIndex", pageIndex)
                        .add("pageSize", 10)
                        .get())
                .execute(new StringCallback(iRimBiz) {
                    @Override
                    public void onStringRes(String rsp) {
                        if (askedType != typeIndex || askedPage != pageIndex) return;
                        MapSiteResModel resModel = new Gson().fromJson(rsp, MapSiteResModel.class);
                        // Page 1 replaces otherList and ends a refresh, while other pages append
                        // to it.
                        if (pageIndex == 1) {
                            otherList.clear();
                            iRimBiz.getRefreshLayout().finishRefresh();
                        }
                        if (resModel.getData().getRows().size() < 10) {
                            iRimBiz.getRefreshLayout().finishLoadMoreWithNoMoreData();
                        } else {
                            iRimBiz.getRefreshLayout().finishLoadMore();
                        }
                        otherList.addAll(resModel.getData().getRows());
                        otherAdapter.notifyDataSetChanged();
                        // Advances to the next page only after the rows are in otherList.
                        pageIndex++;
                    }
                });
    }

}
