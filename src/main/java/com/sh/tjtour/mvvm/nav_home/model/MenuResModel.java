/*
 * Menu entries arrive as a plain data list. Every field has a setter, so the app can build or
 * adjust entries itself.
 */
package com.sh.tjtour.mvvm.nav_home.model;

import com.sh.tjtour.base.BaseModel;

import java.util.List;

/** Answer of MENU_LIST: menu entries; icon is an image address, or a drawable id set by the code. */
public class MenuResModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Declared as Object so that one field can hold a String address or an int drawable id;
         * the Glide call in HomeMenuAdapter accepts both.
         */
        private Object icon;
        private String interlinkage;
        /**
         * False by default until setSelected is called; HomeNavAdapter colours the entry's name by
         * this flag.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getInterlinkage() {
            return interlinkage;
        }

        public void setInterlinkage(String interlinkage) {
            this.interlinkage = interlinkage;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
