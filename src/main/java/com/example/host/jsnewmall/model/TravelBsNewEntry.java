package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Travel-Bs channel page: banner, two links and routes.
 */
public class TravelBsNewEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;
        private List<LmhdBean> lmhd;
        private List<YyfqBean> yyfq;
        private List<LindesListBean> lindes_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<LmhdBean> getLmhd() {
            return lmhd;
        }

        public List<YyfqBean> getYyfq() {
            return yyfq;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class LmhdBean extends ChannelBeans.LinkBean {
        }

        public static class YyfqBean extends ChannelBeans.LinkBean {
        }

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

            public static class LineDataBeanXXX extends ChannelBeans.RouteLineBean<LineDataBeanXXX.LabelBeanXXX> {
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
