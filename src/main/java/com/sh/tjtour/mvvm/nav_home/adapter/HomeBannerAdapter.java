/*
 * Feeds a list of banner entries into the Banner carousel. onCreateHolder inflates one page layout
 * and keeps its image and text views in a holder. onBindView then fills that holder from the entry
 * at each position, loading its image URL through Glide and showing its name.
 */
package com.sh.tjtour.mvvm.nav_home.adapter;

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

/**
 * 首页轮播
 */
public class HomeBannerAdapter extends BannerAdapter<BannerResModel.DataBean, HomeBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public HomeBannerAdapter(Context context, List<BannerResModel.DataBean> bannerResModels) {
        super(bannerResModels);
        this.mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = ViewGroup.inflate(mContext, R.layout.adapter_home_baner, null);
        // Inflating with a null parent drops the layout root's own size params, so full-size
        // params are set here to make each page fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
        bannerViewHolder.image = view.findViewById(R.id.imgIv);
        bannerViewHolder.text = view.findViewById(R.id.addressTv);
        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerResModel.DataBean data, int position, int size) {
        // Glide ties the request to this ImageView, so a reused holder drops its earlier load, and
        // the placeholder shows until the new image arrives.
        Glide.with(mContext).load(data.getImgUrl()).placeholder(R.drawable.img_placeholder).into(holder.image);
        holder.text.setText(data.getName());
    }

    /**
     * Its views are assigned by onCreateHolder right after construction, so a holder built any
     * other way has null image and text.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
