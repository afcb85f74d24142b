package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Domestic channel page: banner and routes.
 */
public class TravelCountryNewEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;
        private List<LindesListBean> lindes_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class BannerBean extends ChannelBeans.LinkBean {
        }

        /** The Travel-Bs page's route bean; its nested names reach it through this class. */
        public static class LindesListBean extends TravelBsNewEntry.ListBean.LindesListBean {
        }
    }
}
