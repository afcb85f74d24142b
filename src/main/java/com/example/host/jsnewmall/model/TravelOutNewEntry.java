/*
 * Describes the outbound page reply: a PageBean with a link banner and a route list whose lines
 * carry labels typed as the search-result LinesLabelBean. Every nested class is empty and only
 * fixes generic parameters.
 */
package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

/**
 * Outbound channel page: banner and route labels.
 */
public class TravelOutNewEntry extends ChannelBeans.ListEntry<TravelOutNewEntry.ListBean> {

    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {

        public static class BannerBean extends ChannelBeans.LinkBean {
        }

        /**
         * TravelWeekendNewEntry extends this class, so any change here also changes the weekend
         * page's routes.
         */
        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

            public static class LineDataBeanXXX extends ChannelBeans.LabelsBean<LineDataBeanXXX.LabelBeanXXX> {

                public static class LabelBeanXXX extends LinesLabelBean {
                }
            }
        }
    }
}
