/*
 * Carries the version check answer as a nested data object with a numeric build, a display
 * version, a size, a remark and a download path, which NewVersionTool reads when it fetches the
 * APK.
 */
package com.sh.tjtour.common.version.model;

import com.sh.tjtour.base.BaseModel;

/** Answer of APP_VERSION: the newest app version. */
public class AppVersionModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numeric build number, kept apart from the display string in appVersion.
         */
        private int interiorVersion;
        private String appVersion;
        private String updateSize;
        private String remark;
        /**
         * May be absolute or relative to Constant.BASE_URL; NewVersionTool accepts both forms.
         */
        private String downloadUrl;

        public int getInteriorVersion() {
            return interiorVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getUpdateSize() {
            return updateSize;
        }

        public String getRemark() {
            return remark;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
