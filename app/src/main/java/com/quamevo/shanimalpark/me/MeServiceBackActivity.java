/*
 * Service-feedback screen that collects a message of at most 300 characters and a phone number,
 * and hands submission to ServiceBackPersenter, which is built with this activity as both its
 * context and its ServiceBackView. The submit button only calls presenter.infoBack(). The rest of
 * the class is the view side of that exchange: getters that return trimmed input and the stored
 * login token, and callbacks for the loading dialog, toasts and clearing the form.
 * MeServiceBackActivity_ViewBinding assigns the view fields.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.persenter.ServiceBackPersenter;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyProcessDialog;
import com.quamevo.shanimalpark.view.ServiceBackView;

public class MeServiceBackActivity extends BaseActivity<ServiceBackView, ServiceBackPersenter> implements ServiceBackView {

    EditText editText;
    EditText input_phone;
    Button submit_btn;
    TextView input_sum;
    /**
     * Created in init, so showLoading and hideLoading depend on init having run first.
     */
    private MyProcessDialog dialog;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_serviceback;
    }

    @Override
    public ServiceBackPersenter initPresenter() {
        return new ServiceBackPersenter(this, this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("服务反馈");
        dialog = new MyProcessDialog(this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        setOnClick();
    }

    private void setOnClick() {
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.infoBack();
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling hide rather than dismiss keeps the same dialog ready for the next showLoading.
        dialog.hide();
    }

    @Override
    public String getSerBackFeedback_msg() {
        return editText.getText().toString().trim();
    }

    @Override
    public String getSerBackPhone() {
        return input_phone.getText().toString().trim();
    }

    @Override
    public String getSerBackToken() {
        return Util.getDataOut(this, "logt");
    }

    @Override
    public void setMakeText(String msg) {
        // Concatenating with "" shows a null message as the text null instead of throwing.
        Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void bInitView() {
        editText.setText("");
        input_phone.setText("");
    }

    @Override
    public String getActivityName() {
        return "服务反馈Activity";
    }

}
