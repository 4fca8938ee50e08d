/*
 * Holds one Mine menu row: a drawable resource id for the row's left icon and its label text.
 * MineVm builds one per entry of its icon and label arrays.
 */
package com.sh.tjtour.mvvm.nav_mine.model;

import com.sh.tjtour.base.BaseModel;

public class MineMenuModel extends BaseModel {
    /**
     * Drawable resource id such as R.drawable.ic_weather; it stays 0 when the empty constructor is
     * used.
     */
    private int leftImg;//左边图片
    private String itemName;//条目名称


    public MineMenuModel() {
    }

    public MineMenuModel(int leftImg, String itemName) {
        this.leftImg = leftImg;
        this.itemName = itemName;
    }

    public int getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(int leftImg) {
        this.leftImg = leftImg;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


}
