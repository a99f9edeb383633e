/*
 * Checks the settings screen and the about screens. Each test starts the test server, signs in,
 * opens the me tab and clicks into settings. Screens are reached by clicks: clickInto builds the
 * activity a click starts, while clickIntent only captures the started intent. Results are read
 * back both from the server's users table and from the app's local stores through Util.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings from the me tab: version, cache, about, password change, sign-out and sign-in again; the about page. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowVersionPhoneAndCacheClearIt() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        // A 2048-byte cache file makes the shown size exactly 2048 / 1024 = 2.00KB, and it is
        // written before settings opens because the label already shows the size when the screen
        // appears.
        try (FileOutputStream out = new FileOutputStream(new File(me.getActivity().getCacheDir(), "old.tmp"))) {
            out.write(new byte[2048]);
        }
        MeSettingsActivity settings = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_setting), MeSettingsActivity.class);
        assertEquals("1.0", text(settings, R.id.my_setting_version_tv));
        assertEquals("13800138000", text(settings, R.id.my_setting_phone));
        assertEquals("退出", text(settings, R.id.my_setting_exit));
        assertEquals("2.00KB", text(settings, R.id.my_setting_clean_tv));

        settings.findViewById(R.id.my_setting_clean).performClick();
        // Clearing asks for confirmation in a prompt dialog, and the cache is cleared only once
        // its confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dlgprompt_determine).performClick();
        // An empty cache is shown as 0K, not 0.00KB.
        assertEquals("0K", text(settings, R.id.my_setting_clean_tv));

        idle();
        // The about row starts AgreementWeb with type "0"; its intent is inspected here, not run.
        Intent about = clickIntent(settings, R.id.my_setting_us);
        assertEquals(AgreementWeb.class.getName(), about.getComponent().getClassName());
        assertEquals("0", about.getStringExtra("type"));

        // The me tab's own about entry opens AboutUs, whose image must have a drawable.
        AboutUs aboutUs = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_about), AboutUs.class);
        assertNotNull(((ImageView) aboutUs.findViewById(R.id.me_about)).getDrawable());
    }

    @Test
    public void passwordChangeChecksTheOldOne() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        MeSettingsActivity settings = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_setting), MeSettingsActivity.class);
        ChangePasswordActivity change = clickInto(settings, settings.findViewById(R.id.my_setting_password), ChangePasswordActivity.class);

        type(change, R.id.psd_old, "000000");
        type(change, R.id.psd_new, "new888");
        type(change, R.id.psd_new_two, "new888");
        change.findViewById(R.id.psd_ok).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the server's password as it was.
        assertEquals("123456", row("users", "userId", "1").get("pwd").getAsString());

        // Only the old password is retyped; both new-password fields still hold new888.
        type(change, R.id.psd_old, "123456");
        idle();
        change.findViewById(R.id.psd_ok).performClick();
        waitUntil(change::isFinishing);
        // An accepted change is stored both on the server and in the local sign-in store.
        assertEquals("new888", row("users", "userId", "1").get("pwd").getAsString());
        assertEquals("new888", Util.getDatalogin(change, "userpwd"));
    }

    @Test
    public void signOutForgetsTheUserAndSettingsSignInAgain() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        MeSettingsActivity settings = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_setting), MeSettingsActivity.class);

        // Sign-out also goes through the confirm dialog.
        settings.findViewById(R.id.my_setting_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dlgprompt_determine).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertNull(BaseActivity.application.getUserBean());
        // After sign-out the stored token is the empty string, while before any sign-in SignInTest
        // reads it as null.
        assertEquals("", Util.getDataOut(settings, "logt"));
        assertEquals("", Util.getDatalogin(settings, "username"));
        assertEquals("", Util.getDatalogin(settings, "userpwd"));

        // A fresh settings screen with no user offers sign-in in the same button.
        MeSettingsActivity again = Robolectric.buildActivity(MeSettingsActivity.class).setup().get();
        assertEquals("登录", text(again, R.id.my_setting_exit));
        again.findViewById(R.id.my_setting_exit).performClick();
        // The button starts LoginActivity for a result; the login screen is built here, and its
        // result is fed back so settings can relabel the button.
        Intent toLogin = shadowOf(again).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_phone, "13800138000");
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(again).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("退出", text(again, R.id.my_setting_exit));
    }

    /**
     * Returns the intent the click started without running it, taking it off Robolectric's queue;
     * the result is null if the click started nothing.
     */
    private static Intent clickIntent(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
