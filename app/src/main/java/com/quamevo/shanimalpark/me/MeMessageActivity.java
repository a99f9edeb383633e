/*
 * Lists the user's messages page by page through MeMessagePersenter. It exposes the current page
 * and page size through getPage() and getSize(), and each page of results arrives in
 * setListData(). Pull-down resets page to 1 and pull-up increments it, both before the same
 * getListData() call. setListData() then either replaces or appends to mList, and it steps page
 * back after a failed later page. mList backs MsgAdapter and both click handlers, so every change
 * to it is followed by notifyDataSetChanged().
 */
package com.quamevo.shanimalpark.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MsgBean;
import com.quamevo.shanimalpark.persenter.MeMessagePersenter;
import com.quamevo.shanimalpark.utils.CustomDialog;
import com.quamevo.shanimalpark.utils.RefreshUtils;
import com.quamevo.shanimalpark.view.MeMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：分页列表，下拉刷新第一页、上拉加载下一页；点击查看（订单提醒、会员动态进 OrderMessageActivity，
 * 其它进 MeMessageDatalisActivity），长按删除。
 */
public class MeMessageActivity extends BaseActivity<MeMessageView, MeMessagePersenter> implements MeMessageView {

    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private List<MsgBean.DataBean> mList = new ArrayList<>();
    private MsgAdapter adapter;
    /**
     * One-based number of the page to request next. It is changed before each getListData() call,
     * and setListData() checks it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Page size; also the load-more threshold, because a page shorter than this counts as the last
     * page.
     */
    private int size = 10;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_message;
    }

    @Override
    public MeMessagePersenter initPresenter() {
        return new MeMessagePersenter(this, this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("我的消息");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.msg_refreshLayout);
        listView = (ListView) findViewById(R.id.msg_lv);
        // Whenever mList is empty, the list shows msg_empty in place of rows.
        listView.setEmptyView(findViewById(R.id.msg_empty));
        adapter = new MsgAdapter();
        listView.setAdapter(adapter);
        RefreshUtils.initRefresh(this, refreshLayout, new int[]{R.color.textmore, R.color.colorAccent});
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so that setListData() clears the old list instead of
                // appending a second copy of page 1.
                page = 1;
                presenter.getListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. If the request fails, setListData() steps it
                // back so that the same page is requested next time.
                page++;
                presenter.getListData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgBean.DataBean msg = mList.get(position);
                Intent intent;
                // Types "2" and "3" go to the order-message screen, which also receives the type.
                // Every other type, null included, opens the plain detail screen.
                if ("2".equals(msg.getType()) || "3".equals(msg.getType())) {
                    intent = new Intent(MeMessageActivity.this, OrderMessageActivity.class);
                    intent.putExtra("msg_type", msg.getType());
                } else {
                    intent = new Intent(MeMessageActivity.this, MeMessageDatalisActivity.class);
                }
                // Set after the branch so that both target screens receive the title and the
                // content.
                intent.putExtra("msg_title", msg.getTitle());
                intent.putExtra("msg_content", msg.getContent());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                CustomDialog.Builder builder = new CustomDialog.Builder(MeMessageActivity.this);
                builder.setMessage("确定删除这条消息吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read before removal because remove() shifts the later items
                        // down. The row disappears at once, without waiting for the delete result.
                        presenter.get_deletemsg(mList.get(position).getId());
                        mList.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });
        // Initial load with page still 1, started without any pull gesture.
        presenter.getListData();
    }

    /**
     * 第一页替换列表，之后的页追加；没有更多数据时关闭上拉加载
     */
    @Override
    public void setListData(MsgBean msgs) {
        // Both indicators are stopped first, whichever gesture started the request, so neither
        // stays spinning after the early return below.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On a bad response page is stepped back; for example, a failure while loading page 3 sets
        // page to 2, so the next pull-up asks for page 3 again. A failed page 1 leaves both page
        // and list unchanged.
        if (msgs == null || msgs.getCode() != 0 || msgs.getData() == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(msgs.getData());
        // With size 10, a page of 10 items keeps pull-up enabled, while a page of 7 items, or an
        // empty page, turns it off.
        refreshLayout.setEnableLoadMore(msgs.getData().size() >= size);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void shotToask(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "我的消息Activity";
    }

    private class MsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift after a delete or refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when one is passed in. Both text views are rewritten each time, so a
            // recycled row never shows an old message.
            if (convertView == null) {
                convertView = LayoutInflater.from(MeMessageActivity.this).inflate(R.layout.item_me_message, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.msg_item_title)).setText(mList.get(position).getTitle());
            ((TextView) convertView.findViewById(R.id.msg_item_content)).setText(mList.get(position).getContent());
            return convertView;
        }
    }
}
