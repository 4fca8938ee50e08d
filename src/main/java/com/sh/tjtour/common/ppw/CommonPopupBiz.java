/*
 * Receives the user's choice from CommonPopup's two-button mode: true for agree, false for
 * disagree.
 */
package com.sh.tjtour.common.ppw;

public interface CommonPopupBiz {

    void setResult(boolean result);

}
