package com.sh.tjtour.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cdbhe.plib.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.tjtour.R;

/**
 * Base activity that links the plain layout id to the parent's content-view hook, binds
 * ButterKnife views, applies a white title bar and light status bar, then calls the subclass's
 * initView. Teardown in onDestroy unbinds those views and hides the soft keyboard.
 */
public abstract class MyBaseActivity extends BaseActivity {

    private Unbinder unbinder;

    public abstract int getLayoutResId();

    @Override
    public int getContentViewResId() {
        return getLayoutResId();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Binding comes before initView so annotated view fields are already set when subclass
        // setup runs.
        unbinder = ButterKnife.bind(this);
        setTitleBarBg(Color.parseColor("#FFFFFF"));
        setTitleTextColor(Color.BLACK);
        setStatusBarColor(Color.parseColor("#FFFFFF"));
        // Light mode gives dark status-bar icons, which stay visible on the white bar set just
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setEscIcon(R.drawable.ic_back_black);
        initView(savedInstanceState);
    }

    /**
     * 初始化
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 设置状态栏透明
     */
    protected void setStatusBarTransparent(boolean status) {
        if (status) {
            // Lets content draw under the status bar; the transparent color is only set on
            // Lollipop and above, where the window method exists.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            // Turning transparency off drops the fullscreen-layout flag but leaves the status bar
            // color as it was.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView gives null when the window has no decor view yet, in which case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields; unbinder is only set in init, so init must have run
        // first.
        unbinder.unbind();
        hideKeyboard();
    }
}
