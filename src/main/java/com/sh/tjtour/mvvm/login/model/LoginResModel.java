package com.sh.tjtour.mvvm.login.model;

import com.sh.tjtour.base.BaseModel;

/** Answer of LOGIN_BY_PHONE and LOGIN_BY_ACCOUNT: the session token. */
public class LoginResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
