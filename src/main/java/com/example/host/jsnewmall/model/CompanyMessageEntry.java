package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the workspace's message summary (work, approval, notice, message): its unread total
 * and its latest messages.
 */
public class CompanyMessageEntry {
    private int total;
    private List<MessagesBean> messages;

    public int getTotal() {
        return total;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /** Travels in an Intent to the message list. */
    public static class MessagesBean implements Serializable {
        private int id;
        private int type;
        private String title;
        private String route;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getRoute() {
            return route;
        }
    }
}
