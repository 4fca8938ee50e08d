/*
 * Maps an answer of data.recordCount plus data.rows, each row with a short synopsis and a content
 * id.
 */
package com.sh.tjtour.mvvm.nav_home.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of INFO_CONTENT_LIST: a page of announcements. */
public class InfoContentResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read from the answer separately from rows, so it need not equal rows.size(); it is 0 if
         * missing.
         */
        private int recordCount;
        private List<RowsBean> rows;

        public int getRecordCount() {
            return recordCount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String synopsis;
            private String contentId;

            public String getSynopsis() {
                return synopsis;
            }

            public String getContentId() {
                return contentId;
            }
        }
    }
}
