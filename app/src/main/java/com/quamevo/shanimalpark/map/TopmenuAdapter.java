/*
 * Shows category labels as menu rows and reports taps on them. It keeps the caller's list rather
 * than a copy, so the caller's changes show after a notify. Each row records its position as a tag
 * on bind. The adapter is set as every row's click listener and reads that tag back to tell the
 * optional listener which row was tapped.
 */
package com.quamevo.shanimalpark.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class TopmenuAdapter extends RecyclerView.Adapter<TopmenuAdapter.ViewHolder> implements
        View.OnClickListener {
    private List<String> mItems;
    Context con;
    public TopmenuAdapter(Context context, List<String> items) {
        this.mItems = items;
        con = context;
    }
    /**
     * Returns the adapter so calls can be chained; passing null stops click reports.
     */
    public TopmenuAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewTool.inflateFragmentPixels(con,
                R.layout.item_topmenu, parent, 750, 1290);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = mItems.get(position);
        holder.item_tv_title.setText(item);
        // The tag is rewritten on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_title)
        TextView item_tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
