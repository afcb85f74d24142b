/*
 * Robolectric tests of MainActivity opened on its company tab (intent extra id 7), running against
 * the stub server of the base class. A staff member is signed in; the fragment tagged "company"
 * then loads the identity, sales totals and four message-group counts with previews, and its tiles
 * start sales, sign-up and message-list screens. Tests change server records (closing messages,
 * removing identities, changing the client secret, failing endpoints) and then rebuild the
 * activity or re-deliver its intent to watch the page reload. Message lists are built from the
 * intent a tile starts, and row taps are checked through the next started activity or the latest
 * toast. The controller field holds the activity that header(), list() and the assertions read
 * from.
 */
package com.example.host.jsnewmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.activity.AddOrderPayActivity;
import com.example.host.jsnewmall.activity.ChengbenHkActivity;
import com.example.host.jsnewmall.activity.ChengbenYufActiviy;
import com.example.host.jsnewmall.activity.CompanyMessageActivity;
import com.example.host.jsnewmall.activity.CompanySaleActivity;
import com.example.host.jsnewmall.activity.CompanyShenpiActivity;
import com.example.host.jsnewmall.activity.CompanyWebviewActivity;
import com.example.host.jsnewmall.activity.DaoyoujkActivity;
import com.example.host.jsnewmall.activity.FeiyongHuankActivity;
import com.example.host.jsnewmall.activity.FeiyongspActivity;
import com.example.host.jsnewmall.activity.MainActivity;
import com.example.host.jsnewmall.activity.MyBaomingActivity;
import com.example.host.jsnewmall.activity.MyYuliuActivity;
import com.example.host.jsnewmall.activity.SankeBmActivity;
import com.example.host.jsnewmall.activity.ShoufeispActivity;
import com.example.host.jsnewmall.activity.WeikuanSpActivity;
import com.example.host.jsnewmall.activity.YinzhangSpActivity;
import com.example.host.jsnewmall.activity.YoukeTkActivity;
import com.example.host.jsnewmall.activity.ZiYuanYfActivity;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.NetUrlUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The company workspace of MainActivity (id 7) for a staff member, and its message lists. */
@RunWith(RobolectricTestRunner.class)
public class CompanyWorkspaceTest extends StubServerTestBase {
    /**
     * Set by each test; header() and list() read the activity through it.
     */
    private ActivityController<MainActivity> controller;

    /** Signs staff member {@code number} in as the mall login does and opens the workspace. */
    private View workspace(String number) throws Exception {
        // The activity is built first, the sign-in is done next, and setup comes last, so the
        // workspace fragment finds the staff session when it starts loading.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7));
        logInStaff(number);
        controller.setup();
        // The company fragment is looked up by its tag; its view is the page every assertion
        // reads.
        final View page = controller.get().getSupportFragmentManager().findFragmentByTag("company").getView();
        // The company-type text is filled once the identity has loaded, so the test waits for it.
        waitFor(() -> text(page, R.id.tv_companytype).length() > 0);
        return page;
    }

    private JsonObject header() {
        // The request header is cached as Base64 text; decoding it gives the JSON object the tests
        // read fields from.
        String base = ACacheUtils.get(controller.get()).getAsString("netheaderbase64");
        return JsonParser.parseString(Base64Utils.getFromBase64(base)).getAsJsonObject();
    }

    private void messagesShown(final View page) throws Exception {
        // The approval preview is filled once the message groups have loaded.
        waitFor(() -> text(page, R.id.tv_company_message_shenpi).length() > 0);
    }

    @Test
    public void theWorkspaceShowsTheStaffTheirIdentityTotalsAndFourMessageGroups() throws Exception {
        // YG2001 logs in on the staff login screen and opens the workspace tab; its seeded sign-up in the
        // first company is BM4 (four people on team 7, which costs 1750 a head; nothing paid)
        controller = Robolectric.buildActivity(MainActivity.class, staffLogin("YG2001", "888888")).setup();
        // This test reaches the workspace through the tab bar instead of the id extra.
        controller.get().findViewById(R.id.main_tab_company).performClick();
        final View page = controller.get().getSupportFragmentManager().findFragmentByTag("company").getView();
        messagesShown(page);
        waitFor(() -> text(page, R.id.tv_company_zongjiner).length() > 0);
        assertEquals("张经理", text(page, R.id.tv_companyusername));
        assertEquals("示例旅行社-部门经理", text(page, R.id.tv_companytype));
        // Nothing has been paid, so the outstanding amount equals the total: 10080.0 − 0.0 =
        // 10080.0.
        assertEquals("10080.0", text(page, R.id.tv_company_zongjiner));
        assertEquals("3080.0", text(page, R.id.tv_company_yugumaoli));
        assertEquals("0.0", text(page, R.id.tv_company_yijiaojiner));
        assertEquals("10080.0", text(page, R.id.tv_company_daijiaojiner));
        // Counts of the four message groups: work, approvals, notices and messages.
        assertEquals("4", text(page, R.id.tv_company_message_num_gongzuo));
        assertEquals("12", text(page, R.id.tv_company_message_num_shenpi));
        assertEquals("3", text(page, R.id.tv_company_message_num_tonzhi));
        assertEquals("2", text(page, R.id.tv_company_message_num_xiaoxi));
        // The approval preview shows the first approval message, which the approval list test
        // below shows is message 112.
        assertEquals("待审批 资源请款: 门票批量", text(page, R.id.tv_company_message_shenpi));
        assertEquals("学习园地: 服务礼仪", text(page, R.id.tv_company_message_tonzhi));
        // The token saved on the device must exist as a record in the server's tokens table.
        String token = SharedPreferencesUtils.getNetToken(controller.get());
        assertTrue(server.find("tokens", "content", token) != null);
        JsonObject header = header();
        // The header carries the user id, staff number and company name of the identity in use.
        assertEquals(201, header.get("UserID").getAsInt());
        assertEquals("YG2001", header.get("UserNo").getAsString());
        assertEquals("示例旅行社", header.get("CompanyName").getAsString());

        // Closing message 112 on the server takes it out of the approval group.
        server.find("messages", "id", "112").addProperty("closed", true);
        // Re-delivering the intent with id 7 reloads the counts on the same page, so the approval
        // count drops from 12 to 11 and the preview moves to the next approval.
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("id", 7));
        waitFor(() -> "11".equals(text(page, R.id.tv_company_message_num_shenpi)));
        assertEquals("待审批 资源请款: 酒店房款", text(page, R.id.tv_company_message_shenpi));
    }

    @Test
    public void theWorkspaceTilesOpenTheSalesScreens() throws Exception {
        final View page = workspace("YG2001");
        waitFor(() -> text(page, R.id.tv_company_zongjiner).length() > 0);
        // The four route tiles start the sign-up screen with business types 1, 5, 2 and 3, matched
        // by index.
        int[] routeTiles = {R.id.ln_ziying, R.id.ln_taying, R.id.ln_dingzhituan, R.id.ln_danpinluxian};
        int[] businessTypes = {1, 5, 2, 3};
        for (int i = 0; i < routeTiles.length; i++) {
            page.findViewById(routeTiles[i]).performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(SankeBmActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(businessTypes[i], next.getIntExtra("businesstype", 0));
        }
        page.findViewById(R.id.ln_woyaobaoming).performClick();
        assertEquals(MyBaomingActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.ln_wodeyuliu).performClick();
        assertEquals(MyYuliuActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The four total tiles open the sales screen with bmtype 1 to 4 in tile order (i + 1).
        int[] totalTiles = {R.id.ln_zongjiner, R.id.ln_yugumaoli, R.id.ln_yijiaojiner, R.id.ln_daijiaojiner};
        for (int i = 0; i < totalTiles.length; i++) {
            page.findViewById(totalTiles[i]).performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(CompanySaleActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("bmtype", 0));
        }
    }

    @Test
    public void switchingIdentityReloadsForTheOtherCompany() throws Exception {
        final View page = workspace("YG2001");
        messagesShown(page);
        // The identity selector opens a dialog listing the staff member's two identities.
        page.findViewById(R.id.rl_company_select_identity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView identities = (ListView) dialog.findViewById(R.id.list_identity);
        assertEquals(2, identities.getAdapter().getCount());
        identities.performItemClick(identities.getAdapter().getView(1, null, identities), 1, 1);
        // The company type changes as soon as the identity is picked, before the counts finish
        // reloading.
        assertEquals("示例国旅-总经理", text(page, R.id.tv_companytype));
        waitFor(() -> "1".equals(text(page, R.id.tv_company_message_num_shenpi)));
        // Under the second identity the work badge is hidden and its preview is empty.
        assertEquals(View.GONE, page.findViewById(R.id.tv_company_message_num_gongzuo).getVisibility());
        assertEquals("", text(page, R.id.tv_company_message_gongzuo));
        // Switching also replaces the cached sub-identity (user 202) and the company id in the
        // header.
        assertEquals(202, ((NetLoginEntry.SubIdentitiesBean) ACacheUtils.get(controller.get()).getAsObject("subinfo")).getUserID());
        assertEquals(2, header().get("CompanyID").getAsInt());

        // Switching back to the first identity restores its approval count of 12 and its work
        // badge of 4.
        page.findViewById(R.id.rl_company_select_identity).performClick();
        identities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_identity);
        identities.performItemClick(identities.getAdapter().getView(0, null, identities), 0, 0);
        waitFor(() -> "12".equals(text(page, R.id.tv_company_message_num_shenpi)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_company_message_num_gongzuo).getVisibility());
        assertEquals("4", text(page, R.id.tv_company_message_num_gongzuo));
    }

    @Test
    public void aStaffMemberWithoutIdentitiesOrARefusedTokenIsTold() throws Exception {
        // Giving the staff record an empty identity list makes the workspace show a toast and
        // never ask for message subtotals.
        server.find("staff", "number", "YG2001").add("subIdentities", new JsonArray());
        logInStaff("YG2001");
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7)).setup();
        waitForToast("暂无身份信息");
        assertTrue(server.log.stream().noneMatch(call -> call.contains("subtotal_recently")));

        // Changing the client secret on the server makes the token request fail, which the page
        // reports with its own toast.
        server.find("clients", "client_id", NetUrlUtils.getClientid()).addProperty("client_secret", "changed");
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7)).setup();
        waitForToast("token错误");
    }

    @Test
    public void amountAndMessageTilesOpenNothingWhenTheirDataFailed() throws Exception {
        // Both the sign-up list and the message subtotals answer 500.
        server.office("GET", "business_tourism/orders/my_sign_list/{}/{}", r -> StubServer.Reply.error(500, "服务器错误"));
        server.office("GET", "core_message/messages/subtotal_recently/{}", r -> StubServer.Reply.error(500, "服务器错误"));
        View page = workspace("YG2001");
        // The message failure is reported with a toast.
        waitFor(() -> ShadowToast.showedToast("消息数据异常"));
        page.findViewById(R.id.ln_zongjiner).performClick();
        page.findViewById(R.id.ln_company_shenpi).performClick();
        // With their data failed, neither the amount tile nor the approval tile starts anything.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aSingleIdentityCannotBeSwitched() throws Exception {
        // YG1001 has a single identity, so tapping the selector gives a toast instead of a dialog.
        View page = workspace("YG1001");
        page.findViewById(R.id.rl_company_select_identity).performClick();
        assertEquals("您没有多重身份，无法切换！", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a message tile and opens the list it starts. */
    private CompanyMessageActivity list(View page, int tile) {
        // The tile's intent is checked to target the message list and is then used to build that
        // list.
        page.findViewById(tile).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CompanyMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CompanyMessageActivity.class, intent).setup().get();
    }

    /** Taps row {@code position} of a message list and returns what it started, or null. */
    private static Intent tap(CompanyMessageActivity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.list_company_message_view);
        // The row's own view is passed so the click goes through the list's item-click listener as
        // a real tap would.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // Null when the tap only showed a toast.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void eachApprovalRowOpensTheScreenOfItsWorkflow() throws Exception {
        View page = workspace("YG2001");
        messagesShown(page);
        CompanyMessageActivity approvals = list(page, R.id.ln_company_shenpi);
        assertEquals("审批", text(approvals, R.id.tv_title_name_change));
        // The request id each row passes on; the fifth row carries a web address instead, so it
        // has none.
        String[] requests = {"15", "14", "13", "12", null, "10", "9", "8", "6", "3", "2", "1"};
        Class<?>[] screens = {WeikuanSpActivity.class, ZiYuanYfActivity.class, ChengbenYufActiviy.class, ChengbenHkActivity.class,
                CompanyWebviewActivity.class, ShoufeispActivity.class, YoukeTkActivity.class, DaoyoujkActivity.class,
                FeiyongHuankActivity.class, FeiyongspActivity.class, YinzhangSpActivity.class, CompanyShenpiActivity.class};
        // The list holds one row per workflow screen, twelve in all.
        assertEquals(screens.length, ((ListView) approvals.findViewById(R.id.list_company_message_view)).getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            Intent next = tap(approvals, i);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Message ids fall by one per row from 112, e.g. row 4, the web row, is message 108.
            assertEquals(112 - i, next.getIntExtra("messageid", 0));
            assertEquals(1, next.getIntExtra("msgtype", 0));
            if (screens[i] == CompanyWebviewActivity.class) {
                // The web row passes the notice address and its title instead of a request id.
                assertEquals("notifications/11", next.getStringExtra("weburl"));
                assertEquals("通知审批", next.getStringExtra("title"));
            } else {
                assertEquals(requests[i], next.getStringExtra("requestid"));
            }
        }
        // Back from the list returns to MainActivity on the company tab, id 7.
        approvals.findViewById(R.id.iv_back).performClick();
        assertEquals(7, shadowOf(approvals).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void noticeRowsOpenTheirPagesAndWorkRowsGoByType() throws Exception {
        View page = workspace("YG2001");
        messagesShown(page);
        CompanyMessageActivity notices = list(page, R.id.ln_company_tonzhi);
        // Each notice row opens the web screen with its own address and title, in list order.
        String[][] pages = {{"studyNotes/41", "学习园地"}, {"official_decrees/31", "文件"}, {"notifications/21", "通知"}};
        for (int i = 0; i < pages.length; i++) {
            Intent next = tap(notices, i);
            assertEquals(CompanyWebviewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pages[i][0], next.getStringExtra("weburl"));
            assertEquals(pages[i][1], next.getStringExtra("title"));
            // Notice rows pass msgtype 3; approval rows passed 1.
            assertEquals(3, next.getIntExtra("msgtype", 0));
        }
        // The third notice is opened to check the web screen's layout for it.
        CompanyWebviewActivity notice = Robolectric.buildActivity(CompanyWebviewActivity.class, tap(notices, 2)).setup().get();
        // This notice shows the input row and hides the bottom bar.
        waitFor("the notice's input row", () -> notice.findViewById(R.id.ln_postweb_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notice.findViewById(R.id.ln_bottom_layout).getVisibility());

        CompanyMessageActivity work = list(page, R.id.ln_company_gongzuo);
        // Work rows 0 to 2 start nothing and each explains why with a toast: no content, not
        // available on mobile, or a request to switch identity.
        assertNull(tap(work, 0));
        assertEquals("此条数据无内容，无法查看", ShadowToast.getTextOfLatestToast());
        assertNull(tap(work, 1));
        assertEquals("移动端暂未开放,请去PC端查看", ShadowToast.getTextOfLatestToast());
        assertNull(tap(work, 2));
        assertEquals("请切换至[示例国旅]", ShadowToast.getTextOfLatestToast());
        // Row 3 opens the payment screen with the order id, remind flag and message id.
        Intent pay = tap(work, 3);
        assertEquals(AddOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("id", 0));
        assertEquals(1, pay.getIntExtra("tztype", 0));
        assertEquals("1", pay.getStringExtra("remind"));
        assertEquals("201", pay.getStringExtra("mmsgid"));
        // The payment screen receives the cached header as its netinfo extra.
        assertEquals(ACacheUtils.get(controller.get()).getAsString("netheaderbase64"), pay.getStringExtra("netinfo"));
        Robolectric.buildActivity(AddOrderPayActivity.class, pay).setup();
        // The payment screen requests the order with remindOrder and msgId taken from those
        // extras.
        waitFor(() -> server.log.contains("GET business_tourism/orders/get_order_pay/1?remindOrder=1&msgId=201"));
    }

    @Test
    public void anEmptyListShowsItsNoDataPanel() throws Exception {
        View page = workspace("YG2001");
        messagesShown(page);
        // Closing both messages empties the messages group, whose count was 2.
        server.find("messages", "id", "402").addProperty("closed", true);
        server.find("messages", "id", "401").addProperty("closed", true);
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("id", 7));
        // After the reload the empty group's badge is hidden.
        waitFor(() -> page.findViewById(R.id.tv_company_message_num_xiaoxi).getVisibility() == View.GONE);
        CompanyMessageActivity messages = list(page, R.id.ln_company_xiaoxi);
        // An empty message list shows its no-data panel.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ly_nodata).getVisibility());
    }
}
