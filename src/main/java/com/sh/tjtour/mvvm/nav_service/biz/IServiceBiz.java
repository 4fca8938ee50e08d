/*
 * Gives the service screen's view model the banner image, the menu grid and the menu list without
 * tying it to the fragment class.
 */
package com.sh.tjtour.mvvm.nav_service.biz;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.base.IMyBaseBiz;

public interface IServiceBiz extends IMyBaseBiz{

     ImageView getTopIv();

     NoScrollGridView getServiceGv();

     RecyclerView getRecyclerView();
}
