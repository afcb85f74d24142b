/*
 * Walks the forgotten-password flow against the stub server in three steps. It requests a code for
 * a phone, checks that code, and sets a new password on the screen the check opens. Codes are read
 * back from the stub's sms_codes table, so they are never guessed. The stored password in users
 * shows whether a change took effect. The number handed on is the one that was checked with the
 * code, and the password screen is refused by the server when no check succeeded.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.host.jsnewmall.StubServerTestBase;
import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest extends StubServerTestBase {
    /**
     * A phone seeded in users whose stored password is abc456.
     */
    private static final String PHONE = "13800000002";
    /**
     * Builds a fresh screen on each call, types the phone and taps the send-code button. The
     * request is asynchronous, so callers wait for the code row to appear.
     */
    private RetrievePwdActivity requestCode(String phone) throws Exception {
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_retrieve_a)).setText(phone);
        activity.findViewById(R.id.bind_phone_num_register).performClick();
        return activity;
    }

    /**
     * Only types and taps; the outcome of the check arrives later.
     */
    private void checkCode(RetrievePwdActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_retrieve_b)).setText(code);
        activity.findViewById(R.id.btn_etrieve).performClick();
    }

    /**
     * Saves straight after typing. A mismatch is toasted at once, while a server answer needs a
     * wait.
     */
    private SubChangepwdActivity setPassword(Intent start, String password, String again) {
        SubChangepwdActivity activity = Robolectric.buildActivity(SubChangepwdActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_pwd_a)).setText(password);
        ((EditText) activity.findViewById(R.id.et_pwd_b)).setText(again);
        activity.findViewById(R.id.btn_subchange).performClick();
        return activity;
    }

    @Test
    public void aCodeForThePhoneLetsTheUserSetANewPassword() throws Exception {
        RetrievePwdActivity activity = requestCode(PHONE);
        waitFor(() -> server.find("sms_codes", "phone", PHONE) != null);
        // The real code is read from the stub's row, so this check succeeds.
        checkCode(activity, server.find("sms_codes", "phone", PHONE).get("code").getAsString());
        Intent next = waitForNextStarted(activity);
        assertEquals(SubChangepwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
        // The form finishes once the next screen starts, so going back does not return to it.
        assertTrue(activity.isFinishing());

        SubChangepwdActivity change = setPassword(next, "newpass1", "newpass1");
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", server.find("users", "phone", PHONE).get("password").getAsString());
    }

    @Test
    public void theCheckedNumberIsPassedOnThoughTheFieldChangedAfterTheTap() throws Exception {
        RetrievePwdActivity activity = requestCode(PHONE);
        waitFor(() -> server.find("sms_codes", "phone", PHONE) != null);
        checkCode(activity, server.find("sms_codes", "phone", PHONE).get("code").getAsString());
        ((EditText) activity.findViewById(R.id.et_retrieve_a)).setText("13800000003");
        activity.findViewById(R.id.btn_etrieve).performClick();
        assertEquals(PHONE, waitForNextStarted(activity).getStringExtra("phone"));
    }

    @Test
    public void aBadPhoneAWrongCodeAndMismatchedPasswordsAreRefused() throws Exception {
        requestCode("12345");
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        // The five-digit number is refused locally, so no code row is ever created for it.
        assertNull(server.find("sms_codes", "phone", "12345"));

        RetrievePwdActivity activity = requestCode(PHONE);
        waitFor(() -> server.find("sms_codes", "phone", PHONE) != null);
        JsonObject sms = server.find("sms_codes", "phone", PHONE);
        // Picks whichever of two six-digit strings differs from the real code, so the check fails
        // by construction.
        checkCode(activity, sms.get("code").getAsString().equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mismatched entries are refused before any request is sent.
        setPassword(new Intent().putExtra("phone", PHONE), "newpass1", "newpass2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The only check for this phone in this test failed, so the server refuses the change and
        // the seeded abc456 remains.
        SubChangepwdActivity unchecked = setPassword(new Intent().putExtra("phone", PHONE), "newpass1", "newpass1");
        waitForToast("请先验证手机号");
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("abc456", server.find("users", "phone", PHONE).get("password").getAsString());
        assertTrue(!unchecked.isFinishing());
    }
}
