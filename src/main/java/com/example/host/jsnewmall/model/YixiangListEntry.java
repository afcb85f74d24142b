/*
 * Models a reply whose DataEntry payload is a list of travel-intention rows, each field of which
 * is a string. Rows are Serializable, so a whole row can be put into an Intent and read back on
 * another screen.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 出行意向单列表 实体类
 */
public class YixiangListEntry extends DataEntry<List<YixiangListEntry.DataBean>> {

    /**
     * Serializable because a row goes to YixinagDetailsActivity as the "bodyinfo" extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, which is itself Serializable, so the row serializes with no
         * extra work.
         */
        private String id;
        private String theme;
        private String traveltime;
        private String destination;
        /**
         * numbers, tripdays and budget are text, so any arithmetic on them needs parsing and must
         * cope with null or non-numeric values.
         */
        private String numbers;
        private String tripdays;
        private String budget;
        private String content;

        public String getId() {
            return id;
        }

        public String getTheme() {
            return theme;
        }

        public String getTraveltime() {
            return traveltime;
        }

        public String getDestination() {
            return destination;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getTripdays() {
            return tripdays;
        }

        public String getBudget() {
            return budget;
        }

        public String getContent() {
            return content;
        }
    }
}
