package com.example.host.jsnewmall.model;

/**
 * 游记点赞 实体类: data.fabulous is 1 when the note is now liked and 2 when the like was withdrawn.
 */
public class YoujiDianzanEntry extends DataEntry<YoujiDianzanEntry.DataBean> {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int fabulous;

        public int getFabulous() {
            return fabulous;
        }
    }
}
