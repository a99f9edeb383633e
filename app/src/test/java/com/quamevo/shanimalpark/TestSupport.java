package com.quamevo.shanimalpark;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.map.ExplainService;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.utils.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend replacement, back in its seeded state, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The in-process backend replacement, reset to its seed data (and the app's bound service, see below). */
    public static BackendServer server() throws Exception {
        BackendServer server = BackendServer.startShared();
        server.store.reset();
        bindServices();
        return server;
    }

    /**
     * The host's part of bindService that Robolectric leaves out: a bind to the app's ExplainService (the map's
     * audio guide) connects to that service's own binder, as Android does (Robolectric alone connects null).
     */
    private static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExplainService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(ExplainService.class).onBind(intent));
    }

    /**
     * The seeded visitor of the backend replacement, signed in through the sign-in screen after the app's start
     * (the welcome screen sets BaseActivity.application, which the sign-in screen uses); returns the token.
     */
    public static String signIn() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_login).performClick();
        waitUntil(login::isFinishing);
        return Util.getDataOut(login, "logt");
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
