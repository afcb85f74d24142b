/*
 * Parses one page of route comments under data, together with the total number of comments the
 * filters match, so a caller can compare the rows it has loaded with total. res is the reply's own
 * status code. CommentInfoBean keeps every field as text, and CenterCommentAdapter interprets
 * travel_type, is_essence and comment_img when it draws a row.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall route comments (lines/Lines_comment): one page of comment_info and the total that the filters match.
 */
public class CenterComentChangeEntry extends DataEntry<CenterComentChangeEntry.DataBean> {
    /**
     * Sits beside data at the top level of the reply.
     */
    private int res;

    public int getRes() {
        return res;
    }

    public static class DataBean {
        /**
         * A count over all pages, not this page's size. For example, a total of 23 at 10 a page
         * makes three pages.
         */
        private int total;
        private List<CommentInfoBean> comment_info;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommentInfoBean> getComment_info() {
            return comment_info;
        }

        public void setComment_info(List<CommentInfoBean> comment_info) {
            this.comment_info = comment_info;
        }

        public static class CommentInfoBean {
            private String id;
            private String user_name;
            private String content;
            private String add_time;
            /**
             * Numeric text. CenterCommentAdapter maps 1 to 6 to a party name and treats null or
             * empty as none.
             */
            private String travel_type;
            /**
             * Only "1" marks an essential comment. Any other value, null included, does not.
             */
            private String is_essence;
            /**
             * Picture URLs. In CenterCommentAdapter, null and empty both mean no pictures.
             */
            private List<String> comment_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getTravel_type() {
                return travel_type;
            }

            public void setTravel_type(String travel_type) {
                this.travel_type = travel_type;
            }

            public String getIs_essence() {
                return is_essence;
            }

            public void setIs_essence(String is_essence) {
                this.is_essence = is_essence;
            }

            public List<String> getComment_img() {
                return comment_img;
            }

            public void setComment_img(List<String> comment_img) {
                this.comment_img = comment_img;
            }
        }
    }
}
