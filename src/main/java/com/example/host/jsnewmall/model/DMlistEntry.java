package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall DM flyer templates (lines/DMList): res 1 on success; postion_type (so spelled) "1", "2" or "3"
 * picks where the route texts sit on the picture.
 */
public class DMlistEntry extends DataEntry<List<DMlistEntry.DataBean>> {
    private int res;

    public int getRes() {
        return res;
    }

    public static class DataBean {
        private String img_path;
        private String postion_type;

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getPostion_type() {
            return postion_type;
        }

        public void setPostion_type(String postion_type) {
            this.postion_type = postion_type;
        }
    }
}
