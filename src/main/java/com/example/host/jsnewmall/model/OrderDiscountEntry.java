/*
 * Models a reply whose DataEntry payload is a DataBean holding a list of discount activities. Each
 * activity pairs a base bean, holding the activity's name, with a rule bean, holding the amount
 * taken off, and both values are plain strings. To read an activity, a caller walks from the
 * payload to the activity list and then to each entry's base and rule. Any of those links may be
 * null when the reply leaves it out.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall discount activities of an order: each with its name (base) and the money taken off per person (rule).
 */
public class OrderDiscountEntry extends DataEntry<OrderDiscountEntry.DataBean> {

    public static class DataBean {
        /**
         * This list is null, not empty, when the reply has no activities, and nothing here
         * replaces it with an empty list.
         */
        private List<ActivityBean> activity;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public static class ActivityBean {
            private BaseBean base;
            private RuleBean rule;

            public BaseBean getBase() {
                return base;
            }

            public void setBase(BaseBean base) {
                this.base = base;
            }

            public RuleBean getRule() {
                return rule;
            }

            public void setRule(RuleBean rule) {
                this.rule = rule;
            }

            public static class BaseBean {
                private String activity_name;

                public String getActivity_name() {
                    return activity_name;
                }

                public void setActivity_name(String activity_name) {
                    this.activity_name = activity_name;
                }
            }

            public static class RuleBean {
                /**
                 * The amount is kept as text, so a caller that sums or compares it must parse it
                 * and cope with null or non-numeric values.
                 */
                private String less_money;

                public String getLess_money() {
                    return less_money;
                }

                public void setLess_money(String less_money) {
                    this.less_money = less_money;
                }
            }
        }
    }
}
