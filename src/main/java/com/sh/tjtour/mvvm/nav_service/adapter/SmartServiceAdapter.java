/*
 * Binds menu entries to the rows of the smart-service list, showing each entry's icon and its
 * name.
 */
package com.sh.tjtour.mvvm.nav_service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_home.model.MenuResModel;

import java.util.List;

public class SmartServiceAdapter extends BaseQuickAdapter<MenuResModel.DataBean,BaseViewHolder>{

    public SmartServiceAdapter(int layoutResId, List<MenuResModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuResModel.DataBean item) {
        // The layout passed to the constructor must contain imgIv and titleTv; Glide loads the
        // icon from the item's icon value into the row's image.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.imgIv));
        helper.setText(R.id.titleTv,item.getName());
    }
}
