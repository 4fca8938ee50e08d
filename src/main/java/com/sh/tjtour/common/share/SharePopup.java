/*
 * Share sheet that sends one web page, described by the title, summary, image URL and link passed
 * to the constructor, to QQ, WeChat chat or WeChat Moments. ButterKnife binds the four buttons to
 * onClick, which dispatches by view id. WeChat shares build a webpage message with a downloaded
 * thumbnail on a background thread and send it through wxApi. QQ shares create the Tencent
 * instance on first use and hand a bundle to the SDK, together with a static listener that toasts
 * the outcome. Tapping a share target does not dismiss the popup; only the cancel button does.
 */
package com.sh.tjtour.common.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.main.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    /*QQ分享*/
    private Tencent mTencent;
    /**
     * Each QQ share replaces this listener, so it refers to the most recent request.
     */
    public static ShareQQListener mShareListener;

    public static class ShareQQListener implements IUiListener {
        /**
         * The private constructor means only SharePopup creates these listeners.
         */
        private ShareQQListener() {
        }

        @Override
        public void onComplete(Object o) {
            // A success toast is shown; a cancelled share gives no feedback.
            ToastUtils.showShort("分享完成");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享失败，Error：" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {

        }
    }

    private Activity mActivity;

    private String shareTitle, shareContent, shareImageUrl, shareUrl;

    public SharePopup(Activity context, String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {
        super(context);
        this.mActivity = context;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;

        // The WeChat API object is created once per popup and reused for every WeChat share from
        // it.
        wxApi = WXAPIFactory.createWXAPI(context, Constant.APP_ID_WX_LOGIN, false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_share);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Binding here runs SharePopup_ViewBinding, which routes taps on the four buttons to
        // onClick.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.cancelTv, R.id.layoutQQ, R.id.layoutWx, R.id.layoutFriends})
    public void onClick(View view) {
        // QQ passes scene 1, which selects a share to a QQ friend. WeChat passes 1 for a chat and
        // 2 for Moments.
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.layoutQQ:
                //分享QQ
                shareToQQ(1);
                break;
            case R.id.layoutWx:
                //分享微信
                shareToWx(1);
                break;
            case R.id.layoutFriends:
                //分享朋友圈
                shareToWx(2);
                break;
        }
    }

    public IWXAPI wxApi;

    /**
     * 微信分享
     *
     * @param shareType
     */
    private void shareToWx(int shareType) {
        // Downloading the thumbnail is network I/O, so the whole WeChat share runs off the main
        // thread. Any exception, such as a bad URL, a failed download or an image that cannot be
        // decoded, is printed and shown, and no request is sent.
        new Thread(() -> {
            try {
                //初始化WXWebpageObject，填写url
                WXWebpageObject webpage = new WXWebpageObject();
                // The message carries the page link, and the thumbnail only previews it.
                webpage.webpageUrl = shareUrl;

                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareContent;

                //构造缩略图
                Bitmap bitmap;
                try (InputStream in = new URL(shareImageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // The thumbnail is scaled to 150x150 so thumbData stays small. The full-size
                // bitmap is recycled right after scaling, unless it already was 150x150 and so is
                // the thumbnail itself.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                if (thumbBmp != bitmap) bitmap.recycle();
                msg.thumbData = bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is used as the transaction id, so each request
                // gets its own id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Only shareType 1 goes to a WeChat chat; every other value goes to Moments.
                if (shareType == 1) {
                    //SendMessageToWX.Req.WXSceneSession是分享到微信好友,WXSceneTimeline是分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                wxApi.sendReq(req);
                thumbBmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("分享失败，Error：" + e.getMessage());
            }
        }).start();
    }

    /**
     * Encodes the bitmap as full-quality JPEG. When needRecycle is true the bitmap is recycled
     * after encoding, so the caller must not draw it again.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享QQ
     *
     * @param scene 分享目标
     */
    private void shareToQQ(int scene) {

        // The Tencent instance is built on the first QQ share and reused afterwards. It uses the
        // application context and this package's file provider authority.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constant.APP_ID_QQ_LOGIN,
                    mActivity.getApplicationContext(),
                    mActivity.getPackageName() + ".fileProvider");
        }
        mShareListener = new ShareQQListener();


        Bundle bundle = new Bundle();
        // Scene 1 targets a QQ friend with a single image URL; any other value targets Qzone.
        if (scene == 1) {
            //分享QQ好友
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareTitle);
            bundle.putString("summary", shareContent);
            bundle.putString("imageUrl", shareImageUrl);
            bundle.putString("targetUrl", shareUrl);
            bundle.putString("appName", mActivity.getPackageName());
            mTencent.shareToQQ(mActivity, bundle, mShareListener);
        } else {
            //分享空间
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareTitle);
            bundle.putString("summary", shareContent);
            // For Qzone the single image URL is wrapped in a string list, because that path sends
            // imageUrl as a list.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareImageUrl);
            bundle.putStringArrayList("imageUrl", imageUrls);
            bundle.putString("targetUrl", shareUrl);
            bundle.putString("appName", mActivity.getPackageName());
            mTencent.shareToQzone(mActivity, bundle, mShareListener);
        }

    }

}
