/*
 * View contract for the Mine screen: it accepts a user profile and exposes its menu RecyclerView.
 */
package com.sh.tjtour.mvvm.nav_mine.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.sh.tjtour.base.IMyBaseBiz;
import com.sh.tjtour.mvvm.nav_mine.model.UserModel;

public interface IMineBiz extends IMyBaseBiz {

    void setUserModel(UserModel model);

    RecyclerView getRecyclerView();
}
