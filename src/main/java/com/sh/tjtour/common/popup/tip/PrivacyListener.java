/*
 * Callback that PrivacyPopup runs once the user taps the confirm button.
 */
package com.sh.tjtour.common.popup.tip;

public interface PrivacyListener {
    void onAgree();
}
