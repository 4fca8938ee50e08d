/*
 * Banner adapter for home banner items, built the same way as HotAdapter and using the same page
 * layout. The cover comes from getImgUrl instead of getCover. onCreateHolder builds a page and
 * keeps its image and text views in the holder. onBindView fills them for each item.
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
import com.sh.tjtour.mvvm.nav_home.model.BannerResModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerResModel.DataBean, MyBannerAdapter.BannerViewHolder> {

  private Context mContext;

  public MyBannerAdapter(Context mContext, List<BannerResModel.DataBean> mDatas) {
    super(mDatas);
    this.mContext = mContext;
  }

  @Override
  public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    // With a null parent the root's layout params are lost, so MATCH_PARENT is set by hand to
    // stretch the page to the banner's size.
    View view = ViewGroup.inflate(mContext, R.layout.adapter_destination_top_banner_item, null);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
    bannerViewHolder.image = view.findViewById(R.id.imgIv);
    bannerViewHolder.text = view.findViewById(R.id.addressTv);
    return bannerViewHolder;
  }

  @Override
  public void onBindView(BannerViewHolder holder, BannerResModel.DataBean data, int position, int size) {
    // The placeholder stays visible until the image at imgUrl has loaded.
    Glide.with(mContext).load(data.getImgUrl()).placeholder(R.drawable.img_placeholder).into(holder.image);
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
