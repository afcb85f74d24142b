/*
 * Robolectric tests that open each workflow approval screen against the test server and check what
 * it shows, with OfficeWork.signIn run before each test. The first test walks a table of screens.
 * Each one is opened from its approval-list row and waited on until both its detail and opinion
 * lists have adapters. Then its title, a detail row, rows of any further lists and the shared
 * opinion trail are compared. The second test checks the team totals of a remittance request, how
 * edited server data changes them, and the toasts shown when a request or its trail cannot be
 * loaded.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.OfficeWork.open;
import static com.example.host.jsnewmall.activity.OfficeWork.rows;
import static com.example.host.jsnewmall.activity.OfficeWork.workflowRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApprovalScreensTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        OfficeWork.signIn();
    }

    @Test
    public void eachWorkflowScreenShowsItsRequestAndItsOpinions() throws Exception {
        // Each entry holds the screen class, the message id given to workflowRow, the expected
        // title and a row the details list must contain; any further entries come in pairs of a
        // list view id and a row that list must show.
        Object[][] screens = {
                {CompanyShenpiActivity.class, 101, "超预算审批", "分摊部门:[市场部]￥3000.0;(超出预算:￥500.0) [国内部]￥1200.0;(超出预算:￥0.0) "},
                {YinzhangSpActivity.class, 102, "印章审批", "标题:合同章外带"},
                {FeiyongspActivity.class, 103, "费用申请审批", "附件:差旅发票.pdf"},
                {FeiyongHuankActivity.class, 104, "费用还款审批", "还款类型:现金还款",
                        R.id.list_chaoyusuan_firstview, "还款时间:2026-12-15", R.id.list_chaoyusuan_firstview, "发生部门:市场部,国内部"},
                {DaoyoujkActivity.class, 105, "导游借款审批", "团队号:HD20261201"},
                {YoukeTkActivity.class, 106, "游客退款审批", "退款原因:身体原因"},
                {ShoufeispActivity.class, 107, "收费调整审批", "团队号:YN20261210"},
                {ChengbenHkActivity.class, 109, "请款申请审批", "供应商:华东地接社", R.id.list_chaoyusuan_firstview, "是否含税: 是"},
                {ChengbenYufActiviy.class, 110, "请款申请审批", "序列单号:HK0013", R.id.list_chaoyusuan_firstview, "是否含税:否 传真号码:"},
                {ZiYuanYfActivity.class, 111, "资源请款", "序列单号:ZY0014", R.id.list_ziyuan_kucun_yf_view, "原币总额:CNY 9000.0"},
                {WeikuanSpActivity.class, 112, "资源请款", "序列单号:ZY0015", R.id.list_item_weikuan_kucun, "成人票 4000.0 2000.0 0.0 2000.0 2000.0"},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            final Activity activity = open((Class<Activity>) screen[0], workflowRow(server, (Integer) screen[1], 1));
            // Every screen type is looked up through the same two list ids, so each screen's
            // layout must provide both.
            final ListView details = (ListView) activity.findViewById(R.id.list_chaoyusuan_firstview);
            final ListView opinions = (ListView) activity.findViewById(R.id.list_chaoyusuan_secondview);
            // The adapters are set only after the server answers, so asserting earlier would read
            // empty lists.
            waitFor(() -> details.getAdapter() != null && opinions.getAdapter() != null);
            assertEquals(screen[2], ((TextView) activity.findViewById(R.id.tv_title_name_change)).getText().toString());
            // The message names the screen class and dumps the rows, so a failing table entry can
            // be told apart from the others.
            assertTrue(screen[0] + " " + rows(details), rows(details).contains(screen[3]));
            // further lists of the screen, each with a row it shows
            for (int i = 4; i < screen.length; i += 2) {
                List<String> more = rows((ListView) activity.findViewById((Integer) screen[i]));
                assertTrue(screen[0] + " " + more, more.contains(screen[i + 1]));
            }
            // Every screen shows the same trail: a header row, a passed step with time and
            // opinion, and a pending step with neither.
            List<String> trail = rows(opinions);
            assertEquals("序号 审批人员 审批状态 审批时间 审批意见", trail.get(0));
            assertEquals("1 王小明 通过 2026-12-10 同意，请经理审批", trail.get(1));
            assertEquals("2 张经理 待处理", trail.get(2));
            // With 1 as the third workflowRow argument the approve bar shows and the close button
            // stays hidden; ApproveAndCloseTest opens with 2 for the opposite layout.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_bottom_layout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_bottom_finish).getVisibility());
        }
    }

    @Test
    public void remittanceTeamsAreTotalledAndAMissingRequestOrTrailIsReported() throws Exception {
        final Activity remittance = open(ChengbenHkActivity.class, workflowRow(server, 109, 1));
        final ListView teams = (ListView) remittance.findViewById(R.id.list_item_shenqing_xiangxi);
        waitFor(() -> teams.getAdapter() != null);
        List<String> rows = rows(teams);
        // Three team rows and a total row whose columns sum the teams.
        assertEquals(4, rows.size());
        assertEquals("总计 20000.0 5000.0 1000.0 20000.0 8000.0 6000.0", rows.get(3));
        // ten million in all shows in plain digits; with nothing due the paid ratio is 0.00%
        server.find("rem_view_rows", "number", "HD20261201").addProperty("priceSum", 11992000.0);
        server.find("remittance_applications", "id", "12").getAsJsonObject("arrangeAmount").addProperty("shouldPaid", 0.0);
        // The server rows were edited in place, so the screen is opened again to fetch them; the
        // first screen keeps its old lists.
        final Activity again = open(ChengbenHkActivity.class, workflowRow(server, 109, 1));
        final ListView details = (ListView) again.findViewById(R.id.list_chaoyusuan_firstview);
        final ListView bigger = (ListView) again.findViewById(R.id.list_item_shenqing_xiangxi);
        waitFor(() -> details.getAdapter() != null && bigger.getAdapter() != null);
        assertEquals("总计 12000000.0 5000.0 1000.0 20000.0 8000.0 6000.0", rows(bigger).get(3));
        // The third details row joins the paid amount and the paid ratio.
        assertEquals("已付(√):5000.0   已付款比例:0.00%", rows(details).get(2));

        // Request 99 at node 999 cannot be loaded, and the seal screen reports both the request
        // and its opinion trail as failed.
        String route = "workflow_name=WF_OA_SealApproval&request_id=99&node_id=999";
        open(YinzhangSpActivity.class, new Intent().putExtra("requestid", "99").putExtra("route", route)
                .putExtra("messageid", 102).putExtra("msgtype", 1));
        waitFor(() -> ShadowToast.showedToast("数据异常") && ShadowToast.showedToast("审批意见获取失败"));
        // Cleared so the next wait cannot be met by a toast left from the seal screen.
        ShadowToast.reset();
        open(FeiyongspActivity.class, new Intent().putExtra("requestid", "99").putExtra("route", "workflow_name=fl_fee_apply&request_id=99&node_id=999")
                .putExtra("messageid", 103).putExtra("msgtype", 1));
        // The fee screen is only required to report the request failure.
        waitFor(() -> ShadowToast.showedToast("数据异常"));
    }
}
