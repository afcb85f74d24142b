/*
 * Opens the company reading page for messages from the stub server and checks how each kind is
 * shown and acknowledged. Notices and official files show a title block and their HTML, and need a
 * typed opinion before a receipt is posted. Study notes are acknowledged with a finish button. A
 * notice under approval shows the approval bar and hands its workflow route to the opinion screen.
 * Receipts are checked through the last row of the stub's read_receipts table. The error cases use
 * a missing page and a receipt the server rejects.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.OfficeWork.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notices, official files and study notes in CompanyWebviewActivity, with their read receipts. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        // Receipts written after this sign-in are expected under userID 201.
        OfficeWork.signIn();
    }

    /** Opens a page as the 通知 list (msgtype 3) does for a message of type 3, 4 or 10. */
    private CompanyWebviewActivity page(String weburl, String title, int messageId) throws Exception {
        // The route extra is taken from the seeded message record, the way the list screen would
        // pass it, so the page request carries the query the real flow sends.
        String route = server.find("messages", "id", String.valueOf(messageId)).get("route").getAsString();
        final CompanyWebviewActivity page = open(CompanyWebviewActivity.class, new Intent().putExtra("weburl", weburl)
                .putExtra("title", title).putExtra("route", route).putExtra("messageid", messageId).putExtra("msgtype", 3));
        // The title is filled only once the page data arrives, so a non-empty title marks the end
        // of loading.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_msg_first_title)).length() > 0);
        return page;
    }

    private JsonObject lastReceipt() {
        // Receipts are appended, so the newest one is the last element of the table.
        return server.table("read_receipts").get(server.table("read_receipts").size() - 1).getAsJsonObject();
    }

    @Test
    public void aNoticeIsReadAndItsOpinionSent() throws Exception {
        final CompanyWebviewActivity page = page("notifications/21", "通知", 301);
        assertEquals("关于元旦放假的通知", text(page, R.id.tv_msg_first_title));
        assertEquals("文件通知", text(page, R.id.tv_msg_second_title));
        assertEquals("行政部", text(page, R.id.tv_msg_time_and_name));
        String html = shadowOf((WebView) page.findViewById(R.id.msg_webview)).getLastLoadDataWithBaseURL().data;
        // The body is wrapped before loading: a viewport and width="100%" are expected alongside
        // the notice text.
        assertTrue(html.contains("元旦放假一天") && html.contains("width=\"100%\"") && html.contains("viewport"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ln_postweb_layout).getVisibility());
        // Reading mode shows the opinion bar and hides the approval bar; the approval case below
        // expects the opposite.
        assertEquals(View.GONE, page.findViewById(R.id.ln_bottom_layout).getVisibility());

        page.findViewById(R.id.tv_sub_webcontent).performClick();
        assertEquals("请输入阅读意见", ShadowToast.getTextOfLatestToast());
        // An empty opinion is refused on the device, so no receipt reaches the server.
        assertEquals(0, server.table("read_receipts").size());

        ((EditText) page.findViewById(R.id.et_web_read_content)).setText("已阅，按时放假");
        page.findViewById(R.id.tv_sub_webcontent).performClick();
        waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After submitting, the page starts another screen with id 7 and finishes.
        assertEquals(7, shadowOf(page).getNextStartedActivity().getIntExtra("id", 0));
        JsonObject receipt = lastReceipt();
        assertEquals("notification", receipt.get("kind").getAsString());
        assertEquals("21", receipt.get("targetID").getAsString());
        // userID 201 is the user signed in by setUp, and targetID is the number taken from weburl.
        assertEquals(201, receipt.get("userID").getAsInt());
        assertEquals("已阅，按时放假", receipt.get("readContent").getAsString());
    }

    @Test
    public void anOfficialFileShowsItsTableAndItsReceiptIsStored() throws Exception {
        final CompanyWebviewActivity page = page("official_decrees/31", "文件", 302);
        assertEquals("示例旅行社", text(page, R.id.tv_msg_first_title));
        assertEquals("公司发文", text(page, R.id.tv_msg_time_and_name));
        // Each field of the file table carries a Chinese and an English label before its value.
        assertEquals("致/To:全体员工", text(page, R.id.tv_wenjain_a));
        assertEquals("日期/Date:2026-12-11", text(page, R.id.tv_wenjain_b));
        assertEquals("编号/Number:SL-2026-031", text(page, R.id.tv_wenjain_d));
        ((EditText) page.findViewById(R.id.et_web_read_content)).setText("收到");
        page.findViewById(R.id.tv_sub_webcontent).performClick();
        waitFor(page::isFinishing);
        assertEquals("official", lastReceipt().get("kind").getAsString());
        assertEquals("31", lastReceipt().get("targetID").getAsString());
    }

    @Test
    public void aStudyNoteIsMarkedReadWithItsFinishButton() throws Exception {
        final CompanyWebviewActivity page = page("studyNotes/41", "学习园地", 303);
        // Study notes show their timestamp and department joined by two spaces.
        assertEquals("2026-12-09 14:30:00  培训部", text(page, R.id.tv_msg_time_and_name));
        page.findViewById(R.id.tv_btn_finish).performClick();
        waitFor(page::isFinishing);
        JsonObject receipt = lastReceipt();
        assertEquals("study_note", receipt.get("kind").getAsString());
        assertEquals("41", receipt.get("targetID").getAsString());
        // pathID carries the message id 303, and readContent is the fixed "ok", because study
        // notes take no typed opinion.
        assertEquals("303", receipt.get("pathID").getAsString());
        assertEquals("ok", receipt.get("readContent").getAsString());
    }

    @Test
    public void aNoticeUnderApprovalShowsItsCleanedTextAndLeadsToTheOpinion() throws Exception {
        // workflowRow builds the intent an approval list row would send; weburl and title are then
        // set on top of it.
        final CompanyWebviewActivity page = open(CompanyWebviewActivity.class, OfficeWork.workflowRow(server, 108, 1)
                .putExtra("weburl", "notifications/11").putExtra("title", "通知审批"));
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_msg_first_title)).length() > 0);
        assertEquals("文件通知", text(page, R.id.tv_msg_second_title));
        assertEquals("人事部", text(page, R.id.tv_msg_time_and_name));
        String html = shadowOf((WebView) page.findViewById(R.id.msg_webview)).getLastLoadDataWithBaseURL().data;
        // The HTML keeps formatting tags such as <b>, but no script may remain.
        assertTrue(html.contains("<b>12月30日</b>"));
        assertFalse(html.contains("script"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ln_bottom_layout).getVisibility());
        page.findViewById(R.id.tv_btn_tongguo).performClick();
        Intent opinion = shadowOf(page).getNextStartedActivity();
        assertEquals(ShenpiTijiaoActivity.class.getName(), opinion.getComponent().getClassName());
        // The opinion screen gets the workflow route with this notice's request and node ids, and
        // approvetype 2 for the approve button.
        assertEquals("workflow_name=WF_OA_Notifications&request_id=11&node_id=911", opinion.getStringExtra("route"));
        assertEquals(2, opinion.getIntExtra("approvetype", 0));
    }

    @Test
    public void aMissingPageIsReportedAndAFailedReceiptKeepsThePage() throws Exception {
        // Notice 99 does not exist in the stub, so loading must end in a 数据异常 toast.
        open(CompanyWebviewActivity.class, new Intent().putExtra("weburl", "notifications/99").putExtra("title", "通知")
                .putExtra("route", "id=99").putExtra("messageid", 301));
        waitForToast("数据异常");

        final CompanyWebviewActivity page = page("notifications/21", "通知", 301);
        // Renumbering the second notifications row makes the receipt submit that follows fail. The
        // page must then stay open and show 提交数据失败.
        server.table("notifications").get(1).getAsJsonObject().addProperty("id", 22);
        ((EditText) page.findViewById(R.id.et_web_read_content)).setText("已阅");
        page.findViewById(R.id.tv_sub_webcontent).performClick();
        waitForToast("提交数据失败");
        assertFalse(page.isFinishing());
    }
}
