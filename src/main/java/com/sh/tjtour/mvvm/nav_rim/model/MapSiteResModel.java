/*
 * Maps a site list answer shaped as data.rows; each row has a name, an address, ready-made
 * distance text and coordinates.
 */
package com.sh.tjtour.mvvm.nav_rim.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of MAP_SITE_LIST: a page of nearby sites of one siteType. */
public class MapSiteResModel extends BaseModel {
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
            private String siteName;
            private String address;
            /**
             * The distance comes as display text, not a number, so it cannot be sorted or compared
             * without parsing.
             */
            private String distanceStr;
            /**
             * A double defaults to 0.0 if the key is missing, and 0.0 is a real coordinate rather
             * than an empty marker.
             */
            private double latitude;
            private double longitude;

            public String getSiteName() {
                return siteName;
            }

            public String getAddress() {
                return address;
            }

            public String getDistanceStr() {
                return distanceStr;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
