/*
 * Wraps the push-message list as DataEntry's data plus an int res. Each DataBean is one message
 * whose type string decides how url or object_id is read. Unlike most reply beans here, the
 * message has setters, so its fields can be filled or changed after creation.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall push messages (app/App_push_list). type "0" plain, "1" web page (url), "2" route (object_id
 * is the line id), "3" order (object_id is the order id).
 */
public class MessageEntry extends DataEntry<List<MessageEntry.DataBean>> {
    /**
     * res is an int beside the list, so a missing status reads 0.
     */
    private int res;

    public int getRes() {
        return res;
    }

    public static class DataBean {
        /**
         * Kept as a string, so a check against "2" must use equals, not ==, which compares
         * references.
         */
        private String type;
        private String url;
        private String object_id;
        /**
         * send_time is shown as text; nothing here parses it.
         */
        private String send_time;
        private String title;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
