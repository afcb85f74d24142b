/*
 * Stand-in server endpoints of the content area (see StubServer): travel notes (user Search_new,
 * Travel_list, Travel_detail, Approve) and travel intentions (lines ListSheet, UpdateAddSheet,
 * DetailDeleteSheet), computed from the tables of content.json. The news of topic "lyzx" is a row
 * of its "ads_content" table, served by the shared app/Get_ad_byname handler.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ContentApi {
    /** The fields of a travel note that its list rows carry. */
    private static final String[] NOTE_ROW = {"id", "travel_title", "travel_img", "content", "user_img", "user_name", "travel_dest", "click_num"};
    /** The fields of a travel intention that a client sends and reads back. */
    private static final String[] SHEET_FIELDS = {"numbers", "traveltime", "destination", "tripdays", "theme", "budget", "content", "data_source", "addtime"};

    static void register(final StubServer server) {
        server.load("content.json");

        // user/Search_new {keywords, page, pagesize}: notes whose title, text or place holds the keywords, newest first.
        server.mall("user", "Search_new", body -> {
            String keywords = text(body, "keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("travels")) {
                JsonObject note = e.getAsJsonObject();
                if (text(note, "travel_title").contains(keywords) || text(note, "content").contains(keywords)
                        || text(note, "travel_dest").contains(keywords)) {
                    found.add(note);
                }
            }
            found.sort(Comparator.comparing((JsonObject n) -> text(n, "created_time")).reversed());
            return noteList(server, found, body);
        });

        // user/Travel_list {list_type, page, pagesize}: the notes tabs, 1 精华 (recommended, newest first),
        // 2 热门 (most read first), 3 最新 (newest first).
        server.mall("user", "Travel_list", body -> {
            int type = body.has("list_type") ? body.get("list_type").getAsInt() : 3;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("travels")) {
                JsonObject note = e.getAsJsonObject();
                if (type != 1 || "1".equals(text(note, "is_recommend"))) {
                    found.add(note);
                }
            }
            if (type == 2) {
                found.sort(Comparator.comparing((JsonObject n) -> Integer.parseInt(text(n, "click_num"))).reversed());
            } else {
                found.sort(Comparator.comparing((JsonObject n) -> text(n, "created_time")).reversed());
            }
            return noteList(server, found, body);
        });

        // user/Travel_detail {travel_id, show_type, user_id?}: one note, counted as read once more;
        // approve_num and has_approve come from the likes table.
        server.mall("user", "Travel_detail", body -> {
            JsonObject note = server.find("travels", "id", text(body, "travel_id"));
            if (note == null) {
                return result(0, "游记不存在");
            }
            note.addProperty("click_num", String.valueOf(Integer.parseInt(text(note, "click_num")) + 1));
            JsonObject data = note.deepCopy();
            data.remove("is_recommend");
            data.addProperty("approve_num", likes(server, text(note, "id")).size());
            data.addProperty("has_approve", findLike(server, text(note, "id"), text(body, "user_id")) == null ? 0 : 1);
            if (!data.has("detail")) {
                data.add("detail", new JsonArray());
            }
            JsonObject reply = result(1, "");
            reply.add("data", data);
            return reply;
        });

        // user/Approve {travel_id, user_id}: likes the note, or withdraws the user's like; data.fabulous 1 liked, 2 withdrawn.
        server.mall("user", "Approve", body -> {
            String travelId = text(body, "travel_id");
            String userId = text(body, "user_id");
            JsonObject data = new JsonObject();
            JsonObject reply;
            if (userId.isEmpty()) {
                reply = result(0, "请先登录");
                data.addProperty("fabulous", 0);
            } else if (server.find("travels", "id", travelId) == null) {
                reply = result(0, "游记不存在");
                data.addProperty("fabulous", 0);
            } else {
                JsonObject like = findLike(server, travelId, userId);
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("travel_id", travelId);
                    like.addProperty("user_id", userId);
                    server.table("travel_approvals").add(like);
                    reply = result(1, "点赞成功");
                    data.addProperty("fabulous", 1);
                } else {
                    server.table("travel_approvals").remove(like);
                    reply = result(1, "取消成功");
                    data.addProperty("fabulous", 2);
                }
            }
            reply.add("data", data);
            return reply;
        });

        // lines/ListSheet {user_id, page, pagesize}: the user's intentions, newest first, as a plain array in data.
        server.mall("lines", "ListSheet", body -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("sheets")) {
                if (text(e.getAsJsonObject(), "user_id").equals(text(body, "user_id"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparing((JsonObject s) -> Integer.parseInt(text(s, "id"))).reversed());
            JsonArray page = new JsonArray();
            for (JsonObject sheet : page(found, body)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(sheet, "id"));
                for (String field : SHEET_FIELDS) {
                    row.add(field, sheet.get(field));
                }
                page.add(row);
            }
            JsonObject reply = result(1, "");
            reply.add("data", page);
            return reply;
        });

        // lines/UpdateAddSheet: type 1 adds an intention for user_id, type 2 rewrites the user's intention shell_id.
        server.mall("lines", "UpdateAddSheet", body -> {
            if (text(body, "user_id").isEmpty()) {
                return result(0, "请先登录");
            }
            for (String field : SHEET_FIELDS) {
                if (text(body, field).isEmpty()) {
                    return result(0, "缺少" + field);
                }
            }
            JsonObject sheet;
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            if (type == 1) {
                int max = 0;
                for (JsonElement e : server.table("sheets")) {
                    max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), "id")));
                }
                sheet = new JsonObject();
                sheet.addProperty("id", String.valueOf(max + 1));
                sheet.addProperty("user_id", text(body, "user_id"));
                sheet.addProperty("username", text(body, "username"));
                server.table("sheets").add(sheet);
            } else if (type == 2) {
                sheet = ownSheet(server, body);
                if (sheet == null) {
                    return result(0, "意向单不存在");
                }
            } else {
                return result(0, "未知的操作类型");
            }
            for (String field : SHEET_FIELDS) {
                sheet.add(field, body.get(field));
            }
            return result(1, type == 1 ? "保存成功" : "编辑成功");
        });

        // lines/DetailDeleteSheet {user_id, type 2, shell_id}: removes the user's intention.
        server.mall("lines", "DetailDeleteSheet", body -> {
            JsonObject sheet = ownSheet(server, body);
            if (sheet == null) {
                return result(0, "意向单不存在");
            }
            server.table("sheets").remove(sheet);
            return result(1, "删除成功");
        });
    }

    private static JsonObject noteList(StubServer server, List<JsonObject> notes, JsonObject body) {
        JsonArray rows = new JsonArray();
        for (JsonObject note : page(notes, body)) {
            JsonObject row = new JsonObject();
            for (String field : NOTE_ROW) {
                row.add(field, note.get(field));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        JsonObject reply = result(1, "");
        reply.add("data", data);
        return reply;
    }

    /** The rows of page "page" (from 1) of "pagesize" rows. */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject body) {
        int size = body.has("pagesize") ? body.get("pagesize").getAsInt() : 10;
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static List<JsonObject> likes(StubServer server, String travelId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table("travel_approvals")) {
            if (text(e.getAsJsonObject(), "travel_id").equals(travelId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject findLike(StubServer server, String travelId, String userId) {
        for (JsonObject like : likes(server, travelId)) {
            if (text(like, "user_id").equals(userId)) {
                return like;
            }
        }
        return null;
    }

    /** The intention shell_id when it belongs to user_id, else null. */
    private static JsonObject ownSheet(StubServer server, JsonObject body) {
        JsonObject sheet = server.find("sheets", "id", text(body, "shell_id"));
        return sheet != null && text(sheet, "user_id").equals(text(body, "user_id")) ? sheet : null;
    }

    private static JsonObject result(int res, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("res", res);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
