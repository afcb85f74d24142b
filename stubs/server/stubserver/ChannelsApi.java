/*
 * Stand-in server endpoints of the consumer channels (see StubServer): the mall's app Get_ad_byname
 * for every channel topic, the route search and its hot words. Records: "lines" (routes), "ads*"
 * tables (one row per topic and city) and "search_words" (keywords with their search counts).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChannelsApi {
    static void register(final StubServer server) {
        server.load("channels.json");
        // app Get_ad_byname {topic_name, city_id} -> {list: the topic's row for the city (else city 0),
        // items with a line_id carrying that route as line_data, lindes_list: the topic's routes}
        server.mall("app", "Get_ad_byname", body -> {
            String topic = body.get("topic_name").getAsString();
            int city = body.has("city_id") ? body.get("city_id").getAsInt() : 0;
            JsonObject row = adRow(server, topic, city);
            if (row == null) {
                row = adRow(server, topic, 0);
            }
            JsonObject reply = new JsonObject();
            if (row == null) {
                return reply;
            }
            JsonObject list = row.getAsJsonObject("list").deepCopy();
            for (Map.Entry<String, JsonElement> part : list.entrySet()) {
                if (part.getValue().isJsonArray()) {
                    for (JsonElement item : part.getValue().getAsJsonArray()) {
                        JsonObject o = item.getAsJsonObject();
                        if (o.has("line_id")) {
                            JsonObject line = server.find("lines", "id", o.remove("line_id").getAsString());
                            if (line != null) {
                                o.add("line_data", lineData(line));
                            }
                        }
                    }
                }
            }
            JsonArray routes = new JsonArray();
            for (JsonObject line : lines(server, topic, city)) {
                JsonObject item = new JsonObject();
                item.add("line_data", lineData(line));
                routes.add(item);
            }
            list.add("lindes_list", routes);
            reply.add("list", list);
            return reply;
        });
        // lines Search_lines {keywords, page, pagesize} -> {res, msg, data{total, list[{lines, lines_label}]}}:
        // routes whose name, title, departure or destination (or its Latin name) hold the keyword; the keyword's count goes up
        server.mall("lines", "Search_lines", body -> {
            String keywords = body.has("keywords") ? body.get("keywords").getAsString().trim() : "";
            int page = body.has("page") ? body.get("page").getAsInt() : 1;
            int pagesize = body.has("pagesize") ? body.get("pagesize").getAsInt() : 10;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("lines")) {
                JsonObject line = e.getAsJsonObject();
                for (String field : new String[]{"lines_name", "lines_title", "leave_address", "dest", "dest_en"}) {
                    if (!keywords.isEmpty() && line.get(field).getAsString().toLowerCase().contains(keywords.toLowerCase())) {
                        found.add(line);
                        break;
                    }
                }
            }
            if (!keywords.isEmpty()) {
                JsonObject word = server.find("search_words", "code", keywords);
                if (word == null) {
                    word = new JsonObject();
                    word.addProperty("code", keywords);
                    word.addProperty("searchNum", 0);
                    server.table("search_words").add(word);
                }
                word.addProperty("searchNum", word.get("searchNum").getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pagesize; i < Math.min(found.size(), page * pagesize); i++) {
                JsonObject line = found.get(i);
                JsonObject lines = new JsonObject();
                for (String field : new String[]{"id", "lines_name", "lines_title", "lines_num", "lines_days",
                        "lines_days_night", "travel_type", "leave_address"}) {
                    lines.add(field, line.get(field));
                }
                lines.add("imgurl", line.get("img"));
                lines.add("saleprice", line.get("sale_price"));
                JsonObject item = new JsonObject();
                item.add("lines", lines);
                item.add("lines_label", line.get("label"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("list", list);
            JsonObject reply = new JsonObject();
            reply.addProperty("res", "1");
            reply.addProperty("msg", found.isEmpty() ? "没有找到相关线路" : "ok");
            reply.add("data", data);
            return reply;
        });
        // lines Hot_search {} -> [{code, searchNum}]: the ten most searched keywords, most first
        server.mall("lines", "Hot_search", body -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : server.table("search_words")) {
                words.add(e.getAsJsonObject());
            }
            words.sort((a, b) -> b.get("searchNum").getAsInt() - a.get("searchNum").getAsInt());
            JsonArray reply = new JsonArray();
            for (JsonObject word : words.subList(0, Math.min(10, words.size()))) {
                JsonObject hot = new JsonObject();
                hot.addProperty("code", word.get("code").getAsString());
                hot.addProperty("searchNum", word.get("searchNum").getAsString());
                reply.add(hot);
            }
            return reply;
        });
    }

    /** The row of an "ads*" table for the topic and city, or null. */
    private static JsonObject adRow(StubServer server, String topic, int city) {
        for (String table : new ArrayList<>(server.records.keySet())) {
            if (!table.startsWith("ads")) {
                continue;
            }
            for (JsonElement e : server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("topic_name").getAsString().equals(topic) && row.get("city_id").getAsInt() == city) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The routes of a topic; city 0 means every city. */
    private static List<JsonObject> lines(StubServer server, String topic, int city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.has("topics") && line.getAsJsonArray("topics").contains(new JsonPrimitive(topic))
                    && (city == 0 || line.get("city_id").getAsInt() == city)) {
                found.add(line);
            }
        }
        return found;
    }

    /** A route as the channels' line_data: texts as the app reads them, the travel type by name. */
    static JsonObject lineData(JsonObject line) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "img", "sale_price", "lines_days", "lines_days_night", "lines_name",
                "lines_num", "lines_title", "leave_address"}) {
            data.addProperty(field, line.get(field).getAsString());
        }
        data.addProperty("leave_address_name", line.get("leave_address").getAsString());
        data.addProperty("travel_type", line.get("travel_type_name").getAsString());
        data.add("label", line.get("label").deepCopy());
        return data;
    }
}
