/*
 * RecyclerView adapter that shows goods from a MallMarkBean list, each with an image, a name, a
 * short title and a price. The price is formatted by MyApplication.mDecimalFormat, and the old
 * price is used when the current price is 0. Tapping a row opens the product detail through
 * StartProductDetail using the item's spuid. Each holder gets its views from ButterKnife in its
 * constructor.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class GoodsRecycleViewAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference, and getItemCount reads its current size.
     */
    private List<MallMarkBean.DataBean> list;
    private Context mContext;


    public GoodsRecycleViewAdapter(Context context, List<MallMarkBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attach set to false, so the item gets the parent's layout params
        // while RecyclerView attaches the item itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        try {
            // A failed load shows imageerror. If the call throws, the pending load is cancelled
            // and the same error image is set directly.
            Picasso.with(mContext).load(list.get(position).getImg()).error(R.drawable.imageerror).into(viewHolder.iv_figure);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(viewHolder.iv_figure);
            viewHolder.iv_figure.setImageResource(R.drawable.imageerror);
        }

        // A price of 0 falls back to the old price. For example, price 0 with old price 59 shows
        // 59 in mDecimalFormat, while price 45 shows 45.
        if (list.get(position).getPrice() == 0) {
            viewHolder.tv_goods_price.setText(MyApplication.mDecimalFormat.format(list.get(position).getOldPrice()));
        } else {
            viewHolder.tv_goods_price.setText(MyApplication.mDecimalFormat.format(list.get(position).getPrice()));

        }


        viewHolder.tv_goods_name.setText(list.get(position).getName());
        viewHolder.tv_goods_titleshort.setText(list.get(position).getTitleshort());
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item.
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from opening the product detail is logged, and the click
                    // then does nothing.
                    StartProductDetail.GetProdetails(list.get(position).getSpuid() + "", mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so that MyViewHolder_ViewBinding can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView iv_figure;
        TextView tv_goods_name;
        TextView tv_goods_price;
        LinearLayout ll_root;
        ImageView mall_img_buynow;
        TextView tv_goods_titleshort;

        public MyViewHolder(View view) {
            super(view);
            // Fills the fields above from this item view through the binding class.
            ButterKnife.bind(this, view);
        }
    }
}
