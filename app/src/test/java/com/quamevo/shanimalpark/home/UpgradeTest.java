/*
 * Tests the upgrade screen against the local test server, using a 20000-byte APK stored there and
 * an UpgradeInfo placed in Beta's static field before UpgradeActivity is built. The test first
 * checks the five labels, then steps the start button through start, pause, resume and finish.
 * While paused, both the task's saved length and the temp file must stay fixed below full size
 * across ten main-looper rounds. Resuming must end on the install label at 100% with a file equal
 * to the stored bytes.
 */
package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The upgrade screen, started as the upgrade service starts it once it has delivered an upgrade. */
@RunWith(AppTestRunner.class)
public class UpgradeTest {

    @Test
    public void showsTheOfferedVersionAndDownloadsItsApk() throws Exception {
        BackendServer server = TestSupport.server();
        // Every byte is 7. The final comparison therefore checks length and content, and the size
        // label must show this raw count of 20000.
        byte[] apk = new byte[20000];
        Arrays.fill(apk, (byte) 7);
        server.store.files.put("park-2.1.apk", apk);
        UpgradeInfo info = new UpgradeInfo();
        info.title = "新版本";
        info.versionName = "2.1";
        info.fileSize = apk.length;
        info.publishTime = 1714521600000L;
        info.newFeature = "地图和票务更新";
        info.apkUrl = server.baseUrl() + "files/park-2.1.apk";
        // Set reflectively and before the activity is built, so the screen reads it as if the
        // upgrade service had delivered it.
        TestSupport.setStatic(Beta.class, "upgradeInfo", info);

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        int[] fields = {R.id.title, R.id.version, R.id.size, R.id.time, R.id.content};
        // Matched to fields by index. Size and publish time are expected as raw numbers, with no
        // unit or date formatting.
        String[] texts = {"标题：新版本", "版本：2.1", "包大小：20000", "更新时间：1714521600000", "地图和票务更新"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(texts[i], ((TextView) upgrade.findViewById(fields[i])).getText().toString());
        }
        Button start = upgrade.findViewById(R.id.start);
        // The first click starts the download, so the button must switch to the pause label.
        start.performClick();
        assertEquals("暂停", start.getText().toString());
        // paused at once: the part read before the pause is reported, then nothing more is saved
        start.performClick();
        assertEquals("继续下载", start.getText().toString());
        // Read after the start click, so this is the task that click began.
        DownloadTask task = Beta.getStrategyTask();
        // Waits until the bytes read before the pause have been reported as saved.
        waitUntil(() -> task.getSavedLength() > 0);
        long saved = task.getSavedLength();
        // The download is expected in the JVM temp directory under the APK's own file name.
        File file = new File(System.getProperty("java.io.tmpdir"), "park-2.1.apk");
        // About 200 ms of sleeps and main-looper idles gives any late progress callback a chance
        // to change the saved length.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(saved, task.getSavedLength());
        assertEquals(saved, file.length());
        // Proves the pause stopped the download partway rather than after it had finished.
        assertTrue(saved < apk.length);
        assertEquals("继续下载", start.getText().toString());

        start.performClick();
        assertEquals("暂停", start.getText().toString());
        // Waits for the install label, which marks the resumed download as complete.
        waitUntil(() -> "安装".equals(start.getText().toString()));
        assertEquals("100%", ((TextView) upgrade.findViewById(R.id.tv)).getText().toString());
        // Byte-for-byte equality shows the paused part and the resumed part together form the
        // whole APK, with nothing missing or repeated.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
