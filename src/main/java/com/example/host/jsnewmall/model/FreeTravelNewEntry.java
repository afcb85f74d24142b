package com.example.host.jsnewmall.model;

import com.example.host.jsnewmall.model.SearchResultNewEntry.DataBean.ListBean.LinesLabelBean;

import java.util.List;

/**
 * Reply of app Get_ad_byname for a themed channel (FreeTravelActivity and its Chartered, Visa
 * and Cruise screens).
 */
public class FreeTravelNewEntry {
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

        public static class BannerBean extends ChannelBeans.PicBannerBean {
        }

        public static class LindesListBean extends ChannelBeans.LindesBean<LindesListBean.LineDataBeanX> {

            public static class LineDataBeanX extends ChannelBeans.RouteLineBean<LineDataBeanX.LabelBeanX> {
                private String leave_address;

                public String getLeave_address() {
                    return leave_address;
                }

                public static class LabelBeanX extends LinesLabelBean {
                }
            }
        }
    }
}
