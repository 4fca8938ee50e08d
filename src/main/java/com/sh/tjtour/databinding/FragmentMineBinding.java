/*
 * Abstract binding for the mine screen. It holds direct references to the screen's eight
 * id-bearing views: the settings and avatar images, the logged-in block with name and phone, the
 * login prompt block, and the menu RecyclerView. It declares no data variables, so screen code
 * drives these views by hand, and the Impl subclass only looks them up.
 */
package com.sh.tjtour.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Hand-written equivalent of the generated binding base class for res/layout/fragment_mine.xml (no variables). */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull public final ImageView avatarIv;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final LinearLayout loginLayout;
    @NonNull public final TextView loginTv;
    @NonNull public final TextView nameTv;
    @NonNull public final TextView phoneTv;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView setIv;

    /**
     * Arguments come in field order, which differs from the slot numbers the subclass reads them
     * from.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView avatarIv, LinearLayout infoLayout, LinearLayout loginLayout,
                                  TextView loginTv, TextView nameTv, TextView phoneTv,
                                  RecyclerView recyclerView, ImageView setIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIv = avatarIv;
        this.infoLayout = infoLayout;
        this.loginLayout = loginLayout;
        this.loginTv = loginTv;
        this.nameTv = nameTv;
        this.phoneTv = phoneTv;
        this.recyclerView = recyclerView;
        this.setIv = setIv;
    }
}
