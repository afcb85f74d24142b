package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Outbound channel page: banner and route labels.
 */
public class TravelOutNewEntry {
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

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanXXX> {

            public static class LineDataBeanXXX extends ChannelBeans.LabelsBean<LineDataBeanXXX.LabelBeanXXX> {

                public static class LabelBeanXXX extends LinesLabelBean {
                }
            }
        }
    }
}
