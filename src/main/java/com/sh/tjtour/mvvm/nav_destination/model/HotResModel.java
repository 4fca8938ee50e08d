/*
 * Wraps a list answer as data.rows, one row per seller with its id, name and cover. There are only
 * getters, so the values come from name-matched JSON binding.
 */
package com.sh.tjtour.mvvm.nav_destination.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of SELLER_LIST for the hot spots banner. */
public class HotResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no rows key, because nothing here creates the list.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String sellerId;
            private String name;
            private String cover;

            public String getSellerId() {
                return sellerId;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
