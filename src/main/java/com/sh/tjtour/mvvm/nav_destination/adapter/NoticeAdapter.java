/*
 * List adapter for notice rows: BaseQuickAdapter inflates the layout given to the constructor and
 * calls convert once per row.
 */
package com.sh.tjtour.mvvm.nav_destination.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_destination.model.NoticeResModel;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeResModel.DataBean.RowsBean, BaseViewHolder> {

  public NoticeAdapter(int layoutResId, List<NoticeResModel.DataBean.RowsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NoticeResModel.DataBean.RowsBean item) {
    ImageView image = helper.getView(R.id.coverIv);
    // mContext is inherited from BaseQuickAdapter.
    Glide.with(mContext).load(item.getCover()).into(image);
    // The creation date string is shown exactly as the model returns it.
    helper.setText(R.id.titleTv, item.getTitle()).setText(R.id.timeTv, item.getCreateDate());
  }
}
