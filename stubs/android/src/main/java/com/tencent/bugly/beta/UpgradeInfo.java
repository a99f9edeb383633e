package com.tencent.bugly.beta;

/**
 * Plain stand-in for Bugly's upgrade info (see {@link Beta}): the offered version as the upgrade service delivers it,
 * the fields the upgrade screen shows and the apk address the download fetches.
 */
public class UpgradeInfo {
    public String title;
    public String versionName;
    public long fileSize;
    public long publishTime;
    public String newFeature;
    public String apkUrl;
}
