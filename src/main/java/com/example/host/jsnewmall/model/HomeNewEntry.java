package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Home page: hot keywords, navigation, hot lines, banner, tips and route labels.
 */
public class HomeNewEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<HotRecBean> hot_rec;
        private List<TopNavBean> top_nav;
        private List<HotLineBean> hot_line;
        private List<BannerBean> banner;
        private List<TipsBean> tips;
        private List<LindesListBean> lindes_list;

        public List<HotRecBean> getHot_rec() {
            return hot_rec;
        }

        public List<TopNavBean> getTop_nav() {
            return top_nav;
        }

        public List<HotLineBean> getHot_line() {
            return hot_line;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class HotRecBean extends ChannelBeans.LinkBean {
        }

        public static class TopNavBean extends ChannelBeans.TitleLinkBean {
        }

        public static class HotLineBean extends ChannelBeans.TitleLinkBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class BannerBean extends ChannelBeans.LinkBean {
        }

        public static class TipsBean extends ChannelBeans.LinkBean {
        }

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXXX> {

            public static class LineDataBeanXXXX extends ChannelBeans.LabelsBean<LineDataBeanXXXX.LabelBeanXXXX> {

                public static class LabelBeanXXXX extends LinesLabelBean {
                }
            }
        }
    }
}
