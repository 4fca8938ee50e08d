/*
 * Builds the Mine screen's four-row menu and feeds user data to the view. init pairs each icon in
 * imgs with the label at the same index. It then binds a BaseDataBindingAdapter to the view's
 * RecyclerView and maps row positions to web pages opened in WebViewActivity. initData reads the
 * nickname, phone and avatar from OperatorHelper into a UserModel and hands it to setUserModel.
 */
package com.sh.tjtour.mvvm.nav_mine.vm;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.BaseDataBindingAdapter;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.nav_mine.biz.IMineBiz;
import com.sh.tjtour.mvvm.nav_mine.model.MineMenuModel;
import com.sh.tjtour.mvvm.nav_mine.model.UserModel;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.RecyclerViewUtils;

import java.util.ArrayList;

public class MineVm {

    public IMineBiz iMineBiz;
    /**
     * Icons and labels are parallel arrays. Index i of each forms menu row i, so their order must
     * match the position cases in the click listener.
     */
    private int[] imgs = {
            R.drawable.ic_weather,
            R.drawable.ic_collect,
            R.drawable.ic_hot_line,
            R.drawable.ic_about_us,
    };

    private String[] names = {
            "天气预报",
            "我的收藏",
            "咨询记录",
            "关于我们"
    };
    private ArrayList<MineMenuModel> dataList;

    public BaseDataBindingAdapter adapter;

    public MineVm(IMineBiz iMineBiz) {
        this.iMineBiz = iMineBiz;
    }

    public void init() {
        initRecyclerView();
    }

    /**
     * initRecyclerView()
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        dataList = new ArrayList<>();
        // The loop is bounded by imgs.length, so names needs at least as many entries as imgs.
        for (int i = 0; i < imgs.length; i++) {
            MineMenuModel model = new MineMenuModel(imgs[i], names[i]);
            dataList.add(model);
        }
        adapter = new BaseDataBindingAdapter(R.layout.adapter_mine_item, dataList);
        //绑定adapter到指定RecyclerView
        RecyclerViewUtils.initGeneralRecyclerView(iMineBiz.getRecyclerView(), adapter);
        // Position picks the page. Row 0 (weather) and row 3 (about us) open for anyone. Rows 1
        // (collections) and 2 (consultation records) need login, and otherwise only show a toast.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    // Each page URL is Constant.BASE_WEB followed by a path from UrlConstant,
                    // passed to WebViewActivity under the key "url".
                    PRouter.getInstance()
                            .withString("url", Constant.BASE_WEB + UrlConstant.WEATHER_VIEW)
                            .navigation(iMineBiz.getActivity(), WebViewActivity.class);
                    break;
                case 1:
                    if (OperatorHelper.getInstance().isLogin()) {
                        PRouter.getInstance()
                                .withString("url", Constant.BASE_WEB + UrlConstant.MY_COLLECT)
                                .navigation(iMineBiz.getActivity(), WebViewActivity.class);
                    } else {
                        ToastUtils.showShort("请登录后操作");
                    }
                    break;

                case 2:
                    if (OperatorHelper.getInstance().isLogin()) {
                        PRouter.getInstance()
                                .withString("url", Constant.BASE_WEB + UrlConstant.RECORD_LIST)
                                .navigation(iMineBiz.getActivity(), WebViewActivity.class);
                    } else {
                        ToastUtils.showShort("请登录后操作");
                    }
                    break;

                case 3:
                    PRouter.getInstance()
                            .withString("url", Constant.BASE_WEB + UrlConstant.ABOUT_US_VIEW)
                            .navigation(iMineBiz.getActivity(), WebViewActivity.class);
                    break;
                // Positions beyond the four rows do nothing.
                default:
                    break;
            }
        });
    }

    public void initData() {
        // Takes a snapshot of the stored login details; in this code only the fragment's onResume
        // calls it, and only when logged in.
        UserModel model = new UserModel(OperatorHelper.getInstance().getNickName(), OperatorHelper.getInstance().getPhoneNumber(), OperatorHelper.getInstance().getAvatar());
        iMineBiz.setUserModel(model);
    }
}
