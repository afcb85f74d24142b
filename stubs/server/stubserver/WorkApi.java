/*
 * Stand-in server endpoints of the office work area (see StubServer): the workspace's message summary,
 * the requests of the twelve approval workflows with their opinions, approving or returning a request,
 * closing a message with feedback, notices, official files and study notes with their read receipts, and
 * attachment files. Records (work.json): "staff" (joins the account area's staff), "messages" (group 0-3 =
 * work, approval, notice, message), "workflows" and "audings" (the steps of each request), the request
 * tables, "notifications", "official_decrees", "study_notes", "read_receipts" and "attachments".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Loads work.json into the shared server tables, then registers office handlers that read and
 * change those rows in place, so later requests see earlier changes. Every handler except the one
 * for files/{} first looks up the access_token header in the "tokens" table and answers 401 if no
 * row matches. An approval post marks its step in "audings" as handled, then sets the request's
 * "workflows" row to returned, still pending while any step of that workflow and request is
 * unhandled, or passed, and closes the message whose id the body names. Read receipts are added as
 * new rows of "read_receipts".
 */
class WorkApi {
    static void register(final StubServer server) {
        server.load("work.json");
        // GET core_message/messages/subtotal_recently/{n} -> the open messages of the header's user, per group
        server.office("GET", "core_message/messages/subtotal_recently/{}", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            int user = request.custom().get("UserID").getAsInt();
            int limit = Integer.parseInt(request.params.get(0));
            JsonArray groups = new JsonArray();
            for (int g = 0; g < 4; g++) {
                List<JsonObject> open = new ArrayList<>();
                for (JsonElement e : server.table("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("group").getAsInt() == g && m.get("receiveUserID").getAsInt() == user && !m.get("closed").getAsBoolean()) {
                        open.add(m);
                    }
                }
                open.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
                JsonArray list = new JsonArray();
                for (int i = 0; i < open.size() && i < limit; i++) {
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"id", "type", "title", "route"}) {
                        out.add(key, open.get(i).get(key));
                    }
                    list.add(out);
                }
                JsonObject group = new JsonObject();
                group.addProperty("total", open.size());
                group.add("messages", list);
                groups.add(group);
            }
            return StubServer.Reply.ok(groups);
        });
        // The requests behind the workflows, each by its id
        detail(server, "business_tourism/finance/get_cost_applies/{}", "cost_applies", null);
        detail(server, "infrastructure_oa/signetApplys/{}", "signet_applys", null);
        detail(server, "business_tourism/finance/guide_loan_apply/{}", "guide_loans", null);
        detail(server, "business_tourism/orders/get_return_info/{}", "refund_requests", null);
        detail(server, "business_tourism/orders/get_pay_change/{}", "pay_changes", null);
        detail(server, "business_tourism/remittances/get_application_edit_info", "remittance_applications", "remId");
        detail(server, "business_tourism/remittances/get_resources_remit_confirm/{}", "resources_remits", null);
        detail(server, "infrastructure_oa/notifications/{}", "notifications", null);
        detail(server, "infrastructure_oa/official_decrees/{}", "official_decrees", null);
        detail(server, "infrastructure_oa/studyNotes/{}", "study_notes", null);
        // GET business_tourism/finance/get_repay_info?id= -> {costApply: the repaid application, costRepay}
        server.office("GET", "business_tourism/finance/get_repay_info", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonObject repay = server.find("repay_infos", "id", request.query.get("id"));
            if (repay == null) {
                return StubServer.Reply.error(404, "没有这条还款");
            }
            JsonObject reply = new JsonObject();
            reply.add("costApply", server.find("cost_applies", "id", repay.get("costApplyID").getAsString()));
            reply.add("costRepay", repay);
            return StubServer.Reply.ok(reply);
        });
        // GET business_tourism/remittances/get_rem_view_list?remittancId= -> the teams of a remittance
        server.office("GET", "business_tourism/remittances/get_rem_view_list", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            String id = request.query.get("remittancId");
            if (server.find("remittance_applications", "id", id) == null) {
                return StubServer.Reply.error(404, "没有这条请款");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("rem_view_rows")) {
                if (row.getAsJsonObject().get("remittanceID").getAsString().equals(id)) {
                    rows.add(row);
                }
            }
            return StubServer.Reply.ok(rows);
        });
        // GET infrastructure_bpm/workflow_audings/?workflow_name=&<key>=<request id>&simulation=true -> its steps
        server.office("GET", "infrastructure_bpm/workflow_audings", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            String name = request.query.get("workflow_name");
            String requestId = null;
            for (Map.Entry<String, String> q : request.query.entrySet()) {
                if (requestId == null && !q.getKey().equals("workflow_name") && !q.getKey().equals("simulation")) {
                    requestId = q.getValue();
                }
            }
            if (workflow(server, name, requestId) == null) {
                return StubServer.Reply.error(404, "没有这个流程");
            }
            JsonArray steps = new JsonArray();
            for (JsonObject step : steps(server, name, requestId)) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"solveUserName", "handled", "approved", "solveTime", "solveNotes"}) {
                    out.add(key, step.get(key));
                }
                steps.add(out);
            }
            return StubServer.Reply.ok(steps);
        });
        // POST infrastructure_bpm/workflows/next?node_id=&request_id= {Approved: 2 pass | 3 return, Notes, MessageID}
        server.office("POST", "infrastructure_bpm/workflows/next", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonObject body = request.json();
            JsonObject step = null;
            for (JsonElement e : server.table("audings")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("node_id").getAsString().equals(request.query.get("node_id"))
                        && s.get("request_id").getAsString().equals(request.query.get("request_id"))) {
                    step = s;
                }
            }
            int approved = field(body, "Approved").getAsInt();
            String notes = field(body, "Notes").getAsString().trim();
            if (step == null) {
                return StubServer.Reply.error(404, "没有这个审批节点");
            } else if (step.get("handled").getAsBoolean()) {
                return StubServer.Reply.error(400, "该节点已审批");
            } else if (approved != 2 && approved != 3) {
                return StubServer.Reply.error(400, "审批结果只能是通过或退回");
            } else if (notes.isEmpty()) {
                return StubServer.Reply.error(400, "请输入审批意见");
            }
            step.addProperty("handled", true);
            step.addProperty("approved", approved == 2);
            step.addProperty("solveNotes", notes);
            step.addProperty("solveUserName", request.custom().get("UserName").getAsString());
            step.addProperty("solveTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            String name = step.get("workflow_name").getAsString();
            String requestId = step.get("request_id").getAsString();
            boolean pending = false;
            for (JsonObject s : steps(server, name, requestId)) {
                pending |= !s.get("handled").getAsBoolean();
            }
            JsonObject workflow = workflow(server, name, requestId);
            workflow.addProperty("state", approved == 3 ? "退回" : pending ? "审批中" : "通过");
            JsonObject message = server.find("messages", "id", field(body, "MessageID").getAsString());
            if (message != null) {
                message.addProperty("closed", true);
            }
            return StubServer.Reply.ok(workflow);
        });
        // POST core_message/messages/{id}/feedback {ReceiveUserID} -> closes the receiver's message
        server.office("POST", "core_message/messages/{}/feedback", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonObject message = server.find("messages", "id", request.params.get(0));
            if (message == null) {
                return StubServer.Reply.error(404, "没有这条消息");
            }
            if (!message.get("receiveUserID").getAsString().equals(field(request.json(), "ReceiveUserID").getAsString())) {
                return StubServer.Reply.error(403, "这不是您的消息");
            }
            message.addProperty("closed", true);
            return StubServer.Reply.ok(message);
        });
        // PUT infrastructure_oa/receiver/notification/{id} {NotificationID, userID, readContent}
        receipt(server, "notification", "notifications", "NotificationID");
        // PUT infrastructure_oa/receiver/official/{id} {OfficialDecreesID, userID, readContent}
        receipt(server, "official", "official_decrees", "OfficialDecreesID");
        // PUT infrastructure_oa/receiver/study_note/{message id} {StudyNoteID, UserID, readTime, ReadContent, IsRead}
        receipt(server, "study_note", "study_notes", "StudyNoteID");
        // GET core_common/attachments?ids=1,2 -> the attachments found
        server.office("GET", "core_common/attachments", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonArray found = new JsonArray();
            for (String id : request.query.get("ids").split(",")) {
                JsonObject attachment = server.find("attachments", "id", id.trim());
                if (attachment != null) {
                    JsonObject out = attachment.deepCopy();
                    out.remove("content");
                    found.add(out);
                }
            }
            return StubServer.Reply.ok(found);
        });
        // GET files/{name} -> an attachment's file (its host is this server)
        server.office("GET", "files/{}", request -> {
            JsonObject attachment = server.find("attachments", "filename", "files/" + request.params.get(0));
            return attachment == null ? StubServer.Reply.error(404, "没有这个文件")
                    : new StubServer.Reply(200, attachment.get("content").getAsString());
        });
    }

    private static void detail(final StubServer server, String path, final String table, final String idParam) {
        server.office("GET", path, request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonObject row = server.find(table, "id", idParam == null ? request.params.get(0) : request.query.get(idParam));
            return row == null ? StubServer.Reply.error(404, "没有这条记录") : StubServer.Reply.ok(row);
        });
    }

    /** Stores a read receipt of the record that the body's id key names; the path's id goes with it. */
    private static void receipt(final StubServer server, final String kind, final String table, final String idKey) {
        server.office("PUT", "infrastructure_oa/receiver/" + kind + "/{}", request -> {
            if (!tokenValid(server, request)) {
                return unauthorized();
            }
            JsonObject body = request.json();
            JsonElement id = field(body, idKey);
            JsonElement content = field(body, "readContent");
            if (id == null || server.find(table, "id", id.getAsString()) == null) {
                return StubServer.Reply.error(404, "没有这条记录");
            }
            if (content == null || content.getAsString().trim().isEmpty()) {
                return StubServer.Reply.error(400, "请输入阅读意见");
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("kind", kind);
            receipt.addProperty("targetID", id.getAsString());
            receipt.addProperty("pathID", request.params.get(0));
            receipt.add("userID", field(body, "userID"));
            receipt.addProperty("readContent", content.getAsString());
            receipt.addProperty("readTime", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));
            server.table("read_receipts").add(receipt);
            return StubServer.Reply.ok(receipt);
        });
    }

    private static JsonObject workflow(StubServer server, String name, String requestId) {
        for (JsonElement e : server.table("workflows")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("workflow_name").getAsString().equals(name) && w.get("request_id").getAsString().equals(requestId)) {
                return w;
            }
        }
        return null;
    }

    private static List<JsonObject> steps(StubServer server, String name, String requestId) {
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : server.table("audings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("workflow_name").getAsString().equals(name) && s.get("request_id").getAsString().equals(requestId)) {
                steps.add(s);
            }
        }
        return steps;
    }

    /** A body field by its name in any letter case: the app mixes "userID" and "UserID". */
    private static JsonElement field(JsonObject body, String name) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static boolean tokenValid(StubServer server, StubServer.Request request) {
        return server.find("tokens", "content", request.header("access_token")) != null;
    }

    private static StubServer.Reply unauthorized() {
        return StubServer.Reply.error(401, "invalid access_token");
    }
}
