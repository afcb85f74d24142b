/*
 * Asks for an office token through NetHttpUtils.dogettoken against the stub server, which keeps
 * issued tokens in its tokens table. The first call must return content that matches the one
 * stored token. After the client's secret in the clients table is changed, a second call must
 * return a message, no content, and add no token.
 */
package com.example.host.jsnewmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.host.jsnewmall.StubServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetHttpUtilsTest extends StubServerTestBase {
    private JSONObject token() throws Exception {
        final BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        NetHttpUtils.dogettoken(new NetHttpUtils.CallGettokenback() {
            @Override
            public void onRequestComplete(String result) {
                replies.add(result);
            }

            @Override
            public void onRequestErr(String bean) {
                replies.add(bean);
            }
        });
        // Both callbacks fill the same queue, so an error reply is parsed as JSON as well.
        return new JSONObject(replies.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void officeTokenIsIssuedAndAWrongSecretIsRefused() throws Exception {
        String content = token().getString("content");
        assertFalse(content.isEmpty());
        assertEquals(1, server.table("tokens").size());
        assertEquals(content, server.table("tokens").get(0).getAsJsonObject().get("content").getAsString());

        // Changing the stored client row means the secret the app sends no longer matches.
        server.find("clients", "client_id", NetUrlUtils.getClientid()).addProperty("client_secret", "another secret");
        JSONObject refused = token();
        assertFalse(refused.has("content"));
        assertTrue(refused.has("message"));
        assertEquals(1, server.table("tokens").size());
    }
}
