/*
 * Maps a banner answer whose data is a plain list; each entry has an image address, a name, a link
 * and a backRequired flag.
 */
package com.sh.tjtour.mvvm.nav_home.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of GET_BANNER: the banners of one position. */
public class BannerResModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String name;
        private String interlinkage;
        /**
         * An Integer, not an int, so it is null when the answer omits it, and unboxing it then
         * throws NullPointerException.
         */
        private Integer backRequired;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getInterlinkage() {
            return interlinkage;
        }

        public Integer getBackRequired() {
            return backRequired;
        }
    }
}
