/*
 * Launches WXEntryActivity the way the WeChat SDK delivers a reply, then checks what each reply
 * leads to: a login for a bound account, a hand-off to BindThirdActivity for an unbound one, a
 * toast and no launch for a refused code, and toasts for share results. reply builds the launch
 * Intent through the SDK's MMessageActV2 channel, and authorize wraps it for login codes.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.AccountTestSupport.assertUserOneLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.host.jsnewmall.StubServerTestBase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.uu1.nmw.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends StubServerTestBase {
    /** Starts WXEntryActivity the way the WeChat app answers: the SDK's message channel with a reply. */
    private Activity reply(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the reply's fields into the bundle the channel carries; the bundle's
        // token key and args.token hold the same string.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.uu1.nmw";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the target through the application, so the Intent is taken back from the
        // shadow application and used to build the activity as the SDK would deliver it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private Activity authorize(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An ERR_OK authorization reply; the tests vary only the code, which decides what the
        // server answers.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return reply(resp);
    }

    @Test
    public void aBoundWeChatAccountLogsIn() throws Exception {
        Activity activity = authorize("wxcode-1");
        assertUserOneLoggedIn(activity, waitForNextStarted(activity));
    }

    @Test
    public void anUnboundWeChatAccountIsAskedToBind() throws Exception {
        Intent next = waitForNextStarted(authorize("wxcode-9"));
        assertEquals(BindThirdActivity.class.getName(), next.getComponent().getClassName());
        // The openid and unionid from the server's answer to wxcode-9 are passed on under the
        // extra keys the bind screen reads, with logintype 1.
        assertEquals("openid-9", next.getStringExtra("opneid"));
        assertEquals("union-9", next.getStringExtra("unionid"));
        assertEquals("1", next.getStringExtra("logintype"));
    }

    @Test
    public void aCodeThatWeChatRefusesShowsTheMallsMessage() throws Exception {
        Activity again = authorize("expired-code");
        waitForToast("微信授权失败");
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aShareReplyToastsItsResult() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        shared.openId = "openid-1";
        Activity activity = reply(shared);
        // A share reply toasts at once and finishes the activity; the cancelled reply below gets a
        // fresh activity of its own.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.openId = "openid-1";
        reply(cancelled);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }
}
