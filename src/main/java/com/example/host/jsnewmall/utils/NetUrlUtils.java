/*
 * Holds the server addresses, client credentials and path fragments that NetHttpUtils appends to
 * the base URL. getBaseUrl, getClientid and getClientsecret read DebugUtils.isDebug at call time
 * and pick the test or production value, so flipping the flag changes every request built
 * afterwards. The path constants are relative and have no leading slash. Many end in a slash, or
 * in an open query such as "attachments?ids=", and the caller appends an id or value after them.
 */
package com.example.host.jsnewmall.utils;

public class NetUrlUtils {
    //服务器地址
    public static final String Bmxzurl = "http://192.168.0.109:8010/";
    /**
     * Ends in a slash, as the other two addresses do, which the relative paths below rely on when
     * concatenated.
     */
    public static final String Baseurl = "http://server.example:8888/";
    /**
     * Chosen instead of Baseurl when DebugUtils.isDebug is true.
     */
    public static final String Testurl = "http://192.168.18.200:7000/";
    /**
     * Value sent as client_id by dogettoken; getClientsecret below makes the same debug-flag
     * choice.
     */
    public static String getClientid() {
        String clientid;
        if (DebugUtils.isDebug) {
            clientid = "YOUR_TEST_CLIENT_ID";
        } else {
            clientid = "YOUR_CLIENT_ID";
        }
        return clientid;
    }

    public static String getClientsecret() {
        String clientsecret;
        if (DebugUtils.isDebug) {
            clientsecret = "YOUR_TEST_CLIENT_SECRET";
        } else {
            clientsecret = "YOUR_CLIENT_SECRET";
        }
        return clientsecret;
    }

    public static  String getBaseUrl(){
        String url;
        if(DebugUtils.isDebug) {
            url = Testurl;
        }else{
            url = Baseurl;
        }
        // A JVM system property named office.baseurl, when set, replaces whichever address the
        // flag picked, in either mode; with isDebug false and no property set, the result is
        // Baseurl.
        return System.getProperty("office.baseurl", url);
    }

    /**
     * Returns the constant unchanged, ignoring both DebugUtils.isDebug and the system property.
     */
    public static String Bmxzurl(){
        return Bmxzurl;
    }
    //MESSAGE部分
    public static final String CORE_MESSAGE = "core_message/";
    public static final String MESSAGE_INFO= "messages/subtotal_recently/500";
    //工作审批
    //在线审批
    public static final String SHENPI_BPM = "infrastructure_bpm/";
    public static final String SHENPI_YIJIAN = "workflow_audings/";
    public static final String CORE_COMMON = "core_common/";

    //刻章审批
    public static final String YINZHANG_SHENHE= "signetApplys/";
    public static final String INFRAS_OA = "infrastructure_oa/";

    //费用申请审批
    public static final String MESSAGE_CHAOYUSUAN = "finance/get_cost_applies/";
    /**
     * Same text as INFRAS_OA, so both produce the same URL prefix.
     */
    public static final String MESSAGE_WEBVIEW = "infrastructure_oa/";
    //学习页面
    public static final String XUEXIYUANDI = "receiver/study_note/";

    /**
     * 公共认证模块
     */
    public static final String CORE_ORG = "core_organization/";

    //导游借款
    public static final String DAOYOU_JK = "finance/guide_loan_apply/";
    //导游还款
    public static final String DAOYOU_HK = "finance/guide_loan_apply_approval/";

    //成本申请页面
    public static final String CHENGBEN_YUFU = "remittances/get_application_edit_info";
    //成本还款页面
    public static final String CHENGBEN_HK = "remittances/get_rem_view_list";

    //OA模块
    //OA模块-费用申请
    public static final String FEIYONG_SQ = "finance/get_cost_applies/";
    //OA模块-还款
    public static final String FEIYONG_HK = "finance/get_repay_info";
    /*
    //提交审批
     */
    public static final String SHENPI_TIJIAO = "workflows/next";
    /**
     * Ends in a slash, so the caller adds the remaining segment.
     */
    public static final String XIEZUO_DANWEI= "contractCompanys/get_by_user/";

    //签核
    public static final String MY_SIGN_LIST = "orders/my_sign_list";
    public static final String CANCEL_YULIU = "orders/change_sign_state";
    public static final String YULIU_BAOMING = "orders/reserve_to_sign";
    public static final String BMINFO = "orders/get_order_add_info";

    /*
    *首页系列
     */
    //线路
    public static final String LINES = "lines/";

    /*
    *产品订单列表
    **/
    public static final String PRODUCT_LINE = "products/get_product_order_list/";

    public static final String BUSINESS_T = "business_tourism/";

    public static final String PRODUCT_DETAILS = "products/print_product/";
    //线路订单列表
    public static final String ORDER_LIST = "orders/get_lines_by_page/";
    //团期
    public static final String ORDERS= "orders";
    public static final String TUANQI = "orders/get_teams_by_page";
    public static final String YOUKE_TK = "orders/get_return_info/";
    public static final String TUIKUAN = "orders/refund";
    //组员
    public static final String CHENGYUAN = "tourist_order";
    //获取下单所需信息
    public static final String YULIU = "orders/add_reserve";
    public static final String SHOUFEI = "orders/get_add_info";

    //附件
    public static final String FUJIAN = "attachments?ids=";
    //资源计控
    public static final String ZIYUAN_WEIKUAN = "remittances/get_resources_remit_confirm/";

    //收费调整
    public static final String SHOUFEI_TZ = "orders/get_pay_change/";
    public static final String SHOUFEI_SUB = "orders/pay_change";
    //缴款
    public static final String JIAOKUAN = "orders/get_order_pay";
    public static final String SUB_JIAOKUAN = "orders/add_order_pay";

}
