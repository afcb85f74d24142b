package com.example.host.jsnewmall.model;

/**
 * Weekend channel page: banner and route labels.
 */
public class TravelWeekendNewEntry extends ChannelBeans.ListEntry<TravelWeekendNewEntry.ListBean> {

    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {

        public static class BannerBean extends ChannelBeans.TitleLinkBean {
        }

        /** The outbound page's label bean; its nested names reach it through this class. */
        public static class LindesListBean extends TravelOutNewEntry.ListBean.LindesListBean {
        }
    }
}
