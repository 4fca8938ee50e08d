/*
 * Builds the same cells as HomeMenuAdapter, with each name recoloured by its entry's selected
 * flag.
 */
package com.sh.tjtour.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;

import java.util.List;

/**
 * 首页底部导航: the menu cell, with the selected entry's name in the main colour.
 */
public class HomeNavAdapter extends HomeMenuAdapter {

    public HomeNavAdapter(List<MenuResModel.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The colour is set on every call, in both cases, because a recycled cell still carries
        // the colour of the entry it showed before.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.nameTv)).setTextColor(ContextCompat.getColor(context,
                list.get(position).isSelected() ? R.color.color_main : R.color.base_text));
        return view;
    }
}
