/*
 * Runs the search entry screen. It shows saved search history and server-supplied hot keywords in
 * two grids. Each search records the query in history and opens the product or shop results
 * screen. History is one JSON string stored through Util under the "JSON" key and parsed into
 * mRecordBean. onResume re-reads that history and refetches hot keywords each time the screen
 * returns. The cancel view's label is switched by a text watcher, and the label's current text
 * decides whether a click closes the screen or runs a search.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.RecordBean;
import com.quamevo.shanimalpark.bean.RecordItemBean;
import com.quamevo.shanimalpark.bean.SearchBean;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.NoScrolGridView;

import java.util.List;

public class SearchActivity extends MyBaseActivity {

    /**
     * These five views are assigned by SearchActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    EditText mSearchEd;
    TextView mSearchCancel;
    ImageView mSearchDel;
    NoScrolGridView mSearchHostory;
    NoScrolGridView mSearchHot;
    /**
     * Taken from the launching intent's "search_title" extra on every resume; search_go uses it to
     * pick the product or shop results screen.
     */
    private String search_title=null;

    /**
     * Built over mRecordBean's list in initView and replaced whenever history is read again.
     */
    private SearchAdapter mSearchAdapter;
    //解析历史记录数据
    private RecordBean mRecordBean;

    @Override
    public String getActivityName() {
        return "搜索Activity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before the watcher below, since mSearchEd is still null until bind
        // fills it.
        ButterKnife.bind(this);
        //监听输入框里面的内容
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first sets the confirm label; afterTextChanged runs after this and puts
                // back the cancel label if the field is now empty, so deleting the last character
                // leaves cancel showing.
                mSearchCancel.setText("确认");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mSearchEd.getText().toString())){
                    mSearchCancel.setText("取消");
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // initView runs on every resume, so history saved by search_go is read again when the user
        // comes back from a results screen (the input's watcher is added once, in onCreate).
        initView();
        // Each resume sends a new hot-keyword request as well.
        initData();
    }

    private void initView() {
        // Re-read on each resume, so the result screen chosen follows the current intent.
        search_title = getIntent().getStringExtra("search_title");
        //判断数据是否为空
        if (Util.getDataOut(SearchActivity.this,"JSON")!=null){
            mSearchDel.setVisibility(View.VISIBLE);
            mSearchHostory.setVisibility(View.VISIBLE);
            mRecordBean=new Gson().fromJson(Util.getDataOut(SearchActivity.this,"JSON"),RecordBean.class);
            mSearchAdapter = new SearchAdapter(SearchActivity.this, mRecordBean);
            mSearchHostory.setAdapter(mSearchAdapter);
            mSearchHostory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Copying the tapped text into the input also fires the watcher, which sets
                    // the confirm label; search_go then searches with exactly that text.
                    TextView tv = (TextView) view.findViewById(R.id.search_tv);
                    mSearchEd.setText(tv.getText().toString());
                    search_go();
                }
            });
        }else {
            mRecordBean=new RecordBean();
        }
    }

    private void initData() {

        GetProdetails();
    }

    /**
     * Bound by SearchActivity_ViewBinding to both the cancel/confirm view and the delete icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                //点击取消或确认
                Cancel();
                break;
            case R.id.search_del:
                //删除搜索记录
                Util.saveDataInto(SearchActivity.this,"JSON",null);//删除
                // A fresh in-memory record means the next search starts a new history list instead
                // of re-saving the old entries.
                mRecordBean=new RecordBean();
                mSearchHostory.setVisibility(View.GONE);
                break;
        }
    }

    private void Cancel() {
        // The label mirrors the watcher: cancel while the input is empty closes the screen, and
        // confirm runs the search.
        if (mSearchCancel.getText().toString().equals("取消")){
            finish();
        }else {
            //进行搜索操作
            search_go();
        }
    }

    public void search_go(){
        //把搜索记录加一条进去
        boolean one = true;
        // This is an exact string match against every stored entry. For example, with history
        // ["cat","dog"], typing "dog" sets one to false and nothing is saved. "Dog" would be added
        // as a new entry.
        for(int i=0; i<mRecordBean.getData().size();i++){
            if (mSearchEd.getText().toString().equals(mRecordBean.getData().get(i).getRecorde())){
                one=false;
            }
        }

        if (one){
            RecordItemBean mRecordItemBean = new RecordItemBean();
            mRecordItemBean.setRecorde(mSearchEd.getText().toString());
            mRecordBean.getData().add(mRecordItemBean);
            // The whole record is rewritten as JSON on each new term, and initView parses this
            // same string back into a RecordBean.
            Util.saveDataInto(SearchActivity.this,"JSON",new Gson().toJson(mRecordBean));
        }
        //检测点击搜索商家还是搜索商品
        if ("商品".equals(search_title)){
            Intent intent = new Intent(this,SearchProductResultActivity.class);
            // Both result screens read the query from the "edtresult" extra.
            intent.putExtra("edtresult",mSearchEd.getText().toString());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,SearchShopResultActivity.class);
            intent.putExtra("edtresult",mSearchEd.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Posts ch=1 to the host address plus the getsearchkeys path. Each returned keyword becomes a
     * RecordItemBean, so the same SearchAdapter used for history can show hot keywords. A failed
     * request does nothing, and the hot grid keeps whatever it had.
     */
    private void GetProdetails() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("ch", String.valueOf(1));
        String url = (getResources().getString(R.string.service_host_address));
        url = url.concat(getString(R.string.getsearchkeys));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            Gson gson = new Gson();
                            SearchBean json = gson.fromJson(arg0.result.toString(), SearchBean.class);
                            List<SearchBean.DataBean> data = json.getData();
                            // This local record is separate from the history field, so hot
                            // keywords are never written into saved history.
                            RecordBean mRecordBean=new RecordBean();
                            for (int i=0;i<data.size();i++){
                                RecordItemBean item = new RecordItemBean();
                                item.setRecorde(data.get(i).getKeywords());
                                mRecordBean.getData().add(item);
                            }
                            SearchAdapter hotsearchadapter=new SearchAdapter(SearchActivity.this,mRecordBean);
                            mSearchHot.setAdapter(hotsearchadapter);
                            mSearchHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    TextView tv = (TextView) view.findViewById(R.id.search_tv);
                                    mSearchEd.setText(tv.getText().toString());
                                    search_go();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
