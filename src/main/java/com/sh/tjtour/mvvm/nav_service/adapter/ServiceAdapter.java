package com.sh.tjtour.mvvm.nav_service.adapter;

import android.content.Context;

import com.sh.tjtour.mvvm.nav_home.adapter.HomeMenuAdapter;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;

import java.util.List;

/**
 * 服务中心菜单: icon and name grid cells, as on the home menu.
 */
public class ServiceAdapter extends HomeMenuAdapter {

    public ServiceAdapter(List<MenuResModel.DataBean> list, Context context) {
        super(list, context);
    }
}
