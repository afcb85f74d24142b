/*
 * Maps the semi-self-service channel reply onto the shared ChannelBeans shapes. Under list stand
 * the banner pictures, the lindes_list routes, and two extra lists: hot_pic picture items and
 * hot_nav title items.
 */
package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Reply of app Get_ad_byname for the semi-self-service channel (topic "bzz").
 */
public class BanzizhuEntry extends ChannelBeans.ListEntry<BanzizhuEntry.ListBean> {

    /**
     * Binds the shared page to this channel's banner bean and route wrapper, and adds the two hot
     * lists.
     */
    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {
        private List<HotPicBean> hot_pic;
        private List<HotNavBean> hot_nav;

        public List<HotPicBean> getHot_pic() {
            return hot_pic;
        }

        public List<HotNavBean> getHot_nav() {
            return hot_nav;
        }

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class HotPicBean extends ChannelBeans.PicTitleBean {
        }

        public static class HotNavBean extends ChannelBeans.TitleBean {
        }

        /**
         * Each route entry wraps one LineDataBeanXXX under line_data.
         */
        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

            /**
             * A route with the shared RouteLineBean fields plus its departure place,
             * leave_address. Its labels reuse the search result's LinesLabelBean.
             */
            public static class LineDataBeanXXX extends ChannelBeans.RouteLineBean<LineDataBeanXXX.LabelBeanXXX> {
                private String leave_address;

                public String getLeave_address() {
                    return leave_address;
                }

                public static class LabelBeanXXX extends LinesLabelBean {
                }
            }
        }
    }
}
