/*
 * Lists previously used identity records and returns the one the user taps to the calling
 * activity. On create it reads optional skuid and usertime extras, then posts the token and ch=1
 * to the findID endpoint. On a "0" code it parses the response's H5 JSON into an IdBean, shows its
 * data list, and on a tap puts that record's name, phone and card into the result Intent. skuid
 * and usertime are passed back only when both are non-empty.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.IdBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

public class FindIDActivity extends MyBaseActivity {
    TextView mTitle;
    ListView mFindidLv;
    private String skuid;
    private String usertime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findid);

        ButterKnife.bind(this);

        initView();
        initData();

    }

    private void initView() {

        mTitle.setText("身份信息历史记录");

        try{
            // getStringExtra returns null for a missing extra rather than throwing, so absent
            // extras leave these fields null.
            skuid = getIntent().getStringExtra("skuid");
            usertime = getIntent().getStringExtra("usertime");

        }catch (Exception e){

        }

    }

    private void initData() {
        findID();

    }

    /**
     * 历史记录里查找身份证信息
     */
    private void findID() {
        final RequestParams params = new RequestParams();
        // The token comes from Util.getDataOut under the key "logt".
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("ch", String.valueOf(1));
        final String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.findID));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    // Any other code leaves the list empty; a null code or a parse failure throws
                    // and is caught below, where it is only printed.
                    if (result.getCode().equals("0")) {
                        Gson gson = new Gson();
                        // bean is final so the item click listener can read the same parsed list;
                        // position indexes that list directly, and the adapter is given that same
                        // list.
                        final IdBean bean = gson.fromJson(result.getH5Json(), IdBean.class);
                        FindIDLvAdapter adapter = new FindIDLvAdapter(FindIDActivity.this, bean.getData());
                        mFindidLv.setAdapter(adapter);
                        mFindidLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.putExtra("mInformationName", bean.getData().get(position).getName());
                                intent.putExtra("mInformationPhone", bean.getData().get(position).getPhone());
                                intent.putExtra("mInformationId", bean.getData().get(position).getCard());
                                if (!TextUtils.isEmpty(skuid) && !TextUtils.isEmpty(usertime)) {
                                    intent.putExtra("skuid", skuid);
                                    intent.putExtra("usertime", usertime);
                                }
                                // RESULT_OK and the extras go back to the activity that started
                                // this one for a result, then finish() closes this screen.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "身份信息历史记录Activity";
    }
}
