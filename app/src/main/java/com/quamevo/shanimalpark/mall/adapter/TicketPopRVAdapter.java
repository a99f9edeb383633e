/*
 * Shows category names in the grid of the ticket category popup and reports which one was tapped.
 * The titles and the listener are both fixed at construction. The index passed back is the
 * position in the titles list, and the caller maps it to its own category data.
 */
package com.quamevo.shanimalpark.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.inter.OnItemClickListener;

import java.util.List;

/**
 * 门票分类弹窗的网格：点分类名（tv_name）回调 OnClick(0, 分类下标, view)
 */
public class TicketPopRVAdapter extends RecyclerView.Adapter<TicketPopRVAdapter.ViewHolder> {

    private List<String> titles;
    private OnItemClickListener onItemClickListener;

    public TicketPopRVAdapter(List<String> titles, OnItemClickListener onItemClickListener) {
        this.titles = titles;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the name text is clickable, not the rest of the cell.
        holder.tvName.setText(titles.get(position));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after items move. NO_POSITION means the row is no longer
                // tied to any data.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnClick(0, pos, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
        }
    }
}
