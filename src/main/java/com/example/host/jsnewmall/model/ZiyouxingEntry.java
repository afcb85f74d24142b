package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Reply of app Get_ad_byname for the free-travel channel (topic "zy").
 */
public class ZiyouxingEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;
        private List<HotPicBean> hot_pic;
        private List<HotNavBean> hot_nav;
        private List<PlayNavBean> play_nav;
        private List<PlayPicBean> play_pic;
        private List<LindesListBean> lindes_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotPicBean> getHot_pic() {
            return hot_pic;
        }

        public List<HotNavBean> getHot_nav() {
            return hot_nav;
        }

        public List<PlayNavBean> getPlay_nav() {
            return play_nav;
        }

        public List<PlayPicBean> getPlay_pic() {
            return play_pic;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class HotPicBean extends ChannelBeans.PicTitleBean {
        }

        public static class HotNavBean extends ChannelBeans.TitleBean {
        }

        public static class PlayNavBean extends ChannelBeans.TitleBean {
        }

        public static class PlayPicBean extends ChannelBeans.LindesBean<PlayPicBean.LineDataBeanXX> {

            public static class LineDataBeanXX extends ChannelBeans.PicLineBean {
            }
        }

        /** The themed channels' route bean; its nested names reach it through this class. */
        public static class LindesListBean extends FreeTravelNewEntry.ListBean.LindesListBean {
        }
    }
}
