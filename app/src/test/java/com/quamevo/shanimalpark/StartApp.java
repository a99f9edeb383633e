/*
 * Walks the app's opening screens under Robolectric with native graphics, so drawing a view gives
 * real pixels. The backend is reset and the start permissions granted; then each activity is built
 * from the intent its predecessor started, and its window is saved as a PNG after the replies have
 * had time to arrive. Nothing is asserted; the run only has to reach the last screenshot.
 */
package com.quamevo.shanimalpark;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quamevo.shanimalpark.home.GardenGuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the backend replacement, then WelcomeActivity under Robolectric, following
 * its intents into GardenGuideActivity and MainActivity, with a screenshot of each in target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        TestSupport.grantStartPermissions();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        screenshot(welcome, "1-welcome");
        // Advancing the main looper's clock by a second fires the welcome screen's delayed start,
        // which getNextStartedActivity then returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(GardenGuideActivity.class, toGuide).setup().get();
        settle();
        screenshot(guide, "2-guide");

        // Tapping garden_left1 is what starts MainActivity.
        guide.findViewById(R.id.garden_left1).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        settle();
        screenshot(main, "3-main");
    }

    /** Lets the screen's first backend answers arrive and its images load. */
    private static void settle() throws InterruptedException {
        // Waits a fixed two seconds of wall time while waitUntil keeps idling the main looper, so
        // replies from worker threads are delivered; this stays under waitUntil's 10 s limit.
        long until = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }
}
