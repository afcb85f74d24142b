package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Reply of app Get_ad_byname for the semi-self-service channel (topic "bzz").
 */
public class BanzizhuEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;
        private List<HotPicBean> hot_pic;
        private List<HotNavBean> hot_nav;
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

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class HotPicBean extends ChannelBeans.PicTitleBean {
        }

        public static class HotNavBean extends ChannelBeans.TitleBean {
        }

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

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
