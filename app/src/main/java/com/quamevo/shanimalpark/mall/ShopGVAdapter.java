/*
 * Shows a list of mall items as rows with an image, a name and a price, and opens the product
 * detail screen when a row is tapped. The caller's list is stored as given, read by index when
 * binding and by size for the item count, so any change to it must be followed by a notify call on
 * this adapter. Picasso loads the images asynchronously into a rounded image view.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

/**
 * 商城首页“热门专题”横向列表，点一项打开商品详情
 */
public class ShopGVAdapter extends RecyclerView.Adapter<ShopGVAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list reference itself, not a copy; each bind reads the entry at its position.
     */
    private List<MallMarkBean.DataBean> list;

    public ShopGVAdapter(Context context, List<MallMarkBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MallMarkBean.DataBean bean = list.get(position);
        try {
            // Picasso shows the error drawable when the load fails. The catch handles exceptions
            // thrown while the request is being built: it cancels any pending load so a late
            // result cannot overwrite the error image on this recycled view.
            Picasso.with(mContext).load(bean.getImg()).error(R.drawable.imageerror).into(holder.shop_item_img);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(holder.shop_item_img);
            holder.shop_item_img.setImageResource(R.drawable.imageerror);
        }
        holder.shop_item_title.setText(bean.getName());
        // 现价为 0 时显示原价
        holder.shop_item_price.setText(MyApplication.mDecimalFormat.format(bean.getPrice() == 0 ? bean.getOldPrice() : bean.getPrice()));
        holder.shop_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured at each bind, so a recycled row gets a new listener for its new
                // item. The spu id is turned into a string by concatenation before the detail
                // lookup starts.
                StartProductDetail.GetProdetails(bean.getSpuid() + "", mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner class that finds the four row views once per inflated row, so later binds
     * can skip findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout shop_item_ll;
        RoundRectImageView shop_item_img;
        TextView shop_item_title;
        TextView shop_item_price;

        ViewHolder(View view) {
            super(view);
            shop_item_ll = view.findViewById(R.id.shop_item_ll);
            shop_item_img = view.findViewById(R.id.shop_item_img);
            shop_item_title = view.findViewById(R.id.shop_item_title);
            shop_item_price = view.findViewById(R.id.shop_item_price);
        }
    }
}
