/*
 * Feeds a grid with one cell per MenuResModel.DataBean. getView reuses or inflates a cell, loads
 * the entry's icon with Glide and sets its name. Subclasses reach list and context directly.
 */
package com.sh.tjtour.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;

import java.util.List;

/**
 * 首页导航菜单: grid cells with the entry's icon (address or drawable id) and name.
 */
public class HomeMenuAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, so the caller's later changes show once notifyDataSetChanged is
     * called.
     */
    protected List<MenuResModel.DataBean> list;
    protected Context context;

    public HomeMenuAdapter(List<MenuResModel.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the grid adds the view itself; a recycled
            // cell skips this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_menu_item, parent, false);
        }
        MenuResModel.DataBean item = list.get(position);
        // Glide takes the Object as it is, so both a String address and an Integer drawable id
        // load.
        Glide.with(context).load(item.getIcon()).into((ImageView) convertView.findViewById(R.id.iconIv));
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(item.getName());
        return convertView;
    }
}
