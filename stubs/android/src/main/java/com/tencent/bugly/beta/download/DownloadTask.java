package com.tencent.bugly.beta.download;

/**
 * Plain stand-in for Bugly's upgrade download task (see com.tencent.bugly.beta.Beta, which runs it): its status as
 * the upgrade screen reads it (0 not started, 2 downloading, 3 paused, 1 finished) and its saved and total bytes.
 */
public class DownloadTask {
    protected int status;
    protected long savedLength;
    protected long totalLength;

    public int getStatus() {
        return status;
    }

    public long getSavedLength() {
        return savedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }
}
