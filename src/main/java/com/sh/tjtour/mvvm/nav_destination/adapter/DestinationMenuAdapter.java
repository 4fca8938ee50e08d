package com.sh.tjtour.mvvm.nav_destination.adapter;

import android.content.Context;

import com.sh.tjtour.mvvm.nav_home.adapter.HomeMenuAdapter;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;

import java.util.List;

/**
 * 目的地菜单: icon and name grid cells, as on the home menu.
 */
public class DestinationMenuAdapter extends HomeMenuAdapter {

    public DestinationMenuAdapter(List<MenuResModel.DataBean> list, Context context) {
        super(list, context);
    }
}
