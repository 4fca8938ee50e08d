/*
 * Maps seller lists shaped as data.rows. Each row has a name, cover, address, distance text,
 * business hours, a rating, coordinates and a list of tags, and each TagListBean carries just a
 * name.
 */
package com.sh.tjtour.mvvm.nav_rim.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of SELLER_LIST for the nearby scenic and hotel lists. */
public class SellerResModel extends BaseModel {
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
            private String name;
            private String cover;
            private String address;
            private String distanceStr;
            private String businessHours;
            /**
             * A float, so a missing rating reads as 0.0 rather than null.
             */
            private float summarizenRating;
            private double latitude;
            private double longitude;
            /**
             * Null, not empty, when the answer has no tags key, since nothing here creates the
             * list.
             */
            private List<TagListBean> tagList;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getAddress() {
                return address;
            }

            public String getDistanceStr() {
                return distanceStr;
            }

            public String getBusinessHours() {
                return businessHours;
            }

            public float getSummarizenRating() {
                return summarizenRating;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            /**
             * One tag; only its name is kept from the answer.
             */
            public static class TagListBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
