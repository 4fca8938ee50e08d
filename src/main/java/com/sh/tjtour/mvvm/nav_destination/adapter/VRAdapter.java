/*
 * Grid adapter for video rows: convert loads each cover, sets the name and sizes the cover as a
 * square so two fit side by side.
 */
package com.sh.tjtour.mvvm.nav_destination.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.cdbhe.plib.utils.MeasureUnitTranUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_destination.model.VideoResModel;

import java.util.List;

public class VRAdapter extends BaseQuickAdapter<VideoResModel.DataBean.RowsBean, BaseViewHolder> {

  public VRAdapter(int layoutResId, List<VideoResModel.DataBean.RowsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, VideoResModel.DataBean.RowsBean item) {
    ImageView image = helper.getView(R.id.coverIv);
    Glide.with(mContext).load(item.getCoverUrl()).into(image);
    helper.setText(R.id.nameTv, item.getName());

    // Two square items per row
    ImageView coverIv = helper.getView(R.id.coverIv);
    int screenWidth = ScreenUtils.getScreenWidth();
    int padding = MeasureUnitTranUtil.dip2px(mContext, 34.0F);
    // Screen width minus the 34dp margin, which dip2px turns into pixels, is halved with integer
    // division. For example, a 1080px screen at density 3 gives (1080 - 102) / 2 = 489px. The same
    // value is used for height, so the cover is square.
    int itemWidth = (screenWidth - padding) / 2;
    // LinearLayout params require the cover's parent to be a LinearLayout. They replace any
    // margins set in the layout file.
    coverIv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
  }
}
