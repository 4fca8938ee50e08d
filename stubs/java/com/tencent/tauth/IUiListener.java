// Stand-in for the QQ SDK (not served; an outside service): only the members tjtour calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
