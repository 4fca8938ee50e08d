/*
 * Binds a MineMenuModel to one mine menu row. setBaseModel sets a dirty bit and asks the framework
 * for a rebind, and executeBindings later copies the model's icon resource and name into the
 * views. Bit 0x1 marks a new model and bit 0x2 marks invalidate-all; either one causes the same
 * full update. A null model clears the name and passes resource 0 to the image loader.
 */
package com.sh.tjtour.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sh.tjtour.BR;
import com.sh.tjtour.base.BaseModel;
import com.sh.tjtour.mvvm.nav_mine.model.MineMenuModel;

/** Hand-written equivalent of the generated binding for adapter_mine_item: icon via BaseModel's `res` adapter, name text. */
public class AdapterMineItemBindingImpl extends AdapterMineItemBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull private final LinearLayout mboundView0;
    /**
     * Starts with all bits set so the first pass binds even before invalidateAll runs; every
     * access holds this object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdapterMineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root at 0, the icon at 1 and the name at 2, filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterMineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the icon and slot 2 to the name; a different slot order would throw
        // ClassCastException or swap views.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.iconIv.setTag(null);
        this.nameTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the invalidate-all bit; executeBindings handles it the same way as a model
        // change.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the baseModel variable is accepted; other ids return false to show the variable was
        // ignored.
        if (BR.baseModel == variableId) {
            setBaseModel((MineMenuModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBaseModel(@Nullable MineMenuModel baseModel) {
        this.mBaseModel = baseModel;
        // The views change only when executeBindings later runs on the rebind scheduled below.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.baseModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so returning false means no field change marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change made during binding sets a fresh
        // bit and brings another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineMenuModel baseModel = mBaseModel;
        int baseModelLeftImg = 0;
        String baseModelItemName = null;
        // Mask 0x3 covers both the model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (baseModel != null) {
                baseModelLeftImg = baseModel.getLeftImg();
                baseModelItemName = baseModel.getItemName();
            }
            // Also runs for a null model, passing 0 to loadImage and null text, which clears the
            // row.
            BaseModel.loadImage(this.iconIv, baseModelLeftImg);
            TextViewBindingAdapter.setText(this.nameTv, baseModelItemName);
        }
    }
}
