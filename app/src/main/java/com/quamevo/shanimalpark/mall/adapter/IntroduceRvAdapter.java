/*
 * Shows purchase-note entries as title and content rows. The adapter keeps the caller's list
 * reference, so callers change that same list and then notify, rather than passing in a new one. A
 * null list shows no rows.
 */
package com.quamevo.shanimalpark.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.SpulabelBean;

import java.util.List;

/**
 * 购票须知列表：每行一个标题和内容。持有调用方的 list，调用方改完 list 后 notifyDataSetChanged
 */
public class IntroduceRvAdapter extends RecyclerView.Adapter<IntroduceRvAdapter.ViewHolder> {

    private List<SpulabelBean.DataBean> list;

    public IntroduceRvAdapter(List<SpulabelBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name goes into the title view and the content into the body view. No click handler
        // is attached, so the rows are display only.
        SpulabelBean.DataBean bean = list.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so it keeps no reference to the adapter instance.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_introduce_title);
            tvContent = v.findViewById(R.id.tv_introduce_content);
        }
    }
}
