/*
 * Fills the nested item list inside each unpaid-order row. OrderDfkAdapter makes one instance per
 * row, feeds it every shop entry's detail rows through addList, and then sets it on the row's list
 * view. Each item shows its product image, name, line total, count and use date.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单代付款列表中的内嵌条目列表
 */
public class OrderDfkList_A_Adapter extends BaseAdapter {

    private List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> list;
    private LayoutInflater inflater;
    Context context;

    public OrderDfkList_A_Adapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without notifying, so rows added after the adapter is set on a list view appear only
     * on the next redraw.
     */
    public void addList(List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> list) {
        this.list.addAll(list);
    }

    class ViewHodler {
        TextView txt_status;
        TextView txt_utime;
        TextView txt_name;
        TextView txt_price;
        TextView txt_count;
        ImageView img_small;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.orderlistitem_dfk_a, null);
            holder = new ViewHodler();
            holder.txt_price = convertView.findViewById(R.id.txt_price);
            holder.txt_utime = convertView.findViewById(R.id.txt_utime);
            holder.txt_status = convertView.findViewById(R.id.txt_status);
            holder.txt_name = convertView.findViewById(R.id.txt_name);
            holder.txt_count = convertView.findViewById(R.id.txt_count);
            holder.img_small = convertView.findViewById(R.id.img_small);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        OrderListBean.DataBean.OrderlistBean.LsitdetaisBean bean = list.get(position);
        // Glide shows imageloading while the image loads and imageerror if the load fails, using
        // the app's shared disk-cache strategy.
        Glide.with(context)
                .load(bean.getProductimg())
                .diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading)
                .error(R.drawable.imageerror)
                .into(holder.img_small);
        holder.txt_name.setText(bean.getProductname());
        // The line total is unit price times count, then formatted with the app's shared
        // DecimalFormat; for example, price 12.5 and count 3 give 37.5.
        double v = bean.getPrice() * bean.getCount();
        holder.txt_price.setText(MyApplication.mDecimalFormat.format(v));
        holder.txt_count.setText("x" + bean.getCount());
        // The suffix 使用 means "use", so the text reads as the date of use.
        holder.txt_utime.setText(bean.getUsetimetr() + "使用");
        return convertView;
    }
}
