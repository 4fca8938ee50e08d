/*
 * List adapter in which each row is a data-binding layout bound to a BaseModel. getItemView
 * inflates the row through data binding and stores the binding as a tag on the row's root; the
 * view holder reads that tag back, and convert puts the item into the binding's baseModel
 * variable.
 */
package com.sh.tjtour.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.tjtour.BR;
import com.sh.tjtour.R;

import java.util.List;

public class BaseDataBindingAdapter extends BaseQuickAdapter<BaseModel, BaseDataBindingAdapter.BaseDataBindingViewHolder> {

    public <T extends BaseModel> BaseDataBindingAdapter(int layoutResId,List<T> datas) {
        // The cast reuses the caller's list object as a List of BaseModel.
        super(layoutResId, (List<BaseModel>) datas);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, BaseModel item) {
        ViewDataBinding binding=helper.getBinding();
        binding.setVariable(BR.baseModel,item);
        // Applies the new item right away so a recycled row does not show the previous item's
        // values when it is next drawn.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // When the layout is not a data-binding layout, the plain inflation is used and no binding
        // tag is set, so getBinding returns null for such rows.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public class BaseDataBindingViewHolder extends BaseViewHolder{

        public BaseDataBindingViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding(){
            // Reads the binding stored by getItemView under the same tag key.
            return (ViewDataBinding)itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
