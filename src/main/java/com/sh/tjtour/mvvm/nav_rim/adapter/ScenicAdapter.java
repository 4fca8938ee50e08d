/*
 * Binds a scenic-spot row from the same SellerResModel rows as HotelAdapter, showing business
 * hours instead of a rating and at most two tags. The cover loads through Glide with a
 * placeholder. The tag layout is emptied and refilled on each bind, and navLayout taps go to the
 * child click listener.
 */
package com.sh.tjtour.mvvm.nav_rim.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_rim.model.SellerResModel;

import java.util.List;

public class ScenicAdapter extends BaseQuickAdapter<SellerResModel.DataBean.RowsBean, BaseViewHolder> {

    public ScenicAdapter(int layoutResId, List<SellerResModel.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerResModel.DataBean.RowsBean item) {
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.drawable.img_placeholder)
                .into(((ImageView) helper.getView(R.id.coverIv)));
        helper.setText(R.id.titleTv, item.getName())
                .setText(R.id.contentTv, item.getBusinessHours())
                .setText(R.id.addressTv, item.getAddress())
                .setText(R.id.distanceTv, item.getDistanceStr());
        QMUIFloatLayout tagLl = helper.getView(R.id.tagLayout);
        tagLl.removeAllViews();
        if (item.getTagList() != null) {
            // Caps the tags at two: a list of five tags shows the first two, a list of one shows
            // one, and a null list shows none.
            for (int i = 0; i < item.getTagList().size() && i < 2; i++) {
                TextView tagTv = (TextView) (LayoutInflater.from(mContext).inflate(R.layout.scenic_tag_item, null));
                tagTv.setText(item.getTagList().get(i).getName());
                tagLl.addView(tagTv);
            }
        }
        helper.addOnClickListener(R.id.navLayout);
    }
}
