package com.quamevo.shanimalpark.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.home.GardenGuideActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Test helpers of the mall tests: opening screens as their callers do, and the user's gestures. */
final class Screens {

    private Screens() {
    }

    /**
     * The app freshly started: the backend in its seeded state, the spots synced by the welcome screen, and
     * MainActivity's process-wide state (first tab, network flag) as a new process has it; the welcome screen has
     * started the guide.
     */
    static void appStarted() throws Exception {
        TestSupport.server();
        assertEquals(GardenGuideActivity.class.getName(),
                TestSupport.guideStart(TestSupport.launch()).getComponent().getClassName());
    }

    /**
     * The guide screen of the started app, on a later visit: no launch ad, whose countdown would open the main
     * screen while the test reads the screens it started.
     */
    static GardenGuideActivity guide() throws Exception {
        appStarted();
        MyApplication.isFirst = false;
        return open(GardenGuideActivity.class, new Intent());
    }

    /**
     * Lets the test see the form the app sends to an endpoint on its way to the backend's own answer (none
     * when no area serves the endpoint yet); {@link #unwatch} puts the backend's own answer back.
     */
    static Map<String, String> watch(String endpoint) throws Exception {
        Map<String, BackendServer.Api> apis = apis();
        BackendServer.Api own = apis.get(endpoint);
        OWN.put(endpoint, Optional.ofNullable(own));
        Map<String, String> sent = new ConcurrentHashMap<>();
        apis.put(endpoint, request -> {
            sent.putAll(request.params());
            return own == null ? null : own.answer(request);
        });
        return sent;
    }

    static void unwatch(String endpoint) throws Exception {
        Optional<BackendServer.Api> own = OWN.remove(endpoint);
        if (own.isPresent()) {
            apis().put(endpoint, own.get());
        } else {
            apis().remove(endpoint);
        }
    }

    private static final Map<String, Optional<BackendServer.Api>> OWN = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private static Map<String, BackendServer.Api> apis() throws Exception {
        Field apis = BackendServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        return (Map<String, BackendServer.Api>) apis.get(BackendServer.startShared());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the pending work on the main looper, frames included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A pause of the user's: pull-to-refresh ends its animations before it takes another refresh. */
    static void rest() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Like TestSupport.waitUntil, letting the looper's clock run too (layout passes wait for a frame). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not reached in 10 s", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The content of the pop-up window shown last. */
    static View popup() {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The laid-out row of a list at this position, once the list shows it. */
    static View row(RecyclerView list, int position) {
        await(() -> list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** A finger pulling the list down (refresh) or, from its end, up (load more). */
    static void pull(SmartRefreshLayout layout, boolean up) {
        View list = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AbsListView || layout.getChildAt(i) instanceof RecyclerView) {
                list = layout.getChildAt(i);
            }
        }
        if (up && list instanceof AbsListView) {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        } else if (up && list instanceof RecyclerView) {
            list.scrollBy(0, 100000);
        }
        settle();
        long now = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        float[] path = {y, y + (up ? -40 : 40), y + (up ? -400 : 400)};
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, path[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, path[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, path[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, path[2], 0));
        settle();
    }
}
