// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class BaseFragment extends BasePermissionsFragment {

    protected Activity mActivity;

    public abstract int getLayoutResId();

    public abstract void initBindInject(Object target, View view);

    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initBindInject(this, view);
        init(savedInstanceState);
        return view;
    }
}
