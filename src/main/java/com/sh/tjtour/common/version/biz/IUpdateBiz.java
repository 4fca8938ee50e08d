/*
 * Callback contract the update popup uses to report whether the server offers a newer version.
 */
package com.sh.tjtour.common.version.biz;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IUpdateBiz extends IMyBaseBiz {
    void haveNewVersion(boolean newVersion);
}
