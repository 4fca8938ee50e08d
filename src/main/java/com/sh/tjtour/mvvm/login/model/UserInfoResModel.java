/*
 * Holds the profile fields of the user-info answer. There are no setters, so values come only from
 * outside, such as a JSON reader like Gson that matches fields by name, and a field missing from
 * the answer stays null.
 */
package com.sh.tjtour.mvvm.login.model;

import com.sh.tjtour.base.BaseModel;

/** Answer of USER_INFO: the logged-in user's profile. */
public class UserInfoResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phoneNumber;
        private String nickname;
        private String headPortrait;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
