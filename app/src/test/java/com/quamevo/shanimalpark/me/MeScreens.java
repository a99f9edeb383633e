package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The me tab as the app shows it, and following the screens it opens. */
final class MeScreens {

    private MeScreens() {
    }

    /** The main screen as the guide starts it, switched to its fifth tab. */
    static MeFragment openMeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // tabs switch only while this holds; the home tab lowers it while its (other area's) lists stay empty
        MyApplication.isNet = true;
        ((RadioButton) main.findViewById(R.id.rb_user)).setChecked(true);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && fragment.isVisible()) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("me tab not shown");
    }

    /** Clicks the view and returns the screen it starts, which must be of the given class. */
    static <T extends Activity> T clickInto(Activity from, View view, Class<T> type) {
        shadowOf(from).clearNextStartedActivities();
        idle();
        view.performClick();
        idle();
        return follow(from, type);
    }

    /** The next screen started from this one (or from anywhere, for fragments), built as started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    interface Act<T> {
        void on(T screen) throws Exception;
    }

    /** Clicks the view, builds the screen it starts for a result, acts on it until it finishes, hands its result back. */
    static <T extends Activity> void forResult(Activity from, int viewId, Class<T> type, Act<T> act) throws Exception {
        shadowOf(from).clearNextStartedActivities();
        idle();
        from.findViewById(viewId).performClick();
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started).setup().get();
        act.on(screen);
        waitUntil(screen::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The first view of this type in the tree (for screens built in code, without ids). */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
