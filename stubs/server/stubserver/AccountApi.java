/*
 * Stand-in server endpoints of the account area (see StubServer): the office staff login and staff
 * look-up, the mall's "user" methods for staff login, binding, password retrieval by text-message
 * code, WeChat login and login by phone and password (PhoneLogin, which the code names nowhere and
 * the stand-in defines), and WeChat's sns/oauth2/access_token exchange of a login code. Records:
 * "staff" (office users), "users" (mall users), "sms_codes", "wechat_apps", "wechat_codes".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(final StubServer server) {
        server.load("account.json");
        // GET core_organization/users/login?account=&password= -> the office user, or an empty body
        server.office("GET", "core_organization/users/login", request -> {
            if (!tokenValid(server, request)) {
                return StubServer.Reply.error(401, "invalid access_token");
            }
            JsonObject staff = server.find("staff", "number", request.query.get("account"));
            if (staff == null || !staff.get("password").getAsString().equals(request.query.get("password"))) {
                return StubServer.Reply.ok("");
            }
            return StubServer.Reply.ok(withoutPassword(staff));
        });
        // GET core_organization/users/get_user_by_number?number= -> the office user
        server.office("GET", "core_organization/users/get_user_by_number", request -> {
            if (!tokenValid(server, request)) {
                return StubServer.Reply.error(401, "invalid access_token");
            }
            JsonObject staff = server.find("staff", "number", request.query.get("number"));
            return staff == null ? StubServer.Reply.error(404, "没有这个工号") : StubServer.Reply.ok(withoutPassword(staff));
        });
        // POST sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code
        server.office("POST", "sns/oauth2/access_token", request -> {
            JsonObject app = server.find("wechat_apps", "appid", request.query.get("appid"));
            JsonObject code = server.find("wechat_codes", "code", request.query.get("code"));
            JsonObject reply = new JsonObject();
            if (app == null || !app.get("secret").getAsString().equals(request.query.get("secret"))) {
                reply.addProperty("errcode", 40125);
                reply.addProperty("errmsg", "invalid appsecret");
            } else if (code == null || !"authorization_code".equals(request.query.get("grant_type"))) {
                reply.addProperty("errcode", 40029);
                reply.addProperty("errmsg", "invalid code");
            } else {
                server.table("wechat_codes").remove(code);
                reply.addProperty("access_token", Long.toHexString(RANDOM.nextLong()));
                reply.addProperty("expires_in", 7200);
                reply.addProperty("openid", code.get("openid").getAsString());
                reply.addProperty("scope", "snsapi_userinfo");
                reply.addProperty("unionid", code.get("unionid").getAsString());
            }
            return StubServer.Reply.ok(reply);
        });
        server.mall("user", "StaffUu1Info", body -> {
            JsonObject user = userByWorkNumber(server, string(body, "work_number"));
            return user == null ? result(0, "该工号还未绑定账号") : login(user);
        });
        server.mall("user", "BandStaff", body -> {
            JsonObject user = server.find("users", "uid", string(body, "user_id"));
            JsonObject staff = server.find("staff", "number", string(body, "work_number"));
            if (user == null) {
                return result(0, "用户不存在");
            }
            if (staff == null || !staff.get("password").getAsString().equals(string(body, "password"))) {
                return result(0, "工号或密码错误");
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("work_number", string(body, "work_number"));
            user.add("staff", bound);
            return result(1, "绑定成功");
        });
        server.mall("user", "SendSmsMsg", body -> {
            String phone = string(body, "phone");
            if (server.find("users", "phone", phone) == null) {
                return result(0, "该手机号还未注册");
            }
            JsonObject old = server.find("sms_codes", "phone", phone);
            if (old != null) {
                server.table("sms_codes").remove(old);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("type", string(body, "type"));
            sms.addProperty("code", code);
            sms.addProperty("checked", false);
            server.table("sms_codes").add(sms);
            server.log.add("SMS " + phone + " " + code);
            System.out.println("stand-in text message to " + phone + ": code " + code);
            return result(1, "验证码已发送");
        });
        server.mall("user", "CheckMobilePhone", body -> {
            JsonObject sms = server.find("sms_codes", "phone", string(body, "phone"));
            if (sms == null || !sms.get("code").getAsString().equals(string(body, "code"))) {
                return result(0, "验证码错误");
            }
            sms.addProperty("checked", true);
            return result(1, "验证成功");
        });
        server.mall("user", "RetrievePassword", body -> {
            String phone = string(body, "phone");
            JsonObject sms = server.find("sms_codes", "phone", phone);
            JsonObject user = server.find("users", "phone", phone);
            if (!string(body, "password").equals(string(body, "repassword"))) {
                return result(0, "两次密码不一致");
            }
            if (sms == null || !sms.get("checked").getAsBoolean() || user == null) {
                return result(0, "请先验证手机号");
            }
            server.table("sms_codes").remove(sms);
            user.addProperty("password", string(body, "password"));
            return result(1, "密码修改成功");
        });
        server.mall("user", "PhoneLogin", body -> {
            JsonObject user = server.find("users", "phone", string(body, "phone"));
            if (user == null) {
                return result(0, "该手机号还未注册");
            }
            return user.get("password").getAsString().equals(string(body, "password")) ? login(user) : result(0, "手机号或密码错误");
        });
        server.mall("user", "ThirdPartyLogin", body -> {
            String unionid = string(body, "unionid");
            if (unionid.isEmpty()) {
                return result(0, "微信授权失败");
            }
            JsonObject user = server.find("users", "unionid", unionid);
            return user == null ? result(2, "请绑定账号") : login(user);
        });
    }

    private static boolean tokenValid(StubServer server, StubServer.Request request) {
        return server.find("tokens", "content", request.header("access_token")) != null;
    }

    private static JsonObject withoutPassword(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject userByWorkNumber(StubServer server, String number) {
        for (JsonElement row : server.table("users")) {
            JsonObject staff = row.getAsJsonObject().getAsJsonObject("staff");
            if (staff != null && staff.get("work_number").getAsString().equals(number)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The logged-in user as LoginUserEntry reads it: res, msg and the user's fields. */
    private static JsonObject login(JsonObject user) {
        JsonObject reply = withoutPassword(user);
        reply.addProperty("res", 1);
        reply.addProperty("msg", "登录成功");
        return reply;
    }

    private static JsonObject result(int res, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("res", res);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String string(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
