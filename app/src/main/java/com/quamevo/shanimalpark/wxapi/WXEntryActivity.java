/*
 * Exposes the DCloud WeChat callback activity in this app's wxapi package, with nothing added.
 */
package com.quamevo.shanimalpark.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
