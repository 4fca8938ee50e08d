/*
 * Popup that checks the server for a newer app build and drives its installation.
 * requestNewVersion fetches version JSON. When the server's internal version beats the installed
 * code, it stores the model, fills the views, binds VersionService and reports through IUpdateBiz.
 * The update button then either downloads at once, showing progress and installing the file, or,
 * when the wifi-only toggle is on and wifi is absent, hands the build to the bound service to wait
 * for wifi. The toggle's state is kept in shared preferences, so it carries over between popups.
 * The update button relies on a successful check having run first, since mAppVersionModel is only
 * set there.
 */
package com.sh.tjtour.common.version.ppw;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.sh.tjtour.R;
import com.sh.tjtour.common.version.biz.IUpdateBiz;
import com.sh.tjtour.common.version.model.AppVersionModel;
import com.sh.tjtour.common.version.service.IServiceBinder;
import com.sh.tjtour.common.version.service.VersionService;
import com.sh.tjtour.common.version.tool.NewVersionTool;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.utils.VersionCodeUtil;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class NewVersionPopup extends BasePopupWindow {

    /**
     * Supplies the activity for UI-thread posting, service binding and the installed version
     * lookup, and receives the result of the version check.
     */
    private IUpdateBiz iUpdateBiz;

    /**
     * Preference key for the wifi-only choice, read in refreshUI and written each time the toggle
     * is tapped.
     */
    private final String NEED_WIFI = "need_wifi";
    @BindView(R.id.optionLayout)
    LinearLayout optionLayout;
    @BindView(R.id.progressLayout)
    LinearLayout progressLayout;
    @BindView(R.id.sizeTv)
    TextView sizeTv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.wifiIv)
    ImageView wifiIv;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * 保存升级包信息的实体类
     */
    private AppVersionModel mAppVersionModel;

    public NewVersionPopup(Context context, IUpdateBiz iUpdateBiz) {
        super(context);
        this.iUpdateBiz = iUpdateBiz;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_app_version);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Fills the @BindView fields and attaches the click handlers through
        // NewVersionPopup_ViewBinding; refreshUI and onClick both use these fields, so this must
        // run before either.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.cancelBtn, R.id.updateBtn, R.id.wifiIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.updateBtn:
                // Wifi-only mode: download now only if wifi is connected, otherwise defer the
                // download to the bound service.
                if (wifiIv.isSelected()) {
                    if (NetworkUtils.isWifiConnected()) {
                        // Swap the option buttons for the progress area before the download
                        // starts.
                        optionLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);

                        new NewVersionTool().downloadApk(mAppVersionModel.getData(), new NewVersionTool.NewVersionCallBack() {
                            @Override
                            public void setProgress(final int progress) {
                                // Views may only be changed on the UI thread, so each progress
                                // value is posted to the activity; a progress of 42 shows as 下载进度
                                // 42%.
                                iUpdateBiz.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressBar.setProgress(progress);
                                            progressTv.setText("下载进度 " + progress + "%");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Hands the downloaded file to the system installer and closes the
                                // popup.
                                AppUtils.installApp(file);
                                dismiss();
                            }
                        });
                    } else {
                        try {
                            // myBinder is set only once onServiceConnected runs; before that it is
                            // null, the exception is caught and printed, and the popup stays open
                            // with no toast.
                            myBinder.setAppVersion(mAppVersionModel.getData(), conn);
                            ToastUtils.showShort("系统将在您连入WIFI后自动进行更新");
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Wifi-only mode off: download immediately on whatever network is present,
                    // with the same progress and install handling as the wifi path.
                    optionLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);

                    new NewVersionTool().downloadApk(mAppVersionModel.getData(), new NewVersionTool.NewVersionCallBack() {
                        @Override
                        public void setProgress(final int progress) {
                            iUpdateBiz.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        progressBar.setProgress(progress);
                                        progressTv.setText("下载进度 " + progress + "%");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(File file) {
                            AppUtils.installApp(file);
                            dismiss();
                        }
                    });
                }
                break;
            case R.id.wifiIv:
                // Flip and persist the toggle; binding happens only when turning it on and no
                // connection exists yet, so repeated taps never bind twice.
                view.setSelected(!view.isSelected());
                SPUtils.getInstance().put(NEED_WIFI, view.isSelected());
                if (view.isSelected() && conn == null) {
                    Intent intent = new Intent(iUpdateBiz.getActivity(), VersionService.class);
                    conn = new MyConn();
                    iUpdateBiz.getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binder returned by VersionService; null until the connection completes.
     */
    private IServiceBinder myBinder;
    /**
     * Non-null once a bind has been requested, from refreshUI or the toggle; both check it first,
     * so the service is bound at most once per popup.
     */
    private MyConn conn;

    /**
     * 刷新界面
     */
    private void refreshUI() {
        // Restores the saved wifi-only choice and shows the size with an M suffix and the version
        // with a V prefix, so version 2.1 appears as V2.1.
        wifiIv.setSelected(SPUtils.getInstance().getBoolean(NEED_WIFI));
        sizeTv.setText(mAppVersionModel.getData().getUpdateSize() + "M");
        versionTv.setText("V" + mAppVersionModel.getData().getAppVersion());
        contentTv.setText(mAppVersionModel.getData().getRemark());
        // Bind as soon as a newer version is shown, so the binder can arrive before the user taps
        // update.
        if (conn == null) {
            Intent intent = new Intent(iUpdateBiz.getActivity(), VersionService.class);
            conn = new MyConn();
            iUpdateBiz.getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Captures the service's binder; the cast holds because VersionService.onBind returns a
     * VersionServiceBinder, which implements IServiceBinder.
     */
    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (IServiceBinder) service;
        }

        /**
         * A disconnect leaves myBinder unchanged.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public void requestNewVersion() {
        RetrofitClient.getInstance().get(UrlConstant.APP_VERSION).execute(new StringCallback(iUpdateBiz) {
            @Override
            public void onStringRes(String result) {
                Gson gson = new Gson();
                AppVersionModel model = gson.fromJson(result, AppVersionModel.class);
                // A null model or null data leaves the popup unchanged and calls haveNewVersion
                // with neither value.
                if (model != null && model.getData() != null) {
                    int versionCode = VersionCodeUtil.getVerCode(iUpdateBiz.getActivity());
                    int webCode = model.getData().getInteriorVersion();
                    // Strictly greater means newer: an installed code of 5 and a server value of 6
                    // report true, while 5 and 5 report false.
                    if (webCode > versionCode) {
                        mAppVersionModel = model;
                        refreshUI();
                        iUpdateBiz.haveNewVersion(true);
                    } else {
                        iUpdateBiz.haveNewVersion(false);
                    }
                }
            }
        });
    }

}
