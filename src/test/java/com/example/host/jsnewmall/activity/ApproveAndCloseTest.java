/*
 * Robolectric tests of what happens when an approval is submitted or a message is closed, with a
 * signed-in user and the test server. opinionScreen opens a workflow screen from its list row,
 * taps either the approve or the return button, and opens the ShenpiTijiaoActivity that tap
 * starts. The test then types an opinion and taps the title button to submit. Results are read
 * back from the server's workflows, audings and messages tables. Rows opened with 2 as the third
 * workflowRow argument show a close button instead of the approve bar, and closing is tested on
 * two messages.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.OfficeWork.open;
import static com.example.host.jsnewmall.activity.OfficeWork.workflowRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApproveAndCloseTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        OfficeWork.signIn();
    }

    /** Opens a workflow screen of the approval list, taps a button of its bar and returns the opinion screen. */
    private ShenpiTijiaoActivity opinionScreen(Class<? extends BaseActivity> screen, int messageId, int button) throws Exception {
        final BaseActivity activity = open(screen, workflowRow(server, messageId, 1));
        final ListView details = (ListView) activity.findViewById(R.id.list_chaoyusuan_firstview);
        // The button is tapped only after the details load, so the tap acts on a filled screen.
        waitFor(() -> details.getAdapter() != null);
        activity.findViewById(button).performClick();
        // Robolectric starts nothing by itself; the started intent is taken from the queue and
        // replayed into a new activity below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShenpiTijiaoActivity.class.getName(), next.getComponent().getClassName());
        return open(ShenpiTijiaoActivity.class, next);
    }

    /**
     * Linear scan for the first workflow row with that name; returns null when none matches, so
     * the callers' chained get would then throw NullPointerException.
     */
    private JsonObject workflow(String name) {
        for (Object row : server.table("workflows")) {
            JsonObject w = (JsonObject) row;
            if (w.get("workflow_name").getAsString().equals(name)) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void approvingWithAnOpinionPassesTheRequestAndReturnsToTheWorkspace() throws Exception {
        final ShenpiTijiaoActivity opinion = opinionScreen(FeiyongspActivity.class, 103, R.id.tv_btn_tongguo);
        // Submitting with an empty opinion is refused at once with a toast, and no activity is
        // started.
        opinion.findViewById(R.id.tv_title_add_traveller).performClick();
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(opinion).getNextStartedActivity());

        ((EditText) opinion.findViewById(R.id.et_shenpi_yijian)).setText("同意报销");
        opinion.findViewById(R.id.tv_title_add_traveller).performClick();
        // The submit goes to the server, and the screen finishes only once that call succeeds.
        waitFor(opinion::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(opinion).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The workspace is reopened with id 7, the same value the close action passes below.
        assertEquals(7, main.getIntExtra("id", 0));
        assertEquals("通过", workflow("fl_fee_apply").get("state").getAsString());
        // The audit step of this request records the opinion, the approved flag and the signed-in
        // approver's name.
        JsonObject step = server.find("audings", "node_id", "903");
        assertEquals("同意报销", step.get("solveNotes").getAsString());
        assertTrue(step.get("approved").getAsBoolean());
        assertEquals("张经理", step.get("solveUserName").getAsString());
        // Approving also closes the message the screen was opened from.
        assertTrue(server.find("messages", "id", "103").get("closed").getAsBoolean());
    }

    @Test
    public void returningRecordsTheOpinionAndAStepIsNotApprovedTwice() throws Exception {
        final ShenpiTijiaoActivity opinion = opinionScreen(DaoyoujkActivity.class, 105, R.id.tv_btn_tuihui);
        ((EditText) opinion.findViewById(R.id.et_shenpi_yijian)).setText("借款金额过大");
        opinion.findViewById(R.id.tv_title_add_traveller).performClick();
        waitFor(opinion::isFinishing);
        assertEquals("退回", workflow("fl_guide_loan").get("state").getAsString());
        // A return is stored as a step that is not approved.
        assertFalse(server.find("audings", "node_id", "908").get("approved").getAsBoolean());

        // The same message is opened again and approved at the step already returned.
        final ShenpiTijiaoActivity again = opinionScreen(DaoyoujkActivity.class, 105, R.id.tv_btn_tongguo);
        ((EditText) again.findViewById(R.id.et_shenpi_yijian)).setText("同意");
        again.findViewById(R.id.tv_title_add_traveller).performClick();
        // The server refuses with a message containing 该节点已审批; the screen stays open and the
        // workflow keeps its returned state.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("该节点已审批"));
        assertFalse(again.isFinishing());
        assertEquals("退回", workflow("fl_guide_loan").get("state").getAsString());
    }

    @Test
    public void aRouteWithoutItsNodeIsTakenAsAlreadyApproved() {
        // The route has a request_id but no node_id.
        ShenpiTijiaoActivity opinion = open(ShenpiTijiaoActivity.class, new Intent()
                .putExtra("route", "workflow_name=fl_fee_apply&request_id=3").putExtra("approvetype", 2).putExtra("messageid", 103));
        ((EditText) opinion.findViewById(R.id.et_shenpi_yijian)).setText("同意");
        opinion.findViewById(R.id.tv_title_add_traveller).performClick();
        // Checked with no wait, so the refusal comes before any server call and the workflow state
        // stays 审批中.
        assertEquals("已审批", ShadowToast.getTextOfLatestToast());
        assertEquals("审批中", workflow("fl_fee_apply").get("state").getAsString());
    }

    @Test
    public void aMessageIsClosedWithFeedbackAndAnotherUsersIsRefused() throws Exception {
        // Opened with 2, so the approve bar is hidden and only the close button is used.
        final FeiyongspActivity message = open(FeiyongspActivity.class, workflowRow(server, 401, 2));
        waitFor(() -> ((ListView) message.findViewById(R.id.list_chaoyusuan_firstview)).getAdapter() != null);
        assertEquals(View.GONE, message.findViewById(R.id.ln_bottom_layout).getVisibility());
        message.findViewById(R.id.tv_bottom_finish).performClick();
        waitFor(message::isFinishing);
        // Closing returns to the workspace with the same id 7 that approving uses.
        assertEquals(7, shadowOf(message).getNextStartedActivity().getIntExtra("id", 0));
        assertTrue(server.find("messages", "id", "401").get("closed").getAsBoolean());

        final YinzhangSpActivity other = open(YinzhangSpActivity.class, workflowRow(server, 501, 2));
        waitFor(() -> ((ListView) other.findViewById(R.id.list_chaoyusuan_firstview)).getAdapter() != null);
        other.findViewById(R.id.tv_bottom_finish).performClick();
        // Message 501 cannot be closed; the screen stays open and the message row keeps closed set
        // to false.
        waitForToast("数据异常，无法关闭");
        assertFalse(other.isFinishing());
        assertFalse(server.find("messages", "id", "501").get("closed").getAsBoolean());
    }
}
