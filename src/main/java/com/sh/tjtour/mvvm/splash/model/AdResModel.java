package com.sh.tjtour.mvvm.splash.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of AD_SPLASH: data is a list of ads. */
public class AdResModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String welcomeImageUrl;

        public String getWelcomeImageUrl() {
            return welcomeImageUrl;
        }
    }
}
