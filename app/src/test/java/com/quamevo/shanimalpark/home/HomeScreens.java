package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.home.homefragment.HomeIntroduceFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;

/** Shared by the home tests: the app's start with its process-wide state fresh, and the home screen's parts. */
final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * The backend in its seeded state and the app's static state as in a new process (the JVM keeps it between
     * tests); firstStart makes the guide fetch its launch ad.
     */
    static void freshProcess(boolean firstStart) throws Exception {
        TestSupport.server();
        MyApplication.isFirst = firstStart;
        TestSupport.grantStartPermissions();
    }

    /** The main screen on its home tab, from the guide's first button, once every section has loaded. */
    static MainActivity openHome() throws Exception {
        GardenGuideActivity guide = TestSupport.openGuide();
        guide.findViewById(R.id.garden_left1).performClick();
        MainActivity main = start(guide, MainActivity.class);
        waitUntil(() -> loaded(main));
        return main;
    }

    /** Every home section has its data: the tabs, the headline and the whole menu-link chain. */
    static boolean loaded(MainActivity main) {
        CustomGridView grid = main.findViewById(R.id.gv_channel);
        if (grid.getAdapter() == null || ((HomeData.Menu) grid.getAdapter().getItem(5)).getUrl() == null) {
            return false;
        }
        for (Fragment tab : home(main).getChildFragmentManager().getFragments()) {
            ViewGroup list = tab.getView().findViewById(tab instanceof HomeIntroduceFragment
                    ? R.id.rv_home_threare : R.id.rv_home_introduce);
            if (list.getChildCount() == 0) {
                return false;
            }
        }
        return true;
    }

    static NewHomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewHomeFragment) {
                return (NewHomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The view of one of the home section tabs. */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : home(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps slide `index` (0-based) of a banner. */
    static void tapSlide(View banner, int index) throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == index) {
                allowClick();
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no slide " + index);
    }

    /** The next screen the activity started, which must be of the given class, built and shown. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** The next intent the activity started, which must open the given class. */
    static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** The app's guard against double taps (one tap a second) lets the next tap through. */
    static void allowClick() throws Exception {
        TestSupport.setStatic(BaseFragmentActivity.class, "lastClickTime", 0L);
    }

    /** The network is down: every request fails, on the main thread as a real failure would arrive. */
    static void networkDown() {
        MyApplication.hp = new HttpUtils() {
            @Override
            public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
                new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(new HttpException(0, "down"), "down"));
                return new HttpHandler<>();
            }
        };
    }

    /** The answer to one endpoint is a web page with status 200, as a portal or proxy sends; the others come from the server. */
    @SuppressWarnings("unchecked")
    static void pageAnswers(String endpoint) {
        MyApplication.hp = new HttpUtils() {
            @Override
            public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
                if (!url.endsWith(endpoint)) {
                    return super.send(method, url, params, callBack);
                }
                new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess((ResponseInfo<T>) new ResponseInfo<>("<html>登录</html>", 200)));
                return new HttpHandler<>();
            }
        };
    }

    /**
     * Sets a field of row `index` of a backend table, or of a copy of it added at the end (the backend's JSON
     * classes live outside the test's sandbox, so they are reached by reflection).
     */
    @SuppressWarnings("unchecked")
    static void setRow(String table, int index, boolean copy, String field, Object value) throws Exception {
        List<Object> rows = (List<Object>) (List<?>) BackendServer.startShared().store.table(table);
        Object row = rows.get(index);
        if (copy) {
            row = row.getClass().getMethod("deepCopy").invoke(row);
            rows.add(row);
        }
        Class<?> type = value instanceof Number ? Number.class : value instanceof Boolean ? Boolean.class : String.class;
        row.getClass().getMethod("addProperty", String.class, type).invoke(row, field, value);
    }
}
