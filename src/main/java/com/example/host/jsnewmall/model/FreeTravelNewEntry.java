/*
 * Fits the shared ChannelBeans page shape to a themed channel. ListBean fixes the banner type and
 * the route-list type. Each route line carries search-result labels plus its own departure place.
 */
package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

/**
 * Reply of app Get_ad_byname for a themed channel (FreeTravelActivity and its Chartered, Visa
 * and Cruise screens).
 */
public class FreeTravelNewEntry extends ChannelBeans.ListEntry<FreeTravelNewEntry.ListBean> {

    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanX> {

            public static class LineDataBeanX extends ChannelBeans.RouteLineBean<LineDataBeanX.LabelBeanX> {
                /**
                 * The one field this page adds to RouteLineBean, read as text.
                 */
                private String leave_address;

                public String getLeave_address() {
                    return leave_address;
                }

                /**
                 * An empty subclass that keeps LinesLabelBean's fields, so any code taking a
                 * LinesLabelBean accepts these too.
                 */
                public static class LabelBeanX extends LinesLabelBean {
                }
            }
        }
    }
}
