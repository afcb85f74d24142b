/*
 * Checks HttpUtils.dopost against the stub server. A body wrapped by JsonUtils.JsonParseInfo must
 * reach the registered mall method, and the success callback gets the reply envelope, whose Base64
 * body the helper here decodes. Both an HTTP 500 and a refused connection must arrive at
 * onRequestErr, which the helper prefixes with "err ". The second test points the
 * StubServer.MALL_URL system property at a closed port and then sets it back.
 */
package com.example.host.jsnewmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.model.JsonmModel;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest extends StubServerTestBase {
    /** Posts {"method": method, "phone": "13800000000"} to the url and returns the raw reply. */
    private String post(String url, String method) throws Exception {
        JSONObject jbody = new JSONObject();
        jbody.put("phone", "13800000000");
        jbody.put("method", method);
        // A one-slot queue carries the reply from the callback's thread to the test thread; poll
        // gives null after 10 seconds if neither callback fires.
        final BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        HttpUtils.dopost(url, null, JsonUtils.JsonParseInfo("2019-03-05-14-07-09", jbody), new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                replies.add(result);
            }

            @Override
            public void onRequestErr(String err) {
                replies.add("err " + err);
            }
        });
        return replies.poll(10, TimeUnit.SECONDS);
    }

    private static String body(String result) {
        // The reply is parsed as a JsonmModel and its body field is decoded from Base64, so the
        // assertions see the method's plain text.
        return Base64Utils.getFromBase64(new Gson().fromJson(result, JsonmModel.class).getBody());
    }

    @Test
    public void theEnvelopeReachesTheMethodAndItsDecodedReplyTheCallback() throws Exception {
        server.mall("user", "Echo", body -> body.get("phone").getAsString() + " 收到");
        assertEquals("13800000000 收到", body(post("user", "Echo")));
        // The logged request line holds only the path mall/user, not the method name Echo.
        assertEquals("POST mall/user", server.log.get(server.log.size() - 1));

        // An unregistered method still gets an ordinary reply, with res 0 and a message naming
        // both path and method.
        JSONObject unknown = new JSONObject(body(post("lines", "NoSuchMethod")));
        assertEquals(0, unknown.getInt("res"));
        assertEquals("未知的方法: lines/NoSuchMethod", unknown.getString("msg"));
    }

    @Test
    public void aFailedCallGoesToOnRequestErr() throws Exception {
        failMall("user", "Broken");
        assertEquals("err HTTP 500", post("user", "Broken"));

        int port;
        // Binding port 0 and closing the socket at once gives a local port that most likely has no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(StubServer.MALL_URL, "http://127.0.0.1:" + port + "/mall/");
        assertTrue(post("user", "StaffUu1Info").startsWith("err java.net.ConnectException"));
        // Sets the URL back to the stub server; this line is skipped if the assertion above fails.
        System.setProperty(StubServer.MALL_URL, server.url() + "mall/");
    }
}
