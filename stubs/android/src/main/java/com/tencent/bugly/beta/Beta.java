package com.tencent.bugly.beta;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Plain stand-in for Bugly's upgrade service (Beta): the served crashreport_upgrade jar holds class files without
 * the stack map frames a JVM's verifier needs, so it cannot load under Robolectric. It holds the upgrade info as
 * the upgrade service delivers it (there is none here: the host sets it) and downloads the info's apk address into
 * a file of the temp folder named as the address ends, telling the registered listener on the main thread. The same
 * call pauses a running download and resumes a paused one: the download thread waits after each part it saves until
 * the main thread has taken its report and the task is not paused.
 */
public class Beta {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Delivered by the upgrade service. */
    private static UpgradeInfo upgradeInfo;
    private static final Download task = new Download();
    private static DownloadListener listener;

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static DownloadTask getStrategyTask() {
        return task;
    }

    /** Starts the download, pauses a running one, resumes a paused one; a finished one stays, a failed one restarts. */
    public static DownloadTask startDownload() {
        if (task.getStatus() == 0) {
            task.start(upgradeInfo.apkUrl);
        } else {
            task.pauseOrResume();
        }
        return task;
    }

    public static void registerDownloadListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    public static void unregisterDownloadListener() {
        listener = null;
    }

    /** The task, its state set on the main thread as the listener is told of it. */
    private static final class Download extends DownloadTask {

        void start(String apkUrl) {
            status = 2;
            new Thread(() -> {
                String name = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
                try {
                    URLConnection conn = new URL(apkUrl).openConnection();
                    long total = conn.getContentLengthLong();
                    long saved = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(
                            new File(System.getProperty("java.io.tmpdir"), name))) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            saved += n;
                            report(2, saved, total);
                            synchronized (this) {
                                while (savedLength != saved || status == 3) {
                                    wait();
                                }
                            }
                        }
                    }
                    report(1, saved, total);
                } catch (IOException | InterruptedException e) {
                    MAIN.post(() -> {
                        status = 0;
                        if (listener != null) {
                            listener.onFailed(this, 0, e.toString());
                        }
                    });
                }
            }).start();
        }

        /** Status 2 becomes 3 (paused) and 3 becomes 2 again, letting the waiting download thread go on. */
        synchronized void pauseOrResume() {
            if (status == 2 || status == 3) {
                status = status == 2 ? 3 : 2;
                notifyAll();
            }
        }

        private void report(int newStatus, long saved, long total) {
            MAIN.post(() -> {
                synchronized (this) {
                    status = status == 3 && newStatus == 2 ? 3 : newStatus;
                    savedLength = saved;
                    totalLength = total;
                    notifyAll();
                }
                if (listener != null) {
                    if (newStatus == 1) {
                        listener.onCompleted(this);
                    } else {
                        listener.onReceive(this);
                    }
                }
            });
        }
    }
}
