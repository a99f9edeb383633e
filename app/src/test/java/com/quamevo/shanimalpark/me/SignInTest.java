/*
 * Runs the sign-in, registration and password-reset screens against the test server. Each test
 * starts the server, sets up WelcomeActivity and reaches its screen from the me tab. SMS codes are
 * never read from the screen: the test waits for the server to store one in its smsCodes table and
 * takes it from there. Each refused attempt is checked by its toast and by the stored data staying
 * unchanged, and each accepted one by the screen finishing and the stored result.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.WelcomeActivity;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the me tab (accepted and refused), registration and a forgotten password with the SMS code the server sends. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Test
    public void signInFromMeTabKeepsUserAndTokenAndWrongPasswordIsRefused() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MeFragment me = openMeTab();
        LoginActivity login = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_login_tv), LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementWeb.class.getName(), agreement.getComponent().getClassName());
        assertEquals("214", agreement.getStringExtra("type"));

        type(login, R.id.login_phone, "13800138000");
        type(login, R.id.login_password, "654321");
        login.findViewById(R.id.login_login).performClick();
        // The refusal comes back from the server, so the toast is waited for; the screen stays
        // open and no token is stored.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(Util.getDataOut(login, "logt"));

        type(login, R.id.login_password, "123456");
        idle();
        login.findViewById(R.id.login_login).performClick();
        waitUntil(login::isFinishing);
        // On success the screen finishes with RESULT_OK, and the same token is kept in three
        // places: the local store, the application's user and the server's users row.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", BaseActivity.application.getUserBean().getUserId());
        String token = Util.getDataOut(login, "logt");
        assertEquals(token, BaseActivity.application.getUserBean().getToken());
        assertEquals("13800138000", Util.getDatalogin(login, "username"));
        assertEquals("123456", Util.getDatalogin(login, "userpwd"));
        assertEquals(token, row("users", "userId", "1").get("token").getAsString());
    }

    @Test
    public void registrationTakesTheSentCodeAndRefusesWrongCodeOrUsedPhone() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MeFragment me = openMeTab();
        RegistActivity regist = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_regist), RegistActivity.class);

        type(regist, R.id.regist_phone, "13900139000");
        regist.findViewById(R.id.regist_textcode).performClick();
        // The test waits for the server to create the code before reading it.
        waitUntil(() -> rows("smsCodes").size() == 1);
        String code = rows("smsCodes").get(0).get("code").getAsString();

        type(regist, R.id.regist_password, "abc123");
        // This picks a code that is sure to be wrong: 000000, or 111111 when the real code happens
        // to be 000000.
        type(regist, R.id.regist_verification, code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.regist_ok).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code creates no account.
        assertNull(row("users", "mobile", "13900139000"));

        type(regist, R.id.regist_verification, code);
        idle();
        regist.findViewById(R.id.regist_ok).performClick();
        waitUntil(regist::isFinishing);
        // An accepted registration closes the screen and starts sign-in.
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc123", row("users", "mobile", "13900139000").get("pwd").getAsString());
        // the new account has no orders yet
        String token = OrderRulesTest.call("login", "mobile", "13900139000", "pwd", "abc123").get("token").getAsString();
        // All four counts are zero for a new account.
        assertEquals("{\"dfk\":0,\"dsy\":0,\"ysy\":0,\"sh\":0}",
                OrderRulesTest.call("getorderCount", "token", token).getAsJsonObject("data").toString());

        // A second registration with the phone of the existing account is refused even with a
        // valid code.
        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(again, R.id.regist_phone, "13800138000");
        type(again, R.id.regist_password, "abc123");
        type(again, R.id.regist_verification, code);
        again.findViewById(R.id.regist_ok).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // There are still only two users: the existing account with userId 1 and the one just
        // registered.
        assertEquals(2, rows("users").size());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MeFragment me = openMeTab();
        LoginActivity login = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_login_tv), LoginActivity.class);
        // The reset screen is reached from the sign-in screen's forgot link.
        ForgetPasswordActivity forgot = clickInto(login, login.findViewById(R.id.login_forget), ForgetPasswordActivity.class);

        type(forgot, R.id.fp_phone, "13800138000");
        forgot.findViewById(R.id.fp_textcode).performClick();
        waitUntil(() -> rows("smsCodes").size() == 1);
        type(forgot, R.id.fp_verification, rows("smsCodes").get(0).get("code").getAsString());
        type(forgot, R.id.fp_password, "112233");
        idle();
        forgot.findViewById(R.id.fp_ok).performClick();
        waitUntil(forgot::isFinishing);
        // The new password replaces the old one on the server row for userId 1.
        assertEquals("112233", row("users", "userId", "1").get("pwd").getAsString());
    }
}
