/*
 * Binds a text-only type tab: the title, with the lineV indicator shown only for the selected
 * item.
 */
package com.sh.tjtour.mvvm.nav_rim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_rim.model.TypeModel;

import java.util.List;

public class TypeBAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public TypeBAdapter(int layoutResId, List<TypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.titleTv, item.getTitle());
        // An unselected row hides the line here rather than removing it from the layout.
        helper.setVisible(R.id.lineV, item.isSelected());
    }
}
