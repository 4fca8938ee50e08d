/*
 * Base fragment that inflates its layout through data binding, keeps the root view and binding,
 * and calls the subclass's init once the host activity is created. Subclasses supply the layout id
 * and the setup step; init runs after onCreateView, so mRootView, mActivity and the binding are
 * already set when it runs.
 */
package com.sh.tjtour.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cdbhe.plib.base.BasePermissionsFragment;

public abstract class BaseBindingFragment extends BasePermissionsFragment {

    protected  Activity mActivity;
    protected Context mContext;
    private ViewDataBinding viewDataBinding;
    protected View mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext=getContext();
        // getRoot is called on the result without a null check, so getLayoutResId must name a
        // layout that the binder mapper recognises. attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        viewDataBinding= DataBindingUtil.inflate(inflater,getLayoutResId(),container,false);
        mRootView = viewDataBinding.getRoot();

        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super so the fragment is attached and its view exists before subclass
        // setup.
        init();
    }

    public abstract int getLayoutResId();
    public abstract void init();

    /**
     * Returns the base type; subclasses cast it to their layout's binding class.
     */
    protected ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }
}
