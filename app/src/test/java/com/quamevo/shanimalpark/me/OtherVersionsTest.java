/*
 * Starts screens directly with Robolectric, as their callers would, against the test backend, and
 * checks each result in the backend's users rows. The pay-password test sets a pay password, then
 * from a fresh pay-password screen opens the login-password change and the pay-password reset. The
 * reset types the SMS code the backend recorded in smsCodes. The registration test requests a code
 * from the first step. It then starts the details screen with the mobile, code and password extras
 * that step would pass.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The versions nothing in the app starts, started as their callers would: pay password screens, registration's second step. */
@RunWith(AppTestRunner.class)
public class OtherVersionsTest {

    @Test
    public void payPasswordIsSetTheLoginOneChangedAndThePayOneResetWithTheSmsCode() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        // The screen finishes once the backend accepts the password, so isFinishing is the signal
        // to wait for before reading the user row.
        MeSettingPayPwd pay = Robolectric.buildActivity(MeSettingPayPwd.class).setup().get();
        type(pay, R.id.input_pwd, "246810");
        type(pay, R.id.yes_pwd, "246810");
        pay.findViewById(R.id.set_pwd).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("246810", row("users", "userId", "1").get("payPwd").getAsString());

        // A second instance is built because the first has finished. Both the change screen and
        // the reset screen are opened from it.
        pay = Robolectric.buildActivity(MeSettingPayPwd.class).setup().get();
        MeSettingUpdataPwd change = clickInto(pay, pay.findViewById(R.id.tv_regist), MeSettingUpdataPwd.class);
        type(change, R.id.et_current, "123456");
        type(change, R.id.et_new_pwd, "654321");
        type(change, R.id.et_yes_pwd, "654321");
        change.findViewById(R.id.tv_yes).performClick();
        waitUntil(change::isFinishing);
        assertEquals("654321", row("users", "userId", "1").get("pwd").getAsString());
        // Besides the backend row, the new login password is stored locally and read back through
        // Util.getDatalogin under userpwd.
        assertEquals("654321", Util.getDatalogin(change, "userpwd"));

        MeSettingsForget forget = clickInto(pay, pay.findViewById(R.id.tv_password_back), MeSettingsForget.class);
        type(forget, R.id.et_back_phone, "13800138000");
        forget.findViewById(R.id.tv_code).performClick();
        // The code button stops being clickable after the request. The test waits for that before
        // reading the code from smsCodes.
        waitUntil(() -> !forget.findViewById(R.id.tv_code).isClickable());
        // The code is taken from the first smsCodes row, the only code requested in this test.
        type(forget, R.id.et_back_code, rows("smsCodes").get(0).get("code").getAsString());
        type(forget, R.id.et_back_password, "135790");
        type(forget, R.id.et_back_qrpassword, "135790");
        forget.findViewById(R.id.tv_change).performClick();
        waitUntil(forget::isFinishing);
        assertEquals("135790", row("users", "userId", "1").get("payPwd").getAsString());
    }

    @Test
    public void registrationSecondStepSavesNameAndIdCard() throws Exception {
        TestSupport.server();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.regist_phone, "13900139000");
        regist.findViewById(R.id.regist_textcode).performClick();
        // Only the SMS request goes through RegistActivity. Waiting until one code is recorded
        // lets the details screen be started with it.
        waitUntil(() -> rows("smsCodes").size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersionDetailsActivity.class);
        intent.putExtra("mobile", "13900139000");
        intent.putExtra("sms", rows("smsCodes").get(0).get("code").getAsString());
        intent.putExtra("password", "abc123");
        PersionDetailsActivity details = Robolectric.buildActivity(PersionDetailsActivity.class, intent).setup().get();
        type(details, R.id.persiondetail_name, "王游客");
        type(details, R.id.persiondetail_id, "11010519491231002X");
        details.findViewById(R.id.persiondetail_ok).performClick();
        waitUntil(details::isFinishing);
        JsonObject user = row("users", "mobile", "13900139000");
        assertEquals("王游客", user.get("realName").getAsString());
        assertEquals("11010519491231002X", user.get("idcard").getAsString());
    }
}
