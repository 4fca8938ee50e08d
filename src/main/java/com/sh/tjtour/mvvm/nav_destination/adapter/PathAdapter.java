/*
 * List adapter for route rows. For each row, convert loads the cover and fills the title,
 * category, read count and travel-duration text. It also tints the card with the row's own color.
 */
package com.sh.tjtour.mvvm.nav_destination.adapter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_destination.model.PathResModel;

import java.util.List;

public class PathAdapter extends BaseQuickAdapter<PathResModel.DataBean.RowsBean, BaseViewHolder> {
  public PathAdapter(int layoutResId, List<PathResModel.DataBean.RowsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PathResModel.DataBean.RowsBean item) {
    ImageView image = helper.getView(R.id.coverIv);
    Glide.with(mContext).load(item.getCover()).into(image);
    // The read count is joined to "" so it goes in as text and not as a string resource id; the
    // tip wraps the duration between a fixed label and a day suffix.
    helper
        .setText(R.id.titleTv, item.getTitle())
        .setText(R.id.contentTv, item.getGroupCategoryStr())
        .setText(R.id.numberTv, "" + item.getReadNumber())
        .setText(R.id.tipTv, "游玩天数：" + item.getTravleDuration() + "天");
    CardView cardView = helper.getView(R.id.contentCv);
    // The value is used as a packed ARGB color int.
    cardView.setCardBackgroundColor(item.getColor());
  }
}
