/*
 * Adapter for product comment rows, each showing name, time and text. It keeps the caller's list
 * by reference, so a caller that adds items must then call notifyDataSetChanged. A null list shows
 * no rows.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CommentBean;

import java.util.List;

/**
 * 商品评论列表（商品详情页前 3 条、全部评价页）。持有调用方的 list
 */
public class PdListviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentBean.DataBean> mList;

    public PdListviewAdapter(Context context, List<CommentBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their three TextViews cached in a ViewHolder tag. Recycled
        // rows skip findViewById and are just rebound to the bean at this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pd_comment_item, parent, false);
            holder = new ViewHolder();
            holder.comment_name = convertView.findViewById(R.id.comment_name);
            holder.comment_time = convertView.findViewById(R.id.comment_time);
            holder.comment_content = convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentBean.DataBean bean = mList.get(position);
        holder.comment_name.setText(bean.getName());
        holder.comment_time.setText(bean.getCreatetime());
        holder.comment_content.setText(bean.getContent());
        return convertView;
    }

    /**
     * Caches the three text views of one inflated row.
     */
    class ViewHolder {
        TextView comment_name;
        TextView comment_time;
        TextView comment_content;
    }
}
