/*
 * Shows the Mine tab: either a login prompt or the signed-in user's name, phone and avatar, above
 * a menu list. init creates MineVm, which fills the RecyclerView returned by getRecyclerView. Each
 * onResume checks login state. When logged in, it asks the view model to push a UserModel back
 * through setUserModel; otherwise it resets the avatar and shows the login layout. The settings
 * icon opens settings only when logged in, and the login screen otherwise.
 */
package com.sh.tjtour.mvvm.nav_mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cdbhe.plib.base.BaseFragment;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.login.view.LoginActivity;
import com.sh.tjtour.mvvm.nav_mine.biz.IMineBiz;
import com.sh.tjtour.mvvm.nav_mine.model.UserModel;
import com.sh.tjtour.mvvm.nav_mine.vm.MineVm;
import com.sh.tjtour.mvvm.set.view.SetActivity;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * 用户信息页面
 */
public class MineFragment extends BaseFragment implements IMineBiz {


    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Created in init; onResume does nothing while this is still null.
     */
    private MineVm vm;

    private UserModel userModel;

    @Override
    public void initBindInject(Object fragment, View view) {
        ButterKnife.bind(fragment, view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // MineVm.init calls getRecyclerView at once, so the view fields must already be bound when
        // this runs.
        vm = new MineVm(this);
        vm.init();
    }


    @Override
    public void toActivity(Object... o) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void setUserModel(UserModel model) {
        // The model must not be null, because its getters are called directly. It stores the model
        // and switches the header to the info layout.
        userModel = model;
        nameTv.setText(userModel.getName());
        phoneTv.setText(userModel.getPhone());
        Glide.with(this)
                .load(userModel.getAvatar())
                .into(avatarIv);
        // This visibility pair is the exact inverse of the logged-out branch in onResume.
        infoLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @OnClick({R.id.loginTv, R.id.setIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginTv:
                PRouter.getInstance().navigation(mActivity, LoginActivity.class);
                break;
            case R.id.setIv:
                // Settings need a logged-in operator; otherwise the tap is routed to the login
                // screen.
                if (OperatorHelper.getInstance().isLogin()) {
                    PRouter.getInstance().navigation(mActivity, SetActivity.class);
                } else {
                    PRouter.getInstance().navigation(mActivity, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is rechecked on every resume, so coming back from login or settings
        // refreshes the header to match.
        if (vm != null) {
            if (OperatorHelper.getInstance().isLogin()) {
                vm.initData();
            } else {
                Glide.with(this)
                        .load(R.drawable.ic_avatar)
                        .into(avatarIv);
                infoLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
