/*
 * Maps a route list answer shaped as data.rows. Each row carries an id, title, cover, category
 * text, read count and travel duration from the answer, plus a color that only setColor fills in.
 */
package com.sh.tjtour.mvvm.nav_destination.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of PATH_LIST: a page of routes; color is set by the code, not sent. */
public class PathResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String groupId;
            private String title;
            private String cover;
            private String groupCategoryStr;
            /**
             * int fields default to 0 when the key is missing, so a route without counts reads as
             * 0, not null.
             */
            private int readNumber;
            private int travleDuration;
            /**
             * Only setColor writes this field; until it is called the value is 0.
             */
            private int color;

            public String getGroupId() {
                return groupId;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getGroupCategoryStr() {
                return groupCategoryStr;
            }

            public int getReadNumber() {
                return readNumber;
            }

            public int getTravleDuration() {
                return travleDuration;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }
        }
    }
}
