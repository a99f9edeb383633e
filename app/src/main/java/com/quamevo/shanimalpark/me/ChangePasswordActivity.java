/*
 * Password-change screen. The user types the old password and the new one twice, and local checks
 * stop at the first problem. Valid input is posted with the stored token to the server host plus
 * the update-password path. A response code of "0" saves the new password locally and closes the
 * screen, and any server message is shown as a toast.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

public class ChangePasswordActivity extends MyBaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.psd_old)
    EditText mPsdOld;
    @BindView(R.id.psd_new)
    EditText mPsdNew;
    @BindView(R.id.psd_new_two)
    EditText mPsdNewTwo;

    /**
     * Returns null as this screen's name for the base activity.
     */
    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_psd);
        // Binding must follow setContentView so the bound views exist; initView relies on mTitle
        // being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mTitle.setText("修改密码");
    }

    @OnClick({R.id.back1, R.id.psd_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1: {
                this.finish();
                break;
            }
            case R.id.psd_ok: {// 确定修改
                changepsd();
                break;
            }
        }
    }

    /*
  *请求修改密码
  * */
    public void changepsd() {
        // Checks run in order, and the first failing one shows its message and returns without
        // sending a request.
        if (TextUtils.isEmpty(mPsdOld.getText().toString())) {
            Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mPsdNew.getText().toString())) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mPsdNewTwo.getText().toString())) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison is exact with no trimming, so "abc" and "abc " count as different.
        if (!mPsdNew.getText().toString().equals(mPsdNewTwo.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Body fields: old password, new password, a fixed ch of "1", and the token stored under
        // "logt".
        RequestParams params = new RequestParams();
        params.addBodyParameter("oldpwd", mPsdOld.getText().toString());
        params.addBodyParameter("newPwd", mPsdNew.getText().toString());
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        // The request URL is the service host string with the update-password path appended.
        String url = (getResources().getString(R.string.service_host_address)).concat(getString(R.string.updatPwd));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // The server's desc is shown for every successful response, whether or not the
                    // change was accepted.
                    Toast.makeText(ChangePasswordActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    // Putting the constant first means a null code simply counts as not accepted,
                    // without throwing.
                    if ("0".equals(bean.getCode())) {
                        // Saves the field's text as it is when the response arrives, under the key
                        // "userpwd".
                        Util.saveDatalogin(ChangePasswordActivity.this, "userpwd", mPsdNew.getText().toString());
                        ChangePasswordActivity.this.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String error) {
                // Transport or request failures show the error text and keep the screen open so
                // the user can try again.
                Toast.makeText(ChangePasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
