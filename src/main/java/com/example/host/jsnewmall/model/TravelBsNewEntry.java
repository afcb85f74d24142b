/*
 * Describes the Travel-Bs page reply as a ChannelBeans list entry. Its ListBean is a PageBean,
 * parameterised with its own banner and route-list types, and adds two link lists, lmhd and yyfq.
 * Most nested classes are empty subclasses that only fix the type parameters of ChannelBeans
 * generics.
 */
package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Travel-Bs channel page: banner, two links and routes.
 */
public class TravelBsNewEntry extends ChannelBeans.ListEntry<TravelBsNewEntry.ListBean> {

    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {
        private List<LmhdBean> lmhd;
        private List<YyfqBean> yyfq;

        public List<LmhdBean> getLmhd() {
            return lmhd;
        }

        public List<YyfqBean> getYyfq() {
            return yyfq;
        }

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class LmhdBean extends ChannelBeans.LinkBean {
        }

        public static class YyfqBean extends ChannelBeans.LinkBean {
        }

        /**
         * TravelCountryNewEntry extends this class, so any change here also changes the domestic
         * page's routes.
         */
        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

            public static class LineDataBeanXXX extends ChannelBeans.RouteLineBean<LineDataBeanXXX.LabelBeanXXX> {
                /**
                 * This is the only field the line bean adds over RouteLineBean; its labels use the
                 * search-result LinesLabelBean.
                 */
                private String leave_address_name;

                public String getLeave_address_name() {
                    return leave_address_name;
                }

                public static class LabelBeanXXX extends LinesLabelBean {
                }
            }
        }
    }
}
