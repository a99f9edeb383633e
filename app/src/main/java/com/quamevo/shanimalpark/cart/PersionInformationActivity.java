/*
 * Collects identity details for an order. On start it asks the server for the saved identity to
 * prefill the name, phone and id fields, and shows the per-ticket rows passed in as "RealNameList"
 * through PerinfomationAdapter. The form's ok button checks the three fields on the server; it
 * then fills the first row and swaps the form for the list, or, if there are no rows, returns the
 * fields as the result. The list footer's ok sends every row, grouped by ticket key, to a batch
 * check and returns the fields plus the list. A row's select button opens FindIDActivity, and the
 * pick comes back through onActivityResult.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.IdBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersionInformationActivity extends MyBaseActivity implements PerinfomationAdapter.PerinfomationOnClick {

    EditText mInformationName;
    EditText mInformationPhone;
    EditText mInformationId;
    RecyclerView information_recycle;
    LinearLayout information_lin;
    PerinfomationAdapter perinfomationAdapter;
    /**
     * Each row holds the name at [0], the id number at [1], the sku at [3] and the use time at
     * [4]; [2] appears only in the row title.
     */
    ArrayList<String[]> lists;
    /**
     * The index of the row whose select button was pressed last; onActivityResult reads it to know
     * which row to fill.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perinformation);
        // Binding must come before initData, which uses information_recycle and whose network
        // callback writes into the bound EditTexts.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        findID();
        lists = new ArrayList<>();
        // The extra must be present, because addAll of null throws; rows are copied into a new
        // list owned by this activity.
        lists.addAll((ArrayList<String[]>) getIntent().getSerializableExtra("RealNameList"));
        // The adapter gets this same list, so its watchers edit lists directly.
        perinfomationAdapter = new PerinfomationAdapter(this, lists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        information_recycle.setLayoutManager(linearLayoutManager);
        information_recycle.setAdapter(perinfomationAdapter);
    }

    private void initView() {

    }

    @Override
    public String getActivityName() {
        return "身份信息Activity";
    }

    /**
     * Handles the form's cancel and ok buttons, which the view binding wires to this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.information_cancel:
                finish();
                break;
            case R.id.information_ok:
                // Checks run in order, and the first empty field shows its toast and stops; only
                // emptiness is checked here, and the server judges the values.
                if (TextUtils.isEmpty(mInformationName.getText().toString())) {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mInformationPhone.getText().toString())) {
                    Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mInformationId.getText().toString())) {
                    Toast.makeText(this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkcardinfo(mInformationName.getText().toString(), mInformationPhone.getText().toString(), mInformationId.getText().toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries full form contents; any other code, such as 2 from PFOnClick,
        // fills the selected row.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mInformationName.setText(data.getStringExtra("mInformationName"));
                mInformationPhone.setText(data.getStringExtra("mInformationPhone"));
                mInformationId.setText(data.getStringExtra("mInformationId"));
            } else {
                // A pick is rejected only if id number, sku and use time all match an existing
                // row. The row being replaced is compared too, so picking the same id again for
                // the same row is rejected, while the same id for a different ticket or date is
                // accepted.
                for (String[] strings : lists) {
                    if (data.getStringExtra("mInformationId").equals(strings[1]) && data.getStringExtra("skuid").equals(strings[3]) && data.getStringExtra("usertime").equals(strings[4])) {
                        Toast.makeText(this, "身份证号已存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                lists.get(position)[0] = data.getStringExtra("mInformationName");
                lists.get(position)[1] = data.getStringExtra("mInformationId");
                perinfomationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The third parameter is the id card number, which is sent as "idcard".
     */
    private void checkcardinfo(final String name, final String phone, final String skiid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("phone", phone);
        requestParams.addBodyParameter("idcard", skiid);
        // The URL is the host string followed by the endpoint string.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.checklegal));
        NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
            @Override
            public void onSuccess(final BaseBean baseBean) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code "0" is acted on; any other code leaves the screen
                            // unchanged and shows no message.
                            if (baseBean.getCode().equals("0")) {
                                // With rows, the checked person fills only the first row and the
                                // form is hidden in favour of the list; with no rows, the fields
                                // go back to the caller. The -1 passed to setResult is RESULT_OK.
                                if (lists.size() > 0) {
                                    lists.get(0)[0] = name;
                                    lists.get(0)[1] = skiid;
                                    perinfomationAdapter.notifyDataSetChanged();
                                    information_recycle.setVisibility(View.VISIBLE);
                                    information_lin.setVisibility(View.GONE);

                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("mInformationName", name);
                                    intent.putExtra("mInformationPhone", phone);
                                    intent.putExtra("mInformationId", skiid);
                                    setResult(-1, intent);
                                    finish();
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMessage) {
                Toast.makeText(PersionInformationActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends every row for one batch check and, on code "0", returns the form fields and the edited
     * list as a RESULT_OK result.
     */
    private void PLcheckcardinfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("idCradList", SplicingParams());
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.checkLegalCredentialBatch));
        NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
            @Override
            public void onSuccess(final BaseBean baseBean) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseBean.getCode().equals("0")) {
                                Intent intent = new Intent();
                                intent.putExtra("mInformationName", mInformationName.getText().toString());
                                intent.putExtra("mInformationPhone", mInformationPhone.getText().toString());
                                intent.putExtra("mInformationId", mInformationId.getText().toString());
                                // This is the same ArrayList of String[] under the same key that
                                // initData reads, so the caller can pass it back in.
                                intent.putExtra("RealNameList", lists);
                                setResult(-1, intent);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMessage) {
                Toast.makeText(PersionInformationActivity.this, errMessage, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Uses the stored "logt" token. On code "0", the first entry of the returned data fills the
     * three form fields.
     */
    private void findID() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("token", Util.getDataOut(this,"logt"));
        requestParams.addBodyParameter("ch", String.valueOf(1));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.findID));
        NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    if (baseBean.getCode().equals("0")) {
                        IdBean idBean = new Gson().fromJson(baseBean.getH5Json(), IdBean.class);
                        //姓名
                        mInformationName.setText(idBean.getData().get(0).getName());
                        mInformationPhone.setText(idBean.getData().get(0).getPhone());
                        mInformationId.setText(idBean.getData().get(0).getCard());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errMessage) {

            }
        });
    }

    /**
     * Footer buttons, and a row's select button (position is that row).
     */
    @Override
    public void PFOnClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_information_select:
                // The saved identities for this row's ticket; the pick fills the row in onActivityResult.
                this.position = position;
                // Request code 2 sends the result down the row-filling branch of onActivityResult.
                startActivityForResult(new Intent(this, FindIDActivity.class).putExtra("skuid", lists.get(position)[3])
                        .putExtra("usertime", lists.get(position)[4]), 2);
                break;
            case R.id.information_cancel:
                finish();
                break;
            case R.id.information_ok:
                PLcheckcardinfo();
                break;
        }
    }

    /**
     * Builds JSON that maps each "sku,usertime" key to the {name, id} pairs of the rows with that
     * key. For example, rows (A,1,s1,t1), (B,2,s1,t1) and (C,3,s2,t1) give {"s1,t1":[A/1, B/2],
     * "s2,t1":[C/3]}. Within a key, rows keep list order, but the order of the keys themselves
     * follows the HashMap.
     */
    private String SplicingParams() {
        Map<String, Object> objectMap = new HashMap<>();
        Set<String> memberList = new HashSet<>();
        for (String[] strings : lists) {
            memberList.add(strings[3] + "," + strings[4]);
        }
        for (String string : memberList) {
            List<Map<String, Object>> listmap = new ArrayList<>();
            for (String[] strings : lists) {
                if (string.equals(strings[3] + "," + strings[4])) {
                    Map<String, Object> objectList = new HashMap<>();
                    objectList.put("name", strings[0]);
                    objectList.put("id", strings[1]);
                    listmap.add(objectList);
                }
            }
            objectMap.put(string, listmap);
        }
        String s = JSON.toJSONString(objectMap);
        return s;
    }
}
