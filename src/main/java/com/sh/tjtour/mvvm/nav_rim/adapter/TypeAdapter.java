/*
 * Binds a type selector cell. The icon switches to its selected image source, and the cell's
 * layout gets the same selected state so its drawable state changes with it.
 */
package com.sh.tjtour.mvvm.nav_rim.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_rim.model.TypeModel;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public TypeAdapter(int layoutResId, List<TypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        Glide.with(mContext)
                .load(item.isSelected() ? item.getSelectedImgSource() : item.getImgSource())
                .into((ImageView) helper.getView(R.id.imgIv));
        helper.setText(R.id.titleTv, item.getTitle());
        // Selection is read from the model on every bind, so a change only shows after the adapter
        // is notified.
        helper.getView(R.id.layout).setSelected(item.isSelected());
    }
}
