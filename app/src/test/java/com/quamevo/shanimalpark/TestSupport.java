package com.quamevo.shanimalpark;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.quamevo.backend.BackendServer;
import com.quamevo.payment.PaymentService;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.db.MyDatabaseHelper;
import com.quamevo.shanimalpark.home.GardenGuideActivity;
import com.quamevo.shanimalpark.home.NewHomeFragment;
import com.quamevo.shanimalpark.map.ExplainService;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.utils.Util;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend replacement, back in its seeded state, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The in-process backend replacement, reset to its seed data, and the app as a fresh install starts it: a new
     * process (see {@link #freshProcess}) with the app's bound service (see below).
     */
    public static BackendServer server() throws Exception {
        BackendServer server = BackendServer.startShared();
        earlierAnswersDropped();
        server.store.reset();
        freshProcess();
        bindServices();
        return server;
    }

    /**
     * The app's process-wide statics as a new process has them. Robolectric keeps the app's classes, and so
     * their statics, from one test to the next, while each test gets a new application and data directory: the
     * database singletons would go on serving the previous test's tables (a test waiting for the welcome
     * screen's sync would find the old rows before the sync came), and flags the app keeps for its process's
     * life (the chosen tab, the location fix, sign-in, the local cart, the last click) would carry over.
     */
    public static void freshProcess() throws Exception {
        MyDatabaseHelper helper = (MyDatabaseHelper) setStatic(MyDatabaseHelper.class, "dbHelper", null);
        if (helper != null) {
            helper.close();
        }
        DBUtils.dbutils = null;
        setStatic(MainActivity.class, "checkNum", 0);
        MainActivity.topmenu_flg = 0;
        MyApplication.flag = false;
        MyApplication.isNet = true;
        MyApplication.isFirst = true;
        MyApplication.start = new LatLng(31.0585, 121.7260);
        MyApplication app = new MyApplication();
        app.setUserBean(null);
        app.setCounts(null);
        app.setProlist(null);
        for (Class<?> screen : new Class<?>[]{BaseActivity.class, BaseFragment.class, BaseFragmentActivity.class}) {
            setStatic(screen, "lastClickTime", 0L);
        }
        setStatic(NewHomeFragment.class, "isPark", false);
        setStatic(PaymentService.class, "answer", PaymentService.Status.UNPAID);
    }

    /**
     * The answers the previous test's screens asked for and did not get before it ended: the stand-in HttpUtils
     * hands every answer to the main looper, which this test shares, so they would reach those screens during this
     * test (their dialogs shown, their rows written here). Waits until none is on its way, then drops them.
     */
    private static void earlierAnswersDropped() throws Exception {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) getStatic(HttpUtils.class, "EXECUTOR");
        long end = System.currentTimeMillis() + 10_000;
        while (requests.getActiveCount() > 0) {
            if (System.currentTimeMillis() > end) {
                fail("requests of the previous test still running after 10 s");
            }
            Thread.sleep(10);
        }
        ((Handler) getStatic(HttpUtils.class, "MAIN")).removeCallbacksAndMessages(null);
    }

    /**
     * Runs the main looper until the main screen's start-up check of the offline map package (getAppMap) is
     * answered, so that its upgrade prompt, which a fresh install always gets, is up before the test goes on
     * instead of coming over the dialogs the test looks at. A start that already holds the served package's time
     * (saved once its download is in) is answered without a prompt.
     */
    public static void mapPackageChecked(Context context) throws Exception {
        String served = null;
        BackendServer server = BackendServer.startShared();
        synchronized (server.store) {
            // the backend's rows are of the JVM's own Gson, not of the sandbox's: read them as JSON text
            for (Object map : server.store.table("appMap")) {
                String time = new JSONObject(map.toString()).getString("updateTime");
                served = served == null || time.compareTo(served) > 0 ? time : served;
            }
        }
        if (served != null) {
            String time = served;
            waitUntil(() -> time.equals(Util.getDatalogin(context, "updateTime")) || updatePromptShown());
        }
    }

    private static boolean updatePromptShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_dlgtoast_content);
            if (dialog.isShowing() && text != null && text.getText().toString().startsWith("地图已升级")) {
                return true;
            }
        }
        return false;
    }

    /** A backend call made as the app makes it (a form POST, or a GET without fields); the reply's text. */
    public static String call(String endpoint, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(endpoint.startsWith("http") ? endpoint
                : "http://127.0.0.1:" + BackendServer.PORT + "/" + endpoint).openConnection();
        if (fields.length > 0) {
            http.setDoOutput(true);
            http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The backend's rows of a table, as text parsed here (the backend's Gson is the JVM's, not the sandbox's). */
    public static List<JsonObject> rows(String table) {
        List<JsonObject> parsed = new ArrayList<>();
        try {
            for (Object row : BackendServer.startShared().store.table(table).toArray()) {
                parsed.add(new JsonParser().parse(row.toString()).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return parsed;
    }

    /** The backend's row of a table whose field has this value (as text); null when none. */
    public static JsonObject row(String table, String field, Object value) {
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    /** Sets a (private) static field and returns its former value. */
    public static Object setStatic(Class<?> type, String name, Object value) throws Exception {
        Object old = getStatic(type, name);
        field(type, name).set(null, value);
        return old;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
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

    /** The text a view shows: the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The permissions WelcomeActivity asks for, granted as the user would. */
    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The app's start up to the welcome screen's spot sync: the spots and their categories are in SQLite (one
     * answer writes both, the spots first).
     */
    public static WelcomeActivity launch() throws Exception {
        grantStartPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        DBUtils db = DBUtils.getInstance(welcome);
        waitUntil(() -> db.queryList("T_SPOT", new String[]{"NAME"}, null, null).size() > 0);
        return welcome;
    }

    /**
     * The welcome screen's own start of the guide, a second after its start (gotoMain), taken off the started
     * screens so that it is not read as a later screen's start.
     */
    public static Intent guideStart(WelcomeActivity welcome) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** The guide screen the welcome screen starts, once that has synced the spots and their categories. */
    public static GardenGuideActivity openGuide() throws Exception {
        return Robolectric.buildActivity(GardenGuideActivity.class, guideStart(launch())).setup().get();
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
