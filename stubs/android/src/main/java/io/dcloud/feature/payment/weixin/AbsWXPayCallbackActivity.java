// Plain stand-in of the DCloud uni-app WeChat pay callback (io.dcloud.feature.payment.weixin) for this
// project: no payment is made or reported here, so the screen just closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
