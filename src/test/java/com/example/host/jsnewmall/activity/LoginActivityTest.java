package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StubServerTestBase {
    @Test
    public void theHubFetchesTheOfficeTokenAndOpensEachLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, "登录").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        waitFor(() -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(server.table("tokens").get(0).getAsJsonObject().get("content").getAsString(),
                SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()));

        hub.findViewById(R.id.login_staff).performClick();
        assertEquals(LoginYgActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.login_retrieve).performClick();
        assertEquals(RetrievePwdActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.login_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        hub.findViewById(R.id.login_wechat).performClick();
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(auth.getExtras()).scope);
    }
}
