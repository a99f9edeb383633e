/*
 * Drives the map tab's marker window through one spot's audio guide under Robolectric. It checks
 * the media player's state, the start/pause icon, the ongoing notification and the closing dialog.
 * setUp records every ShadowMediaPlayer as it is created and starts the backend. deviceReads runs
 * before the first tap on the window image: it fetches the URL itself and registers the MediaInfo
 * the shadow player looks up for that address, either a 2-second clip or one that fails 100 ms in.
 */
package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.map.MapScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The audio guide: the marker window's image plays the spot's audio through ExplainService. */
@RunWith(AppTestRunner.class)
public class AudioGuideTest {

    /**
     * The shadow player finds the registered media info only when the app sets exactly this
     * address as its data source.
     */
    private static final String AUDIO = "http://127.0.0.1:18080/files/spot1.mp3";

    /**
     * Filled in creation order by the create listener; the tests take the last entry as the player
     * of the window just opened.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Registered before anything opens, so no player created while the map starts is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Kept so a test can remove a stored file and make the audio address fail.
        server = TestSupport.server();
    }

    /**
     * The device player's part, which Robolectric's player leaves out: it reads the served file, an MPEG audio
     * stream of 2 s, or reports an error soon after the start when the URL gives none.
     */
    private static void deviceReads(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 2000 ms duration with no preparation delay, so the 3-second idle in the first test runs
        // playback to its end.
        MediaInfo media = new MediaInfo(2000, 0);
        if (connection.getResponseCode() == 200) {
            try (InputStream in = connection.getInputStream()) {
                // The first two bytes must carry the MPEG frame sync: 0xFF, then a byte whose top
                // three bits are all set.
                assertTrue("MPEG frame sync", in.read() == 0xFF && (in.read() & 0xE0) == 0xE0);
            }
        } else {
            // 100 ms into playback the shadow reports MEDIA_ERROR_UNKNOWN with extra
            // MEDIA_ERROR_IO; the one-second idle in the error test passes that point.
            media.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), media);
    }

    private static int icon(MainActivity main) {
        // Compares icons by the resource id the drawable was created from, so asserts can use
        // R.drawable values.
        return shadowOf(((ImageView) main.findViewById(R.id.start_pause)).getDrawable()).getCreatedFromResId();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null once the latest dialog is dismissed, so a stale message is not mistaken for a shown
        // one.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_dlgtoast_content)).getText().toString() : null;
    }

    @Test
    public void windowImagePlaysPausesAndResumesTheSpotsAudioWithItsNotification() throws Exception {
        MainActivity main = MapScreens.openMap();
        MapScreens.openWindow(main, "大熊猫馆");
        deviceReads(AUDIO);
        // The newest player is the one the just-opened window uses.
        ShadowMediaPlayer player = players.get(players.size() - 1);

        click(main, R.id.iv_window_spot);
        assertEquals(State.STARTED, player.getState());
        assertEquals(R.drawable.pause, icon(main));
        // Playing posts notification id 12, whose android.text extra is read back from the shadow
        // manager.
        assertEquals("正在播放音频", shadowOf(notifications()).getNotification(12).extras.getString("android.text"));

        click(main, R.id.iv_window_spot);
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.start, icon(main));
        // Pausing cancels notification 12, so the shadow returns null for it.
        assertNull(shadowOf(notifications()).getNotification(12));

        click(main, R.id.iv_window_spot);
        assertEquals(State.STARTED, player.getState());
        // Three seconds of virtual time outlast the 2000 ms clip, so completion runs: the dialog
        // shows, the icon resets and the notification goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("播放完毕", latestDialogText());
        assertEquals(R.drawable.start, icon(main));
        assertNull(shadowOf(notifications()).getNotification(12));
    }

    @Test
    public void audioThePlayerCannotReadShowsThePlayErrorToast() throws Exception {
        // With the file gone from the server's store, the address no longer serves it and
        // deviceReads schedules the playback error.
        server.store.files.remove("spot1.mp3");
        MainActivity main = MapScreens.openMap();
        MapScreens.openWindow(main, "大熊猫馆");
        deviceReads(AUDIO);

        click(main, R.id.iv_window_spot);
        // One second covers the 100 ms error offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("播放错误", latestDialogText());
        assertEquals(R.drawable.start, icon(main));
    }
}
