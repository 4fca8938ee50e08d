/*
 * Settings screen: it shows the avatar, nickname and app version, opens a sub-screen or policy web
 * page for each row, clears the web cache and logs out. Changing the avatar runs as a chain:
 * requestPermission gets storage and camera access, permissionSucceed opens a bottom sheet to pick
 * an image, and onActivityResult hands the picked image to the system crop intent. The cropped
 * bitmap is then rounded, saved to external storage and passed to SetVm for upload. tempUri
 * carries the image from the pick step to the crop step. A NewVersionPopup checks for an update at
 * start and swaps the version label for a download link when one exists.
 */
package com.sh.tjtour.mvvm.set.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.cdbhe.plib.router.PRouter;
import com.cdbhe.plib.utils.AlertUtils;
import com.cdbhe.plib.widget.CircleImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.just.agentweb.AgentWebConfig;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.ppw.CommonPopup;
import com.sh.tjtour.common.ppw.CommonPopupBiz;
import com.sh.tjtour.common.version.biz.IUpdateBiz;
import com.sh.tjtour.common.version.ppw.NewVersionPopup;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.change_name.view.ChangeNameActivity;
import com.sh.tjtour.mvvm.change_psd.view.ChangePsdActivity;
import com.sh.tjtour.mvvm.set.biz.ISetBiz;
import com.sh.tjtour.mvvm.set.vm.SetVm;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.mvvm.write_off.view.WriteOffActivity;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.ImgUtils;
import com.sh.tjtour.utils.PermissionUtil;

public class SetActivity extends MyBaseActivity implements ISetBiz, IUpdateBiz {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set;
    }
    @BindView(R.id.avatarIv)
    CircleImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.downloadTv)
    TextView downloadTv;

    private SetVm vm;
    /**
     * Only the avatar flow uses this code, and it arrives in permissionSucceed rather than
     * onActivityResult.
     */
    private final int PERMISSION_REQUEST_CODE = 1001;
    private final int FILES_ACCESS_REQUEST_CODE = 1002;
    /**
     * The write-off screen is started with this code as well, so a RESULT_OK from it also re-reads
     * the nickname.
     */
    private final int CHANGE_NAME_REQUEST = 1100;
    /**
     * The avatar request codes 0 and 2 must stay distinct from 1002 and 1100, because
     * onActivityResult switches on all of them.
     */
    private final int CHOOSE_PICTURE = 0;
    private final int TAKE_PICTURE = 1;
    private final int CROP_SMALL_PICTURE = 2;
    private CommonPopup commonPopup;
    /**
     * Set by startPhotoZoom to the URI being cropped and read again by toRoundBitmap once the crop
     * returns.
     */
    private Uri tempUri;
    private NewVersionPopup versionPopup;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("系统设置");
        // refreshUI reads only OperatorHelper and the app version, so it can run before vm is
        // created.
        refreshUI();
        versionPopup = new NewVersionPopup(this, this);
        // The answer arrives through haveNewVersion.
        versionPopup.requestNewVersion();
        vm=new SetVm(this);
    }

    @OnClick({R.id.avatarIv, R.id.nameLayout, R.id.changePsdLayout, R.id.clearDataLayout, R.id.safeSetLayout, R.id.downloadTv, R.id.logoutBtn, R.id.fwxyLayout, R.id.yszcLayout, R.id.mzsmLayout, R.id.writeOffLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mzsmLayout: {
                // The page URL joins the web base, the policy path and the policy type constant;
                // the three policy rows differ only in title and type.
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "免责声明")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_MZSM)
                        .navigation(this, WebViewActivity.class);
            }
            break;
            case R.id.fwxyLayout: {
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "服务协议")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_FWXY)
                        .navigation(this, WebViewActivity.class);
            }
            break;
            case R.id.yszcLayout: {
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "隐私政策")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_YSZC)
                        .navigation(this, WebViewActivity.class);
            }
            break;
            case R.id.writeOffLayout: {
                PRouter.getInstance()
                        .navigation(this, WriteOffActivity.class,CHANGE_NAME_REQUEST);
            }
            break;
            case R.id.avatarIv: {
                requestPermission();
            }
            break;
            case R.id.nameLayout: {
                PRouter.getInstance()
                        .navigation(this, ChangeNameActivity.class, CHANGE_NAME_REQUEST);
                break;
            }
            case R.id.safeSetLayout: {
                PRouter.getInstance()
                        .navigation(this, SafeSetActivity.class);
                break;
            }
            case R.id.clearDataLayout: {
                if (commonPopup == null) {
                    commonPopup = new CommonPopup(this);
                }
                // Created once on the first tap and reused for later clear requests.
                commonPopup.showPopupWith("是否清除缓存数据?", new CommonPopupBiz() {
                    @Override
                    public void setResult(boolean isSure) {
                        if (isSure) {
                            showDialog();
                            // The loading dialog stays up for 1500 ms, and the web disk cache is
                            // cleared only after it closes.
                            new Handler().postDelayed(() -> {
                                closeDialog();
                                AgentWebConfig.clearDiskCache(SetActivity.this);
                                ToastUtils.showShort("清除成功");
                            }, 1500);
                        }
                    }
                });
                break;
            }
            case R.id.changePsdLayout: {
                PRouter.getInstance()
                        .navigation(this, ChangePsdActivity.class);
                break;
            }
            case R.id.downloadTv: {
                versionPopup.showPopupWindow();
                break;
            }
            case R.id.logoutBtn: {
                // Both the in-memory operator state and the token saved in SharedPreferences are
                // blanked, so neither copy of the token survives the logout.
                OperatorHelper.getInstance().setToken("");
                OperatorHelper.getInstance().setLogin(false);
                SPUtils.getInstance().put("token","");
                finish();
                break;
            }
        }
    }

    private void requestPermission() {
        // On API 30 and above the app first needs all-files access from the system settings page.
        // The camera permission is requested after returning, under PERMISSION_REQUEST_CODE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With all-files access already granted, camera permission isn't asked on this path
            // and the picker sheet opens at once.
            if (Environment.isExternalStorageManager()) {
                showChoosePicDialog();
            } else {
                //申请MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                AlertUtils.showAlert(this, "权限提示", "是否同意文件读写权限与相机权限以提供头像修改服务？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system access page for this package; its return is handled
                        // under FILES_ACCESS_REQUEST_CODE in onActivityResult.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, FILES_ACCESS_REQUEST_CODE);
                    }
                });
            }
        } else {
            // Below API 30 the storage and camera runtime permissions are asked together under one
            // code.
            String[] needPermissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            // If any of the three is missing, an explanatory alert comes first and the request is
            // made only from its button; otherwise the same request goes out at once.
            if (!PermissionUtil.checkPermissions(needPermissions, this)) {
                AlertUtils.showAlert(this, "权限提示", "是否同意文件读写权限与相机权限以提供头像修改服务？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(needPermissions, PERMISSION_REQUEST_CODE);
                    }
                });
            } else {
                requestPermission(needPermissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void permissionSucceed(int code) {
        super.permissionSucceed(code);
        // Only the avatar permission request leads to the picker sheet.
        if (code == PERMISSION_REQUEST_CODE) {
            showChoosePicDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick or crop, are dropped. The
        // all-files access page returns on back without RESULT_OK, so access granted there counts.
        if (resultCode == Activity.RESULT_OK
                || requestCode == FILES_ACCESS_REQUEST_CODE && Environment.isExternalStorageManager()) {
            switch (requestCode) {
                case CHANGE_NAME_REQUEST: {
                    // Re-reads the nickname that the sub-screen saved in OperatorHelper.
                    nameTv.setText(OperatorHelper.getInstance().getNickName());
                }
                break;
                case FILES_ACCESS_REQUEST_CODE: {
                    //权限
                    requestPermission(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
                }
                break;
                case CHOOSE_PICTURE:
                    //裁剪照片
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    //裁剪照片
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    //保存照片
                    if (data != null)
                        setImageToView(data);
                    break;
            }
        }
    }

    protected void showChoosePicDialog() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_sheet_layout, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(outerView);
        // Clears the sheet container's default background, so only the inflated layout's own look
        // shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        QMUIButton confirmBtn = outerView.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? Intent.ACTION_GET_CONTENT : Intent.ACTION_PICK;
                Intent picture = new Intent(action);
                picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(picture, CHOOSE_PICTURE);
                bottomSheetDialog.dismiss();

            }
        });
        QMUIButton cancelBtn = outerView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * 裁剪图片
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("BasePermissionsActivity", "The uri is not exist.");
        }
        // Kept so the crop result can be matched to its source in setImageToView.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop activity returns the bitmap itself in the result extras under "data", which
        // setImageToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存图片
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The 150×150 bitmap from the crop intent.
            Bitmap photo = extras.getParcelable("data");
            photo = ImgUtils.toRoundBitmap(photo, tempUri);//圆角处理
            avatarIv.setImageBitmap(photo);
            String savePro = Environment.getExternalStorageDirectory().getAbsolutePath();
            // A file name from the current time in milliseconds keeps successive avatar saves from
            // sharing a name.
            String name = String.valueOf(System.currentTimeMillis());
            String path = ImgUtils.savePhoto(photo, savePro, name);//保存图片
            //上传头像
            vm.uploadAvatar(path);
        }
    }

    @Override
    public void showLoading() {
        // Loading requests from SetVm map onto the base activity's dialog.
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    public void refreshUI() {
        // Avatar, nickname and version all come from current stored state, so a call after an
        // update shows the new values.
        Glide.with(this)
                .load(OperatorHelper.getInstance().getAvatar())
                .into(avatarIv);
        nameTv.setText(OperatorHelper.getInstance().getNickName());
        versionTv.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    public void haveNewVersion(boolean hasNewVersion) {
        // Only a true result changes the view; false leaves the version label showing, and nothing
        // here swaps it back.
        if (hasNewVersion) {
            versionTv.setVisibility(View.GONE);
            downloadTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        // Gives SetVm and the version popup this activity as their host.
        return this;
    }

    @Override
    public void toActivity(Object... objects) {

    }
}
