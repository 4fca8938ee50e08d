/*
 * Maps a notice list answer shaped as data.rows; each row gives the id, cover, title and creation
 * date as strings.
 */
package com.sh.tjtour.mvvm.nav_destination.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of NOTICE_LIST: a page of notices. */
public class NoticeResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when rows is absent; nothing here creates an empty list.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String contentId;
            private String cover;
            private String title;
            /**
             * Kept as the string that was sent, not parsed into a date, so any formatting is up to
             * the reader.
             */
            private String createDate;

            public String getContentId() {
                return contentId;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
