/*
 * Signs in, empties the stored token, calls Login.AutoLogin and waits until a token is stored
 * again.
 */
package com.quamevo.shanimalpark.platform;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.utils.Login;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** utils.Login signs in again with the account the sign-in screen stored, and keeps the new token. */
@RunWith(AppTestRunner.class)
public class AutoLoginTest {

    @Test
    public void autoLoginSignsInWithTheStoredAccount() throws Exception {
        TestSupport.server();
        String first = TestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The token is emptied so the wait below ends only when AutoLogin has stored a new one.
        Util.saveDataInto(app, "logt", "");

        Login.AutoLogin(app);
        waitUntil(() -> !Util.getDataOut(app, "logt").isEmpty());
        // A new sign-in yields a token different from the first.
        assertNotEquals(first, Util.getDataOut(app, "logt"));
    }
}
