/*
 * RecyclerView adapter for hot-sale mall products. Each row shows the product image through
 * Picasso, a price and a name. A tap passes the item's spuid to StartProductDetail.GetProdetails.
 * updateList replaces the list and calls notifyDataSetChanged, so the view redraws at once.
 */
package com.quamevo.shanimalpark.home;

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

public class HotSaleRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Must not be null: getItemCount calls size() on it directly.
     */
    private List<MallMarkBean.DataBean> list;

    public HotSaleRvAdapter(Context aContext, List<MallMarkBean.DataBean> bean) {
        this.mContext = aContext;
        this.list = bean;
    }

    public void updateList(List<MallMarkBean.DataBean> bean) {
        this.list = bean;
        this.notifyDataSetChanged();
    }


    /**
     * Finds the four row views by id once for each inflated row, so binding does not search the
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //  产品图片
        RoundRectImageView mall_hotimg;
        //   小标题
        TextView mall_hottitle;
        //   价格
        TextView mall_hotprice;
        //  背景
        LinearLayout mall_ll;
        public ViewHolder(View v) {
            super(v);
            //  产品图片
            mall_hotimg = (RoundRectImageView) v.findViewById(R.id.mall_hotimg);
            //   小标题
            mall_hottitle = (TextView) v.findViewById(R.id.mall_hottitle);
            //   价格
            mall_hotprice = (TextView) v.findViewById(R.id.mall_hotprice);
            //   背景
            mall_ll = (LinearLayout) v.findViewById(R.id.mall_ll);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to attach the row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.mall_rel2, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
            //设置图片
        try {
            Picasso.with(mContext)
                    .load(list.get(position).getImg())
                    .error(R.drawable.imageerror)
                    .into(vh.mall_hotimg);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancels any earlier request still tied to this recycled view, so it cannot later
            // overwrite the error image.
            Picasso.with(mContext).cancelRequest(vh.mall_hotimg);
            vh.mall_hotimg.setImageResource(R.drawable.imageerror);
        }
            // A price of 0 falls back to the old price. For example, price 0 with old price 12.5
            // shows 12.5 formatted by MyApplication.mDecimalFormat, while any non-zero price is
            // shown as it is.
            if (list.get(position).getPrice() == 0){
                vh.mall_hotprice.setText(String.valueOf(MyApplication.mDecimalFormat.format(list.get(position).getOldPrice())));
            }else{
                vh.mall_hotprice.setText(String.valueOf(MyApplication.mDecimalFormat.format(list.get(position).getPrice())));
            }
           //设置标题
            vh.mall_hottitle.setText(list.get(position).getName());
            //设置点击事件
        vh.mall_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured when the row was bound; concatenating an
                // empty string turns the spuid into a string.
                String goodid=list.get(position).getSpuid()+"";
                StartProductDetail.GetProdetails(goodid, mContext);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
