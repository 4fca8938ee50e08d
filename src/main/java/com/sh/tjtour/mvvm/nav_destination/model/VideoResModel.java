/*
 * Maps a video list answer shaped as data.rows; each row has an id, a name, a cover address and an
 * int source type.
 */
package com.sh.tjtour.mvvm.nav_destination.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of VIDEO_LIST: a page of videos (VR or 5G by videoType). */
public class VideoResModel extends BaseModel {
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
            private String videoId;
            private String name;
            private String coverUrl;
            /**
             * An int that defaults to 0 if the answer leaves it out, so a 0 cannot be told apart
             * from a missing value.
             */
            private int dataSourceType;

            public String getVideoId() {
                return videoId;
            }

            public String getName() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getDataSourceType() {
                return dataSourceType;
            }
        }
    }
}
