/* Stand-in server endpoint of the office token (see StubServer). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

class CoreApi {
    static void register(final StubServer server) {
        server.load("core.json");
        // GET oauth/access_token?client_id=&client_secret= -> {"content": token}
        server.office("GET", "oauth/access_token", request -> {
            JsonObject client = server.find("clients", "client_id", request.query.get("client_id"));
            if (client == null || !client.get("client_secret").getAsString().equals(request.query.get("client_secret"))) {
                return StubServer.Reply.error(401, "invalid client");
            }
            JsonObject token = new JsonObject();
            token.addProperty("content", UUID.randomUUID().toString().replace("-", ""));
            server.table("tokens").add(token);
            return StubServer.Reply.ok(token);
        });
    }
}
