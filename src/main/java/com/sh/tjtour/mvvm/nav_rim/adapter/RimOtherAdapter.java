/*
 * Binds a map site row with text only: site name, address and distance. The navigation area is
 * registered for child clicks, and no image or tags are shown.
 */
package com.sh.tjtour.mvvm.nav_rim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_rim.model.MapSiteResModel;

import java.util.List;

public class RimOtherAdapter extends BaseQuickAdapter<MapSiteResModel.DataBean.RowsBean, BaseViewHolder> {

    public RimOtherAdapter(int layoutResId, List<MapSiteResModel.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapSiteResModel.DataBean.RowsBean item) {
        helper.setText(R.id.titleTv, item.getSiteName())
                .setText(R.id.addressTv, item.getAddress())
                .setText(R.id.distanceTv, item.getDistanceStr());
        // Taps on navLayout reach the adapter's child click listener rather than the item click
        // listener.
        helper.addOnClickListener(R.id.navLayout);
    }
}
