package com.example.host.jsnewmall.model;

/**
 * Domestic channel page: banner and routes.
 */
public class TravelCountryNewEntry extends ChannelBeans.ListEntry<TravelCountryNewEntry.ListBean> {

    public static class ListBean extends ChannelBeans.PageBean<ListBean.BannerBean, ListBean.LindesListBean> {

        public static class BannerBean extends ChannelBeans.LinkBean {
        }

        /** The Travel-Bs page's route bean; its nested names reach it through this class. */
        public static class LindesListBean extends TravelBsNewEntry.ListBean.LindesListBean {
        }
    }
}
