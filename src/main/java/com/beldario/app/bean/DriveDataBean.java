package com.beldario.app.bean;

import java.util.List;

/**
 * One group of the driving data screen with its items.
 */
public class DriveDataBean {
    private String title;
    private String subtitle;
    private List<DriveDataItemBean> list;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<DriveDataItemBean> getList() {
        return list;
    }

    /**
     * current and max are numbers sent as text; type selects the item layout.
     */
    public static class DriveDataItemBean {
        private int type;
        private String title;
        private String subtitle;
        private String content;
        private String current;
        private String max;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getContent() {
            return content;
        }

        public String getCurrent() {
            return current;
        }

        public String getMax() {
            return max;
        }
    }
}
