/*
 * Looks up the mine screen's views by id and hands them to the base class. The static table gives
 * each view id a slot in the array that mapBindings fills, and the private constructor casts each
 * slot to its field. With no variables, a binding pass has nothing to copy.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sh.tjtour.R;

/** Hand-written equivalent of the generated binding for fragment_mine: views found by id, nothing bound. */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * The root takes slot 0 and the eight ids take slots 1 to 8.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setIv, 1);
        sViewsWithIds.put(R.id.avatarIv, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.phoneTv, 5);
        sViewsWithIds.put(R.id.loginLayout, 6);
        sViewsWithIds.put(R.id.loginTv, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the matching argument, e.g. slot 2 (avatarIv) first and slot 1
        // (setIv) last; a wrong slot throws ClassCastException or swaps views.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[5], (RecyclerView) bindings[8], (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single dirty bit, cleared by executeBindings without changing any view.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings returns false after the first pass.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
