/*
 * Exposes the DCloud WeChat pay callback activity in this app's wxapi package, with nothing added.
 */
package com.quamevo.shanimalpark.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
