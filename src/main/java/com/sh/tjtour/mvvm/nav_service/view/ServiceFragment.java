/*
 * Hosts the service screen. It creates a ServiceVm with itself as the IServiceBiz, and the view
 * model then fills the views through the getters below. The loading and navigation hooks do
 * nothing here.
 */
package com.sh.tjtour.mvvm.nav_service.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cdbhe.plib.base.BaseFragment;
import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.nav_service.biz.IServiceBiz;
import com.sh.tjtour.mvvm.nav_service.vm.ServiceVm;

public class ServiceFragment extends BaseFragment implements IServiceBiz{

    @BindView(R.id.topIv)
    ImageView topIv;
    @BindView(R.id.serviceGv)
    NoScrollGridView serviceGv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ServiceVm vm;

    @Override
    public void closeLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initBindInject(Object o, View view) {
        // The views must be bound before init runs. ServiceVm.init reads the grid and the list
        // from these fields straight away, and they stay null until they are bound.
        ButterKnife.bind(o,view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A new view model is made each time init runs. It keeps this fragment so its network
        // callbacks can reach the views.
        vm = new ServiceVm(this);
        vm.init();
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public ImageView getTopIv() {
        return topIv;
    }

    @Override
    public NoScrollGridView getServiceGv() {
        return serviceGv;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
