package com.tencent.bugly.beta.download;

/** Plain stand-in for Bugly's upgrade download listener (see com.tencent.bugly.beta.Beta): told on the main thread. */
public interface DownloadListener {

    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
