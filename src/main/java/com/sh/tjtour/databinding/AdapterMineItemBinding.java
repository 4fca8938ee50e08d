/*
 * Abstract binding for one row of the mine menu list. It exposes the row's icon and name views and
 * the MineMenuModel shown in them, while the Impl subclass copies the model's values into the
 * views.
 */
package com.sh.tjtour.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sh.tjtour.mvvm.nav_mine.model.MineMenuModel;

/** Hand-written equivalent of the generated binding base class for res/layout/adapter_mine_item.xml. */
public abstract class AdapterMineItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    @Bindable
    protected MineMenuModel mBaseModel;

    protected AdapterMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView iconIv, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    public abstract void setBaseModel(@Nullable MineMenuModel baseModel);

    @Nullable
    public MineMenuModel getBaseModel() {
        return mBaseModel;
    }
}
