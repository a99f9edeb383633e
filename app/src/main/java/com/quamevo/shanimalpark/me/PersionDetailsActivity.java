/*
 * Shows an identity form and submits a registration. The phone number, SMS code and password come
 * from the launching Intent, and any name and ID-card number typed here are added to them.
 * onViewClicked either finishes or calls register: the skip view submits without checks, while the
 * confirm button first requires both fields to be non-empty. A reply with code "0" opens
 * LoginActivity and closes this screen, and any other reply only shows its description in a toast.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;

public class PersionDetailsActivity extends MyBaseActivity {


    /**
     * These four view fields are assigned by PersionDetailsActivity_ViewBinding during
     * ButterKnife.bind and stay null until then.
     */
    TextView mTitle;
    TextView mTvRight;
    EditText mPersiondetailName;
    EditText mPersiondetailId;
    /**
     * Copied from Intent extras in initView; getStringExtra returns null for an absent extra, and
     * that null is then passed on to the request.
     */
    private String mobile;
    private String sms;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persiondetail);
        ButterKnife.bind(this);
        // initView must run after bind, because it writes to mTitle and mTvRight, which the
        // binding sets.
        initView();

    }

    private void initView() {
        mTitle.setText("身份信息");
        mTvRight.setText("跳过");
        // The right-hand text view is made visible here so it can act as the skip button.
        mTvRight.setVisibility(View.VISIBLE);
        Intent intent =getIntent();
        mobile=intent.getStringExtra("mobile");
        sms=intent.getStringExtra("sms");
        password=intent.getStringExtra("password");

    }

    @Override
    public String getActivityName() {
        return "身份信息Activity";
    }

    /**
     * The binding class routes clicks on three views here: back1, tv_right_shape and
     * persiondetail_ok.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1://返回事件
                finish();
                break;
            // Skip submits whatever the two fields hold, including nothing.
            case R.id.tv_right_shape://跳过事件
                register();
                break;
            case R.id.persiondetail_ok://确认事件
              if (TextUtils.isEmpty(mPersiondetailName.getText().toString())){
                  Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                  return;
              }
              if (TextUtils.isEmpty(mPersiondetailId.getText().toString())){
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
              }
              register();
                break;


        }
    }

    private void register() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sms", sms);
        params.addBodyParameter("password", password);
        // Name and ID card are only added when non-empty, so a skip with blank fields sends just
        // mobile, ch, sms and password.
        if (!TextUtils.isEmpty(mPersiondetailName.getText().toString())){
            params.addBodyParameter("nickName", mPersiondetailName.getText().toString());
        }
        if (!TextUtils.isEmpty(mPersiondetailId.getText().toString())){
            params.addBodyParameter("idcard",mPersiondetailId.getText().toString());
        }

        // The endpoint URL is the host string resource followed directly by the register path
        // resource.
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.register));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(PersionDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
                try {
                    Toast.makeText(PersionDetailsActivity.this, bb.getDesc(), Toast.LENGTH_SHORT).show();
                    // Code is compared as the string "0"; any exception in this block, such as
                    // from a missing code, is only printed.
                    if(bb.getCode().equals("0")) {
                        Intent intent = new Intent(PersionDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });

    }
}
