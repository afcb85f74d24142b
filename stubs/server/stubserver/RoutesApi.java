/*
 * Stand-in server endpoints of the consumer routes area (see StubServer), computed from the tables
 * of routes.json: route details (lines/Lines_detail), DM flyer templates (lines/DMList), route
 * comments with their filters, paging and counts (lines/Lines_comment, lines/CountComment,
 * lines/AddComment), push messages (app/App_push_list) and the user's orders with their invoice and
 * contract (lines/Order_detail, lines/AddOrderInvoice, user/ContractConfirm, GET contract/{id}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class RoutesApi {
    /** CountComment's keys for travel_type 1..6, as AllCommentActivity lists them. */
    private static final String[] TYPE_KEYS = {"jt", "ql", "py", "td", "dd", "dbm"};

    static void register(final StubServer server) {
        server.load("routes.json");

        // lines/Lines_detail {line_id}: the route's base data, features, team dates and journey days.
        // A line with no details row but a row in the channels' "lines" table gets its base data alone.
        server.mall("lines", "Lines_detail", body -> {
            String lineId = text(body, "line_id");
            JsonObject line = server.find("line_details", "line_id", lineId);
            if (line == null) {
                JsonObject row = server.find("lines", "id", lineId);
                if (row == null) {
                    return result(0, "线路不存在");
                }
                line = new JsonObject();
                line.addProperty("lines_name", text(row, "lines_name"));
                line.addProperty("lines_num", text(row, "lines_num"));
                line.addProperty("leave_address", text(row, "leave_address"));
                line.addProperty("saleprice", text(row, "sale_price"));
                line.add("label", row.has("label") ? row.get("label") : new JsonArray());
            }
            JsonObject base = new JsonObject();
            base.addProperty("id", lineId);
            for (String field : new String[]{"lines_name", "lines_num", "leave_address", "saleprice", "share_url"}) {
                base.addProperty(field, text(line, field));
            }
            base.add("lines_img", list(line, "lines_img"));
            base.add("label", list(line, "label"));
            base.addProperty("comment_count", String.valueOf(comments(server, lineId).size()));
            JsonObject related = new JsonObject();
            related.addProperty("lines_feature", text(line, "lines_feature"));
            JsonObject data = new JsonObject();
            data.add("data_base", base);
            data.add("data_related", related);
            data.add("data_team", list(line, "teams"));
            data.add("data_journey", list(line, "journey"));
            JsonObject reply = result(1, "");
            reply.add("data", data);
            return reply;
        });

        // lines/DMList {page, pagesize}: a page of the DM flyer templates.
        server.mall("lines", "DMList", body -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("dm_templates")) {
                rows.add(e.getAsJsonObject());
            }
            JsonObject reply = result(1, "");
            reply.add("data", page(rows, number(body, "page", 1), number(body, "pagesize", 10)));
            return reply;
        });

        // lines/Lines_comment {line_id, travel_type?, is_essence?, has_pic?, page, pagesize}: the route's
        // comments, newest first; an absent or empty filter does not filter.
        server.mall("lines", "Lines_comment", body -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : comments(server, text(body, "line_id"))) {
                if ((text(body, "travel_type").isEmpty() || text(body, "travel_type").equals(text(c, "travel_type")))
                        && (!text(body, "is_essence").equals("1") || text(c, "is_essence").equals("1"))
                        && (!text(body, "has_pic").equals("1") || c.getAsJsonArray("comment_img").size() > 0)) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> text(c, "add_time")).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("comment_info", page(found, number(body, "page", 1), number(body, "pagesize", 10)));
            JsonObject reply = result(1, "");
            reply.add("data", data);
            return reply;
        });

        // lines/CountComment {line_id, line_type}: the route's comments counted per category; "res" is
        // the counts object (jh essential, yt with pictures, the others per travel type).
        server.mall("lines", "CountComment", body -> {
            int[] counts = new int[TYPE_KEYS.length];
            int essence = 0;
            int pictures = 0;
            for (JsonObject c : comments(server, text(body, "line_id"))) {
                int type = Integer.parseInt(text(c, "travel_type"));
                if (type >= 1 && type <= TYPE_KEYS.length) {
                    counts[type - 1]++;
                }
                essence += text(c, "is_essence").equals("1") ? 1 : 0;
                pictures += c.getAsJsonArray("comment_img").size() > 0 ? 1 : 0;
            }
            JsonObject res = new JsonObject();
            res.addProperty("jh", essence);
            for (int i = 0; i < TYPE_KEYS.length; i++) {
                res.addProperty(TYPE_KEYS[i], counts[i]);
            }
            res.addProperty("yt", pictures);
            JsonObject reply = new JsonObject();
            reply.add("res", res);
            reply.addProperty("msg", 1);
            reply.addProperty("data", "");
            return reply;
        });

        // lines/AddComment {order_id, user_id, travel_type, content, type}: the user's comment on the route
        // of a finished order that waits for one; the order then waits no more.
        server.mall("lines", "AddComment", body -> {
            JsonObject order = userOrder(server, "orderid", text(body, "order_id"), text(body, "user_id"));
            if (order == null) {
                return result(0, "订单不存在");
            }
            if (!text(order, "order_state").equals("3") || order.get("needs_comment").getAsInt() != 1) {
                return result(0, "该订单不能点评");
            }
            JsonObject user = server.find("users", "uid", text(body, "user_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(server.table("comments").size() + 1));
            comment.addProperty("line_id", text(order, "line_id"));
            comment.addProperty("user_name", user == null ? "游客" : text(user, "username"));
            comment.addProperty("content", text(body, "content"));
            comment.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.addProperty("travel_type", text(body, "travel_type"));
            comment.addProperty("is_essence", "0");
            comment.add("comment_img", new JsonArray());
            server.table("comments").add(comment);
            order.addProperty("needs_comment", 0);
            return result(1, "点评成功");
        });

        // app/App_push_list {alias, page, limit}: the user's push messages, newest first.
        server.mall("app", "App_push_list", body -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("push_messages")) {
                if (text(e.getAsJsonObject(), "alias").equals(text(body, "alias"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparing((JsonObject m) -> text(m, "send_time")).reversed());
            JsonObject reply = result(1, "");
            reply.add("data", page(found, number(body, "page", 1), number(body, "limit", 10)));
            return reply;
        });

        // lines/Order_detail {orderid, user_id}: one of the user's orders.
        server.mall("lines", "Order_detail", body -> {
            JsonObject order = userOrder(server, "orderid", text(body, "orderid"), text(body, "user_id"));
            if (order == null) {
                return result(0, "订单不存在");
            }
            JsonObject reply = result(1, "");
            reply.add("data", order);
            return reply;
        });

        // lines/AddOrderInvoice {order_code, user_id, invoicename, remarks}: the invoice of the user's order,
        // which is written once.
        server.mall("lines", "AddOrderInvoice", body -> {
            JsonObject order = userOrder(server, "order_code", text(body, "order_code"), text(body, "user_id"));
            if (order == null) {
                return result(0, "订单不存在");
            }
            if (!text(order, "invoice_name").isEmpty()) {
                return result(0, "发票已开具");
            }
            if (text(body, "invoicename").isEmpty()) {
                return result(0, "请输入发票抬头");
            }
            order.addProperty("invoice_name", text(body, "invoicename"));
            order.addProperty("invoice_remarks", text(body, "remarks"));
            return result(1, "保存成功");
        });

        // user/ContractConfirm {id, user_id}: the user confirms the contract of one of their orders.
        server.mall("user", "ContractConfirm", body -> {
            JsonObject order = userOrder(server, "contract_id", text(body, "id"), text(body, "user_id"));
            if (order == null) {
                return result(0, "合同不存在");
            }
            if (!text(order, "contract_state").equals("1")) {
                return result(0, "合同已确认");
            }
            order.addProperty("contract_state", "2");
            return result(1, "合同确认成功");
        });

        // GET contract/{id}: the contract page of an order.
        server.office("GET", "contract/{}", request -> {
            JsonObject order = server.find("mall_orders", "contract_id", request.params.get(0));
            if (order == null) {
                return StubServer.Reply.error(404, "合同不存在");
            }
            return new StubServer.Reply(200, "<html><body><h3>旅游合同</h3><p>" + text(order, "team_title") + " "
                    + text(order, "godate") + "</p></body></html>");
        });
    }

    private static List<JsonObject> comments(StubServer server, String lineId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table("comments")) {
            if (text(e.getAsJsonObject(), "line_id").equals(lineId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The order whose field has the value, if it is the user's. */
    private static JsonObject userOrder(StubServer server, String field, String value, String userId) {
        JsonObject order = server.find("mall_orders", field, value);
        return order != null && text(order, "user_id").equals(userId) ? order : null;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonArray list(JsonObject row, String field) {
        return row.has(field) ? row.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonObject result(int res, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("res", res);
        o.addProperty("msg", msg);
        return o;
    }

    private static int number(JsonObject body, String field, int otherwise) {
        return text(body, field).isEmpty() ? otherwise : Integer.parseInt(text(body, field));
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
