/*
 * Binds one hotel row from a SellerResModel row: a cover image with a placeholder, the name,
 * address and distance text, every tag, and a star rating. The tag views are cleared before
 * refilling because the row view is recycled. Clicks on the nav area are reported through the
 * adapter's child click listener.
 */
package com.sh.tjtour.mvvm.nav_rim.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cdbhe.plib.widget.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_rim.model.SellerResModel;

import java.util.List;

public class HotelAdapter extends BaseQuickAdapter<SellerResModel.DataBean.RowsBean, BaseViewHolder> {

    public HotelAdapter(int layoutResId, List<SellerResModel.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerResModel.DataBean.RowsBean item) {
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.drawable.img_placeholder)
                .into(((ImageView) helper.getView(R.id.coverIv)));
        helper.setText(R.id.titleTv, item.getName())
                .setText(R.id.addressTv, item.getAddress())
                .setText(R.id.distanceTv, item.getDistanceStr());
        QMUIFloatLayout tagLl = helper.getView(R.id.tagLayout);
        // Without this, a recycled row would keep the previous item's tags and add the new ones
        // after them.
        tagLl.removeAllViews();
        // A null tag list leaves the tag area empty. Unlike ScenicAdapter, every tag in the list
        // is shown.
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TextView tagTv = (TextView) (LayoutInflater.from(mContext).inflate(R.layout.scenic_tag_item, null));
                tagTv.setText(item.getTagList().get(i).getName());
                tagLl.addView(tagTv);
            }
        }
        ((RatingBar) helper.getView(R.id.ratingBar)).setStar(item.getSummarizenRating());
        helper.addOnClickListener(R.id.navLayout);
    }
}
