/*
 * Banner adapter that shows each hot-destination row as a full-size page with its cover image and
 * name. The banner library calls onCreateHolder to build a page and keep its image and text views
 * in the holder. It then calls onBindView for each row to fill those views.
 */
package com.sh.tjtour.mvvm.nav_destination.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_destination.model.HotResModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HotAdapter extends BannerAdapter<HotResModel.DataBean.RowsBean, HotAdapter.BannerViewHolder> {

  private Context mContext;

  public HotAdapter(Context mContext, List<HotResModel.DataBean.RowsBean> mDatas) {
    super(mDatas);
    this.mContext = mContext;
  }

  @Override
  public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent drops the layout root's params, so the next line sets
    // MATCH_PARENT to make each page fill the banner.
    View view = ViewGroup.inflate(mContext, R.layout.adapter_destination_top_banner_item, null);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
    bannerViewHolder.image = view.findViewById(R.id.imgIv);
    bannerViewHolder.text = view.findViewById(R.id.addressTv);
    return bannerViewHolder;
  }

  @Override
  public void onBindView(BannerViewHolder holder, HotResModel.DataBean.RowsBean data, int position, int size) {
    // The placeholder drawable shows until Glide finishes loading the cover.
    Glide.with(mContext).load(data.getCover()).placeholder(R.drawable.img_placeholder).into(holder.image);
    holder.text.setText(data.getName());
  }

  class BannerViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView text;

    public BannerViewHolder(View view) {
      super(view);
    }
  }
}
