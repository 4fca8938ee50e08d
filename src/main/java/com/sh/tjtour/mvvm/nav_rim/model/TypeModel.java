/*
 * Holds one selectable category: two image resource ids, one for the normal state and one for the
 * selected state, plus a title, a selection flag and an integer type code. Every value is fixed by
 * the constructor except the selection flag, which setSelected can change later.
 */
package com.sh.tjtour.mvvm.nav_rim.model;

import com.sh.tjtour.base.BaseModel;

/** One Nearby category (built by RimVm; its type is the siteType sent to MAP_SITE_LIST). */
public class TypeModel extends BaseModel {
    private int imgSource;
    private int selectedImgSource;
    private String title;
    private boolean selected;
    private int type;

    public TypeModel(int imgSource, int selectedImgSource, String title, boolean selected, int type) {
        this.imgSource = imgSource;
        this.selectedImgSource = selectedImgSource;
        this.title = title;
        this.selected = selected;
        this.type = type;
    }

    public int getImgSource() {
        return imgSource;
    }

    public int getSelectedImgSource() {
        return selectedImgSource;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }
}
