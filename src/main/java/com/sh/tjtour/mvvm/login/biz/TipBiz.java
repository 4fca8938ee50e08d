/*
 * Receives the user's agree or disagree answer from the agreement prompt.
 */
package com.sh.tjtour.mvvm.login.biz;

public interface TipBiz {

    void setAgreeStatus(boolean status);
}
