/*
 * Lets ChangeNameVm read the trimmed nickname the user entered.
 */
package com.sh.tjtour.mvvm.change_name.biz;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IChangeNameBiz extends IMyBaseBiz {
    String getNickName();
}
