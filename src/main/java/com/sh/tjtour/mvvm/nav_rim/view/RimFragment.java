/*
 * Drives a screen that shows an AMap map above a bottom panel of lists. init starts the MapView,
 * takes its AMap, hands the fragment to RimVm, and then starts location. On API 23 and above,
 * location waits for permission request 1000 to reach permissionSucceed; below that, it starts at
 * once. Each position fix is written to OperatorHelper, and the first fix triggers vm.requestData.
 * The lifecycle overrides pass each Fragment callback on to the MapView, and the more button swaps
 * between two type lists while resizing the panel.
 */
package com.sh.tjtour.mvvm.nav_rim.view;

import android.Manifest;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.cdbhe.plib.base.BaseFragment;
import com.cdbhe.plib.router.PRouter;
import com.cdbhe.plib.utils.AlertUtils;
import com.cdbhe.plib.utils.MeasureUnitTranUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.R;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.nav_rim.biz.IRimBiz;
import com.sh.tjtour.mvvm.nav_rim.vm.RimVm;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.AMapLocationUtil;
import com.sh.tjtour.utils.PermissionUtil;

import java.util.Objects;

public class RimFragment extends BaseFragment implements IRimBiz {
    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    @BindView(R.id.mapV)
    MapView mMapView;
    @BindView(R.id.typeRv)
    RecyclerView typeRv;
    @BindView(R.id.typeBRv)
    RecyclerView typeBRv;
    @BindView(R.id.scenicRv)
    RecyclerView scenicRv;
    @BindView(R.id.hotelRv)
    RecyclerView hotelRv;
    @BindView(R.id.otherRv)
    RecyclerView otherRv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.moreIv)
    ImageView moreIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RimVm vm;
    AMap aMap = null;//地图
    /**
     * Set to false after the first location fix, so that the nearby data is requested only once
     * per fragment instance.
     */
    private boolean isFirst = true;
    private boolean needCheckBackLocation = false;

    @Override
    public void initBindInject(Object target, View view) {
        ButterKnife.bind(target, view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rim;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //创建地图
        mMapView.onCreate(savedInstanceState);
        initMap();
        // The view model is built before location starts because the location listener calls
        // vm.requestData.
        vm = new RimVm(this);
        vm.init();

        // Any exception from the permission or location setup is printed and swallowed, so the map
        // and lists still show without a position. This includes requireNonNull failing when the
        // fragment has no context.
        try {
            // Runtime permissions exist only from Android 6.0 (API 23), so older devices go
            // straight to location setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {      // 版本适配

                initPermission();

            } else {
                initLocation();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPermission() {
        /**
         * 权限扩充的时候直接修改代码里数组就可以了
         */
        String[] needPermissions = {

                Manifest.permission.ACCESS_COARSE_LOCATION,         //粗略定位
                Manifest.permission.ACCESS_FINE_LOCATION,           //精确定位
                Manifest.permission.WRITE_EXTERNAL_STORAGE,         //存储权限
                Manifest.permission.READ_EXTERNAL_STORAGE          //存储权限

        };
        /**
         * 判断是否已有权限，没有则先弹窗提示，用户确认后再申请
         */
        if (!PermissionUtil.checkPermissions(needPermissions, getContext())) {

            AlertUtils.showAlert(Objects.requireNonNull(getContext()), "权限提示", "是否同意授权定位以提供周边信息服务？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 1000 is the value permissionSucceed checks before it starts
                    // location.
                    requestPermission(needPermissions, 1000);
                }
            });
        } else {

            // The request is still made when every permission is already held, so success goes
            // through the same permissionSucceed path.
            requestPermission(needPermissions, 1000);


        }
    }

    @OnClick({R.id.searchV, R.id.moreIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchV:
                //跳转搜索列表页面
                PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.SEARCH_VIEW)
                        .navigation(getActivity(), WebViewActivity.class);
                break;
            case R.id.moreIv:
                // The selected state acts as the toggle flag, flipped before it is read. Selected
                // means a 90dp panel showing typeBRv; unselected means a 400dp panel showing
                // typeRv.
                moreIv.setSelected(!moreIv.isSelected());
                if (moreIv.isSelected()) {
                    ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
                    // The dp height is converted to pixels for the current screen density before
                    // it is written into the layout params.
                    params.height = MeasureUnitTranUtil.dip2px(getContext(), 90);
                    bottomLayout.setLayoutParams(params);
                    typeBRv.setVisibility(View.VISIBLE);
                    typeRv.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
                    params.height = MeasureUnitTranUtil.dip2px(getContext(), 400);
                    bottomLayout.setLayoutParams(params);
                    typeBRv.setVisibility(View.GONE);
                    typeRv.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    private void initLocation() {

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);//设置定位蓝点的定位类型
        // With the 2000 ms interval, the listener below fires about every two seconds while
        // continuous locating is active.
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));//设置默认缩放级别
        // Every fix refreshes the shared coordinates, but only the first fix loads data. Later
        // movement does not fetch the lists again.
        aMap.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // OperatorHelper is a singleton, so other code reading lat and lon always sees the
                // latest fix.
                OperatorHelper.getInstance().setLat(location.getLatitude());
                OperatorHelper.getInstance().setLon(location.getLongitude());
                // 首次拿到位置后请求周边数据
                if (isFirst) {
                    vm.requestData();
                    isFirst = false;
                }
            }
        });

    }

    /**
     * 判断地图是否空 赋值
     */
    private void initMap() {
        AMapLocationUtil.initMapPermission(getContext());
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

    }

    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);

        // Only code 1000, the one used in initPermission, starts location. Other request codes are
        // passed to the superclass alone.
        if (requestCode == 1000) {
            initLocation();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }


    @Override
    public void toActivity(Object... o) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在fragment执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在fragment执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public RecyclerView getTypeRv() {
        // Each view getter returns null before binding and after unbind clears the fields.
        return typeRv;
    }

    @Override
    public RecyclerView getTypeBRv() {
        return typeBRv;
    }

    @Override
    public RecyclerView getScenicRv() {
        return scenicRv;
    }

    @Override
    public RecyclerView getHotelRv() {
        return hotelRv;
    }

    @Override
    public RecyclerView getOtherRv() {
        return otherRv;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public AMap getMap() {
        // Returns null until init has run initMap.
        return aMap;
    }
}
