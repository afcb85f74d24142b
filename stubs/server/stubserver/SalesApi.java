/*
 * Stand-in server endpoints of the office sales area (office REST API under business_tourism/ and the
 * charge-adjustment dictionary under core_common/): route and product lists, route and product
 * details, team dates, reservations, sign-ups, my sign-up / reservation lists with their sums,
 * members, fee changes, refunds and payments. Records come from sales.json; team dates there are
 * given as day offsets from today and are turned into dates when the server starts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class SalesApi {
    private static final String BT = "business_tourism/";
    private static final String[] PRODUCT_TYPES = {"酒店", "门票", "机票", "", "签证", "用车", "", "", "其他", "导游", "Wifi", "组合"};

    static void register(final StubServer server) {
        server.load("sales.json");
        for (JsonElement e : server.table("sales_teams")) {
            datesFromOffsets(e.getAsJsonObject());
        }

        // E1 / E2: route and product lists, ten a page, filtered by the query
        server.office("GET", BT + "orders/get_lines_by_page//{}/{}", r -> list(server, r, "sales_lines", "lineId"));
        server.office("GET", BT + "products/get_product_order_list//{}/{}", r -> list(server, r, "sales_products", "productId"));

        // E3: route details
        server.office("GET", BT + "lines/{}", r -> {
            JsonObject line = server.find("sales_lines", "id", r.params.get(0));
            return line == null ? StubServer.Reply.error(404, "线路不存在") : StubServer.Reply.ok(line);
        });

        // E4: product details
        server.office("GET", BT + "products/print_product/{}", r -> {
            JsonObject product = server.find("sales_products", "id", r.params.get(0));
            if (product == null) {
                return StubServer.Reply.error(404, "产品不存在");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("name", str(product, "name"));
            reply.addProperty("description", str(product, "description"));
            return StubServer.Reply.ok(reply);
        });

        // E5: team dates of one route or product
        server.office("GET", BT + "orders/get_teams_by_page/{}/{}", r -> {
            String owner = has(r.query.get("ProductId")) ? "productId" : "lineId";
            String ownerId = has(r.query.get("ProductId")) ? r.query.get("ProductId") : r.query.get("LineId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("sales_teams")) {
                JsonObject team = e.getAsJsonObject();
                if (team.has(owner) && str(team, owner).equals(ownerId) && inDates(team, r)) {
                    rows.add(teamRow(team));
                }
            }
            return StubServer.Reply.ok(page(rows, r));
        });

        // E6: what a reservation or sign-up form shows of one team
        server.office("GET", BT + "orders/get_order_add_info", r -> {
            JsonObject team = server.find("sales_teams", "id", r.query.get("teamId"));
            if (team == null) {
                return StubServer.Reply.error(404, "团期不存在");
            }
            JsonObject owner = owner(server, team);
            JsonObject reply = new JsonObject();
            reply.addProperty("lineName", str(owner, "name"));
            reply.addProperty("lineNo", str(owner, "number"));
            reply.addProperty("date", str(team, "date"));
            reply.addProperty("returnDate", str(team, "returnDate"));
            reply.add("insurance", team.get("insurance"));
            reply.add("teamPrices", team.get("teamPrices").deepCopy());
            return StubServer.Reply.ok(reply);
        });

        // E7: reserve places on a team
        server.office("POST", BT + "orders/add_reserve", r -> {
            JsonObject body = r.json();
            JsonObject team = server.find("sales_teams", "id", str(body, "teamID"));
            int people = body.get("peopleCount").getAsInt();
            StubServer.Reply refused = refuse(team, people);
            if (refused != null) {
                return refused;
            }
            JsonObject order = newOrder(server, team, r, 2, people);
            order.addProperty("userID", body.get("userID").getAsInt());
            order.addProperty("date", str(body, "date").replace(' ', 'T'));
            order.addProperty("contacter", "");
            team.addProperty("reserve", team.get("reserve").getAsInt() + people);
            server.table("sales_orders").add(order);
            return new StubServer.Reply(201, StubServer.GSON.toJson(order));
        });

        // E8: contract companies of a user
        server.office("GET", BT + "contractCompanys/get_by_user/{}", r -> {
            JsonArray reply = new JsonArray();
            for (JsonElement e : server.table("contractCompanys")) {
                JsonObject company = e.getAsJsonObject();
                if (company.get("userIds").getAsJsonArray().contains(new JsonPrimitive(Integer.parseInt(r.params.get(0))))) {
                    JsonObject row = new JsonObject();
                    row.add("id", company.get("id"));
                    row.add("name", company.get("name"));
                    reply.add(row);
                }
            }
            return StubServer.Reply.ok(reply);
        });

        // E9: sign a group up
        server.office("POST", BT + "orders", r -> {
            JsonObject body = r.json();
            JsonObject team = server.find("sales_teams", "id", str(body, "teamID"));
            int people = body.get("peopleCount").getAsInt();
            StubServer.Reply refused = refuse(team, people);
            if (refused != null) {
                return refused;
            }
            JsonObject order = newOrder(server, team, r, 1, people);
            StubServer.Reply wrong = signUp(server, team, order, body);
            if (wrong != null) {
                return wrong;
            }
            team.addProperty("signed", team.get("signed").getAsInt() + people);
            server.table("sales_orders").add(order);
            return new StubServer.Reply(201, StubServer.GSON.toJson(order));
        });

        // E10: turn a reservation into a sign-up
        server.office("PUT", BT + "orders/reserve_to_sign", r -> {
            JsonObject body = r.json();
            JsonObject order = server.find("sales_orders", "id", str(body, "id"));
            if (order == null || order.get("type").getAsInt() != 2 || order.get("isCancelled").getAsBoolean()) {
                return StubServer.Reply.error(400, "预留不存在或已取消");
            }
            JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
            int reserved = order.get("totalCount").getAsInt();
            int people = body.get("peopleCount").getAsInt();
            if (people - reserved > free(team)) {
                return StubServer.Reply.error(400, "余位不足");
            }
            StubServer.Reply wrong = signUp(server, team, order, body);
            if (wrong != null) {
                return wrong;
            }
            order.addProperty("type", 1);
            order.addProperty("number", "BM" + order.get("id").getAsInt());
            team.addProperty("reserve", team.get("reserve").getAsInt() - reserved);
            team.addProperty("signed", team.get("signed").getAsInt() + people);
            return StubServer.Reply.ok(order);
        });

        // E11: my sign-ups (Type=1) or reservations (Type=2), with the sums of all of them
        server.office("GET", BT + "orders/my_sign_list/{}/{}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            double priceSum = 0, grossProfit = 0, moneyPay = 0, moneyBalance = 0;
            for (JsonElement e : server.table("sales_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (str(order, "type").equals(r.query.get("Type")) && !order.get("isCancelled").getAsBoolean()
                        && str(order, "companyID").equals(r.query.get("companyId")) && str(order, "userID").equals(r.query.get("user_id"))) {
                    JsonObject row = orderRow(server, order);
                    rows.add(row);
                    priceSum += row.get("priceSum").getAsDouble();
                    grossProfit += row.get("grossProfit").getAsDouble();
                    moneyPay += row.get("moneyPay").getAsDouble();
                    moneyBalance += row.get("moneyBalance").getAsDouble();
                }
            }
            JsonObject reply = page(rows, r);
            JsonObject footer = new JsonObject();
            footer.addProperty("orderCount", rows.size());
            footer.addProperty("priceSum", priceSum);
            footer.addProperty("grossProfit", grossProfit);
            footer.addProperty("moneyPay", moneyPay);
            footer.addProperty("moneyBalance", moneyBalance);
            reply.add("footer", footer);
            return StubServer.Reply.ok(reply);
        });

        // E12: cancel a reservation; the reply is plain text
        server.office("PUT", BT + "orders/change_sign_state", r -> {
            JsonObject order = server.find("sales_orders", "id", r.query.get("id"));
            if (order == null || order.get("type").getAsInt() != 2 || order.get("isCancelled").getAsBoolean()) {
                return StubServer.Reply.error(400, "预留不存在或已取消");
            }
            JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
            order.addProperty("isCancelled", true);
            team.addProperty("reserve", team.get("reserve").getAsInt() - order.get("totalCount").getAsInt());
            return StubServer.Reply.ok("取消预留成功");
        });

        // E13: an order's team prices and tourists
        server.office("GET", BT + "tourist_order/{}", r -> {
            JsonObject order = server.find("sales_orders", "id", r.params.get(0));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
            JsonObject reply = orderRow(server, order);
            reply.add("teamPrices", team.get("teamPrices").deepCopy());
            JsonArray tourists = new JsonArray();
            for (JsonElement e : server.table("sales_tourists")) {
                if (str(e.getAsJsonObject(), "orderID").equals(str(order, "id"))) {
                    tourists.add(e.deepCopy());
                }
            }
            reply.add("orderTourists", tourists);
            return StubServer.Reply.ok(reply);
        });

        // E14: save the tourists of an order
        server.office("PUT", BT + "tourist_order", r -> {
            JsonObject body = r.json();
            if (server.find("sales_orders", "id", str(body, "id")) == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            for (JsonElement e : body.getAsJsonArray("orderTourists")) {
                JsonObject edit = e.getAsJsonObject();
                JsonObject tourist = server.find("sales_tourists", "id", str(edit, "id"));
                if (tourist == null || !str(tourist, "orderID").equals(str(body, "id"))) {
                    return StubServer.Reply.error(400, "游客不属于该订单");
                }
                for (String field : new String[]{"name", "englishName", "tel", "certificationNumber", "sex", "certficationType", "isContactor", "notes"}) {
                    if (edit.has(field)) {
                        tourist.add(field, edit.get(field));
                    }
                }
            }
            return StubServer.Reply.ok(body);
        });

        // E15: the charge-adjustment types (dictionary 2050)
        server.office("GET", "core_common/dictionaries/dict", r -> {
            JsonObject reply = new JsonObject();
            for (String type : r.query.get("types").split(",")) {
                if (type.equals("2050")) {
                    reply.add("chargeadjustmenttype", server.table("chargeadjustmenttype"));
                }
            }
            return StubServer.Reply.ok(reply);
        });

        // E16: an order's money, for the fee and refund forms
        server.office("GET", BT + "orders/get_add_info/{}", r -> {
            JsonObject order = server.find("sales_orders", "id", r.params.get(0));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
            JsonObject reply = orderRow(server, order);
            reply.addProperty("depatureTime", str(team, "date"));
            reply.addProperty("returnDate", str(team, "returnDate"));
            reply.addProperty("peopleCount", order.get("totalCount").getAsInt());
            reply.addProperty("paid", paid(server, order, null));
            reply.addProperty("balance", order.get("priceSum").getAsDouble() - paid(server, order, null));
            reply.addProperty("passedRefund", refunds(server, order, true));
            reply.addProperty("inApprovelRefund", refunds(server, order, false));
            return StubServer.Reply.ok(reply);
        });

        // E17: change an order's price
        server.office("POST", BT + "orders/pay_change", r -> {
            JsonObject body = r.json();
            JsonObject order = server.find("sales_orders", "id", str(body, "OrderID"));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            JsonObject reason = server.find("chargeadjustmenttype", "value", str(body, "Reason"));
            JsonObject type = server.find("chargeadjustmenttype", "value", str(body, "Type"));
            if (reason == null || type == null || !str(reason, "parentID").equals(str(type, "id"))) {
                return StubServer.Reply.error(400, "收费调整类型不存在");
            }
            double price = Double.parseDouble(str(body, "Price"));
            JsonObject change = body.deepCopy();
            change.addProperty("id", server.table("sales_pay_changes").size() + 1);
            server.table("sales_pay_changes").add(change);
            order.addProperty("priceSum", price);
            return new StubServer.Reply(201, StubServer.GSON.toJson(change));
        });

        // E18: ask for a refund; it waits for approval
        server.office("POST", BT + "orders/refund", r -> {
            JsonObject body = r.json();
            JsonObject order = server.find("sales_orders", "id", str(body, "orderID"));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            double amount = Double.parseDouble(str(body, "Amount"));
            if (amount > paid(server, order, null) - refunds(server, order, true) - refunds(server, order, false)) {
                return StubServer.Reply.error(400, "退款金额超过可退金额");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("id", server.table("sales_refunds").size() + 1);
            refund.add("orderID", order.get("id"));
            refund.addProperty("amount", amount);
            refund.add("reason", body.get("reason"));
            refund.add("refundType", body.get("refundType"));
            refund.add("notes", body.get("Notes"));
            refund.addProperty("passed", false);
            server.table("sales_refunds").add(refund);
            return new StubServer.Reply(201, refund.toString());
        });

        // E19: an order's payments, for the payment form
        server.office("GET", BT + "orders/get_order_pay/{}", r -> {
            JsonObject order = server.find("sales_orders", "id", r.params.get(0));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
            JsonObject reply = new JsonObject();
            reply.add("orderID", order.get("id"));
            reply.addProperty("lineName", str(owner(server, team), "name"));
            reply.add("teamNo", team.get("number"));
            reply.add("contacter", order.get("contacter"));
            reply.add("priceSum", order.get("priceSum"));
            double confirmed = paid(server, order, true);
            double waiting = paid(server, order, false);
            reply.addProperty("moneyYF", confirmed);
            reply.addProperty("moneyWQR", waiting);
            reply.addProperty("moneyWF", order.get("priceSum").getAsDouble() - confirmed - waiting);
            reply.add("dueDate", team.get("registerDeadline"));
            return StubServer.Reply.ok(reply);
        });

        // E20: add a payment; it waits for finance to confirm it
        server.office("POST", BT + "orders/add_order_pay", r -> {
            JsonObject body = r.json();
            JsonObject order = server.find("sales_orders", "id", str(body, "orderID"));
            if (order == null) {
                return StubServer.Reply.error(404, "订单不存在");
            }
            double amount = Double.parseDouble(str(body, "amount"));
            if (amount > order.get("priceSum").getAsDouble() - paid(server, order, null)) {
                return StubServer.Reply.error(400, "交款数额超过待交金额");
            }
            if (server.find("sales_payments", "receiptNumber", str(body, "receiptNumber")) != null) {
                return StubServer.Reply.error(400, "收据号已存在");
            }
            JsonObject payment = body.deepCopy();
            payment.addProperty("id", server.table("sales_payments").size() + 1);
            payment.addProperty("amount", amount);
            payment.addProperty("confirmed", false);
            server.table("sales_payments").add(payment);
            return new StubServer.Reply(201, payment.toString());
        });
    }

    // ---- lists

    private static StubServer.Reply list(StubServer server, StubServer.Request r, String table, String ownerKey) {
        String area = first(r.query.get("Type"), r.query.get("areaType"));
        String kind = first(r.query.get("teambusinessType"), r.query.get("type"));
        String keyword = value(r.query.get("KeyWord"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject item = e.getAsJsonObject();
            if (!str(item, "businessType").equals(r.query.get("businessType"))
                    || has(area) && !str(item, "areaType").equals(area)
                    || has(kind) && !str(item, table.equals("sales_products") ? "type" : "teamProperty").equals(kind)
                    || has(value(r.query.get("teamproperty"))) && !str(item, "teamTag").equals(r.query.get("teamproperty"))
                    || has(keyword) && !str(item, "name").contains(keyword) && !str(item, "number").contains(keyword)) {
                continue;
            }
            boolean teamFits = false;
            for (JsonElement t : server.table("sales_teams")) {
                JsonObject team = t.getAsJsonObject();
                teamFits |= team.has(ownerKey) && str(team, ownerKey).equals(str(item, "id")) && inDates(team, r)
                        && teamState(server, team, r);
            }
            if (teamFits) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "number", "name", "areaName", "days", "type"}) {
                    row.add(field, item.get(field));
                }
                if (table.equals("sales_products")) {
                    row.addProperty("typeTxt", PRODUCT_TYPES[item.get("type").getAsInt()]);
                }
                rows.add(row);
            }
        }
        return StubServer.Reply.ok(page(rows, r));
    }

    /** The sale (报名状态) and operate-state filters of the lists, on one team. */
    private static boolean teamState(StubServer server, JsonObject team, StubServer.Request r) {
        String operate = value(r.query.get("OperateState"));
        if (has(operate) && !str(team, "operateState").equals(operate)) {
            return false;
        }
        String sale = value(r.query.get("Sale"));
        if (!has(sale)) {
            return true;
        }
        if (sale.equals("1")) {
            return team.get("operateState").getAsInt() != 3 && team.get("isLocked").getAsInt() != 1 && free(team) > 0
                    && !before(str(team, "registerDeadline"), today());
        }
        if (sale.equals("2")) {
            return team.get("signed").getAsInt() > 0;
        }
        JsonObject custom = r.custom();
        for (JsonElement e : server.table("sales_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "teamID").equals(str(team, "id")) && order.get("type").getAsInt() == 1 && !order.get("isCancelled").getAsBoolean()
                    && (sale.equals("3") ? str(order, "userID").equals(str(custom, "UserID"))
                    : str(order, "companyID").equals(str(custom, "CompanyID")))) {
                return true;
            }
        }
        return false;
    }

    /** RaDate 1 filters on the departure date, 2 on the return date; dates may come as yyyy-M-d. */
    private static boolean inDates(JsonObject team, StubServer.Request r) {
        String date = str(team, "2".equals(r.query.get("RaDate")) ? "returnDate" : "date").substring(0, 10);
        String start = value(r.query.get("DateStart"));
        String end = value(r.query.get("DateEnd"));
        return (!has(start) || !before(date, start)) && (!has(end) || !before(end, date));
    }

    private static JsonObject page(List<JsonObject> rows, StubServer.Request r) {
        int size = Integer.parseInt(r.params.get(1));
        int from = (Integer.parseInt(r.params.get(0)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            data.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", rows.size());
        reply.add("data", data);
        return reply;
    }

    private static JsonObject teamRow(JsonObject team) {
        JsonObject row = team.deepCopy();
        row.add("teamID", team.get("id"));
        for (JsonElement price : row.getAsJsonArray("teamPrices")) {
            JsonObject p = price.getAsJsonObject();
            p.addProperty("packageTitle", str(p, "packageName") + " ¥" + p.get("price").getAsDouble());
        }
        return row;
    }

    // ---- orders

    private static StubServer.Reply refuse(JsonObject team, int people) {
        if (team == null) {
            return StubServer.Reply.error(404, "团期不存在");
        }
        if (team.get("operateState").getAsInt() == 3 || team.get("isLocked").getAsInt() == 1) {
            return StubServer.Reply.error(400, "该团已归档或已锁");
        }
        if (people <= 0 || people > free(team)) {
            return StubServer.Reply.error(400, "余位不足");
        }
        return null;
    }

    private static int free(JsonObject team) {
        return team.get("plan").getAsInt() - team.get("signed").getAsInt() - team.get("reserve").getAsInt();
    }

    private static JsonObject newOrder(StubServer server, JsonObject team, StubServer.Request r, int type, int people) {
        JsonObject body = r.json();
        int id = 1;
        for (JsonElement e : server.table("sales_orders")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("type", type);
        order.addProperty("number", (type == 1 ? "BM" : "YL") + id);
        order.add("teamID", team.get("id"));
        order.add("companyID", body.get("companyID"));
        order.addProperty("totalCount", people);
        order.addProperty("priceSum", 0);
        order.addProperty("insuranceAmount", 0);
        order.add("notes", body.get("notes"));
        order.add("ruleType", body.has("ruleType") ? body.get("ruleType") : body.get("RuleType"));
        order.add("userName", body.get("userName"));
        order.addProperty("unitName", str(r.custom(), "UnitName"));
        order.addProperty("isCancelled", false);
        return order;
    }

    /**
     * Fills a sign-up from its body: the head count and the price are worked out from the chosen
     * packages of the team (signNum of each) and the insured count; a body whose peopleCount does
     * not match is refused. Makes one tourist for each person of each chosen package, the first
     * being the contact.
     */
    private static StubServer.Reply signUp(StubServer server, JsonObject team, JsonObject order, JsonObject body) {
        int people = 0;
        double price = body.get("insuranceCount").getAsInt() * team.get("insurance").getAsDouble();
        for (JsonElement e : body.getAsJsonArray("orderPersonDetail")) {
            JsonObject chosen = e.getAsJsonObject();
            JsonObject offered = null;
            for (JsonElement t : team.getAsJsonArray("teamPrices")) {
                if (str(t.getAsJsonObject(), "id").equals(str(chosen, "teamPriceID"))) {
                    offered = t.getAsJsonObject();
                }
            }
            if (offered == null) {
                return StubServer.Reply.error(400, "套餐不属于该团");
            }
            people += persons(offered) * chosen.get("signNum").getAsInt();
            price += offered.get("price").getAsDouble() * chosen.get("signNum").getAsInt();
        }
        if (people != body.get("peopleCount").getAsInt()) {
            return StubServer.Reply.error(400, "报名人数与所选套餐不符");
        }
        for (String field : new String[]{"contacter", "contacterTel", "contacterIDCard", "contacterSex", "insuranceCount", "notes"}) {
            order.add(field, body.get(field));
        }
        order.addProperty("totalCount", people);
        order.addProperty("priceSum", price);
        order.addProperty("insuranceAmount", body.get("insuranceCount").getAsInt() * team.get("insurance").getAsDouble());
        order.addProperty("userID", body.get("userId").getAsInt());
        order.addProperty("date", str(body, "date").replace(' ', 'T'));
        JsonArray tourists = server.table("sales_tourists");
        boolean contact = true;
        for (JsonElement e : body.getAsJsonArray("orderPersonDetail")) {
            JsonObject chosen = e.getAsJsonObject();
            for (int unit = 0; unit < chosen.get("signNum").getAsInt(); unit++) {
                for (int p = 0; p < persons(chosen); p++) {
                    JsonObject tourist = new JsonObject();
                    tourist.addProperty("id", tourists.size() + 1);
                    tourist.add("orderID", order.get("id"));
                    tourist.add("teamPriceID", chosen.get("teamPriceID"));
                    if (chosen.get("priceType").getAsInt() == 0) {
                        tourist.addProperty("groupKey", str(order, "id") + "-" + str(chosen, "teamPriceID") + "-" + unit);
                    }
                    tourist.addProperty("name", contact ? str(body, "contacter") : "");
                    tourist.addProperty("tel", contact ? str(body, "contacterTel") : "");
                    tourist.addProperty("certificationNumber", contact ? str(body, "contacterIDCard") : "");
                    tourist.addProperty("certficationType", contact ? body.get("CertficationType").getAsInt() : 1);
                    tourist.addProperty("sex", contact ? body.get("contacterSex").getAsInt() : 1);
                    tourist.addProperty("isContactor", contact ? 1 : 0);
                    tourist.addProperty("typeTxt", p < chosen.get("audltCount").getAsInt() ? "成人" : "儿童/老人/学生");
                    tourist.addProperty("notes", "");
                    tourists.add(tourist);
                    contact = false;
                }
            }
        }
        return null;
    }

    private static int persons(JsonObject price) {
        return price.get("audltCount").getAsInt() + price.get("childrenCount").getAsInt()
                + price.get("oldCount").getAsInt() + price.get("studentCount").getAsInt();
    }

    /** One order as the lists show it, with its payments and profit worked out. */
    private static JsonObject orderRow(StubServer server, JsonObject order) {
        JsonObject team = server.find("sales_teams", "id", str(order, "teamID"));
        JsonObject row = order.deepCopy();
        double priceSum = order.get("priceSum").getAsDouble();
        double pay = paid(server, order, null);
        row.add("businessType", owner(server, team).get("businessType"));
        row.add("teamNumber", team.get("number"));
        row.addProperty("lineName", str(owner(server, team), "name"));
        row.addProperty("moneyPay", pay);
        row.addProperty("moneyBalance", priceSum - pay);
        row.addProperty("grossProfit", order.get("type").getAsInt() == 1 ? priceSum - order.get("totalCount").getAsInt() * team.get("cost").getAsDouble() : 0);
        row.add("trueName", order.get("userName"));
        row.addProperty("unitName", str(order, "unitName"));
        row.addProperty("ruleTypeDisplayName", ruleName(order.get("ruleType").getAsInt()));
        return row;
    }

    private static String ruleName(int rule) {
        int[] codes = {1, 3, 4, 5, 6, 7, 20, 21, 22, 23, 24, 25};
        String[] names = {"直销", "承包门店", "加盟门店", "直营门店", "会议营销", "异业合作", "飞猪", "牛魔网", "携程", "途牛", "大微", "OTA"};
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == rule) {
                return names[i];
            }
        }
        return "";
    }

    /** Payments of an order: confirmed ones, waiting ones, or all (null). */
    private static double paid(StubServer server, JsonObject order, Boolean confirmed) {
        double sum = 0;
        for (JsonElement e : server.table("sales_payments")) {
            JsonObject payment = e.getAsJsonObject();
            if (str(payment, "orderID").equals(str(order, "id")) && (confirmed == null || payment.get("confirmed").getAsBoolean() == confirmed)) {
                sum += payment.get("amount").getAsDouble();
            }
        }
        return sum;
    }

    private static double refunds(StubServer server, JsonObject order, boolean passed) {
        double sum = 0;
        for (JsonElement e : server.table("sales_refunds")) {
            JsonObject refund = e.getAsJsonObject();
            if (str(refund, "orderID").equals(str(order, "id")) && refund.get("passed").getAsBoolean() == passed) {
                sum += refund.get("amount").getAsDouble();
            }
        }
        return sum;
    }

    private static JsonObject owner(StubServer server, JsonObject team) {
        return team.has("lineId") ? server.find("sales_lines", "id", str(team, "lineId")) : server.find("sales_products", "id", str(team, "productId"));
    }

    // ---- dates and values

    /** departIn / deadlineIn (days from today) and the owner's days give the team's three dates. */
    private static void datesFromOffsets(JsonObject team) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, team.get("departIn").getAsInt());
        team.addProperty("date", iso(c.getTime()));
        c.add(Calendar.DATE, team.get("tripDays").getAsInt() - 1);
        team.addProperty("returnDate", iso(c.getTime()));
        c = Calendar.getInstance();
        c.add(Calendar.DATE, team.get("deadlineIn").getAsInt());
        team.addProperty("registerDeadline", iso(c.getTime()));
    }

    private static String iso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(date);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static boolean before(String a, String b) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return day.parse(a.substring(0, Math.min(a.length(), 10))).before(day.parse(b.substring(0, Math.min(b.length(), 10))));
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + a + " / " + b);
        }
    }

    /** A query value, with the "null" that the app sends for an unset filter read as none. */
    private static String value(String v) {
        return v == null || v.equals("null") ? "" : v;
    }

    private static boolean has(String v) {
        return !value(v).isEmpty();
    }

    private static String first(String a, String b) {
        return has(a) ? a : value(b);
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
