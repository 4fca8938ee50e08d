package com.sh.tjtour.mvvm.nav_mine.model;

import com.sh.tjtour.base.BaseModel;

/** The logged-in user shown in the Mine tab's header (built from OperatorHelper, not from an endpoint). */
public class UserModel extends BaseModel {
    private String name;
    private String phone;
    private String avatar;

    public UserModel(String name, String phone, String avatar) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
