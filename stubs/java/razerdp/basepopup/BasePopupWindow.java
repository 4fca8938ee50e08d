// Stand-in for BasePopup 2.x (not served; served 3.x has no onCreateContentView): only the members tjtour calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final FrameLayout mBackground;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mBackPressEnable = true;
    private boolean mAllowDismissWhenTouchOutside = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mBackground = new FrameLayout(context);
        mBackground.setBackground(new ColorDrawable(0x8f000000));
        mBackground.setOnClickListener(v -> {
            if (mAllowDismissWhenTouchOutside) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        FrameLayout.LayoutParams params = mContentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) mContentView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        mContentView.setClickable(true);
        mBackground.addView(mContentView, params);
        mPopupWindow = new PopupWindow(mBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                if (mBackPressEnable || mDismissing) {
                    super.dismiss();
                }
            }
        };
        onViewCreated(mContentView);
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mBackground, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setBackPressEnable(boolean enable) {
        mBackPressEnable = enable;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
    }

    public void showPopupWindow() {
        showPopupWindow(((Activity) mContext).getWindow().getDecorView());
    }

    public void showPopupWindow(View anchor) {
        if (!mPopupWindow.isShowing()) {
            // The anchor only supplies the window token, so the popup always fills the screen.
            // BasePopup can instead place it relative to the anchor view.
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mDismissing = true;
        mPopupWindow.dismiss();
        mDismissing = false;
    }
}
