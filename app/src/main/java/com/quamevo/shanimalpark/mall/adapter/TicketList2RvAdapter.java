/*
 * Lists a shop's products with name and price and reports taps to an optional OnItemClickListener.
 * The list is typed with a wildcard so callers can pass a list of any DataBean subtype, and the
 * adapter only reads from it. The whole row and its purchase-notes text share one click listener,
 * so the receiver tells them apart by the view it receives.
 */
package com.quamevo.shanimalpark.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopListBean;
import com.quamevo.shanimalpark.inter.OnItemClickListener;

import java.util.List;

/**
 * 店铺商品列表（店铺详情页）。点整行（ll_root）或购票须知（tv_purchase_notes）都回调
 * OnItemClickListener.OnClick(0, position, 被点的 view)
 */
public class TicketList2RvAdapter extends RecyclerView.Adapter<TicketList2RvAdapter.ViewHolder> {

    /**
     * The wildcard makes this reference read-only: nothing can be added through it.
     */
    private List<? extends ShopListBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public TicketList2RvAdapter(List<? extends ShopListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Can be set after construction. Until it is set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_list_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopListBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // The app price is appended after the yuan sign in its string form. For example, 12.5
        // shows as "¥12.5".
        holder.tvPrice.setText("¥" + bean.getAppprice());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用 holder 当前的位置，行被复用后也对得上
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The first argument is always 0 in this adapter.
                    onItemClickListener.OnClick(0, pos, v);
                }
            }
        };
        holder.llRoot.setOnClickListener(click);
        holder.tvPurchaseNotes.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvName;
        TextView tvPrice;
        TextView tvPurchaseNotes;

        ViewHolder(View v) {
            super(v);
            llRoot = v.findViewById(R.id.ll_root);
            tvName = v.findViewById(R.id.tv_name);
            tvPrice = v.findViewById(R.id.tv_price);
            tvPurchaseNotes = v.findViewById(R.id.tv_purchase_notes);
        }
    }
}
