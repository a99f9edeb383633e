/*
 * Lists ticket-center shops, each with a name and an image loaded through Glide, and forwards each
 * tap with the shop's type, its position and the tapped view. The caller's list is read both at
 * bind time and at click time, so the reported type matches the item at the holder's current
 * position.
 */
package com.quamevo.shanimalpark.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TicketBean;
import com.quamevo.shanimalpark.inter.OnItemClickListener;

import java.util.List;

/**
 * 票务中心的店铺列表：点一行回调 OnClick(shoptype, position, view)
 */
public class TicketRVAdapter extends RecyclerView.Adapter<TicketRVAdapter.ViewHolder> {

    private List<TicketBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public TicketRVAdapter(List<TicketBean.DataBean> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TicketBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Glide is bound to the row's context. It shows the loading drawable until the image
        // arrives and the error drawable if the load fails, and the disk cache strategy comes from
        // the shared application setting.
        Glide.with(holder.itemView.getContext()).load(bean.getImgurl()).diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(holder.ivImg);
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The shop type is looked up again by the current position instead of reusing
                    // the bean captured at bind time, so a row that has moved still reports the
                    // right shop.
                    onItemClickListener.OnClick(list.get(pos).getShoptype(), pos, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View v) {
            super(v);
            llRoot = v.findViewById(R.id.ll_root);
            ivImg = v.findViewById(R.id.iv_ticket_img);
            tvName = v.findViewById(R.id.tv_ticket_name);
        }
    }
}
