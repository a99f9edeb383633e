/*
 * Lists after-sales orders: each row shows an order's code and application time and nests that
 * order's detail lines through an OrderShList_A_Adapter built fresh on every getView call. This
 * adapter registers itself as the inner adapter's Acction, so when a delete empties an order and
 * removes it from the shared list, callback redraws the outer list. setList swaps in a new list
 * and redraws.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.NoScrollListView;

import java.util.List;

public class OrderShAdapter extends BaseAdapter implements Acction {
    Context context;
    private LayoutInflater inflater;
    private List<OrderListBean.DataBean.OrderlistBean> list;

    public void setList(List<OrderListBean.DataBean.OrderlistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public OrderShAdapter(Context context, List<OrderListBean.DataBean.OrderlistBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list reads as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;

        // A row is inflated only when no recycled view is offered; the holder stored as the tag
        // spares repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_sh_item, null);
            viewHodler = new ViewHodler();

            viewHodler.tv_code = convertView.findViewById(R.id.tv_code);
            viewHodler.tv_stime = convertView.findViewById(R.id.tv_stime);
            viewHodler.tv_look = convertView.findViewById(R.id.tv_look);
            viewHodler.order_list = convertView.findViewById(R.id.order_list);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        try {
            final OrderListBean.DataBean.OrderlistBean order = list.get(position);


            viewHodler.tv_code.setText("订单号:" + order.getGroupcode());
            viewHodler.tv_stime.setText("申请时间:" + order.getApplydate());


            //订单条目综合部分
            OrderShList_A_Adapter lista = new OrderShList_A_Adapter(context, list, position);
            // The inner adapter gets the whole order list and this row's position, so it can
            // remove this order from the same list when its last detail line is deleted.
            lista.addList(order.getLsitdetais());
            lista.setAcction(this);
            viewHodler.order_list.setAdapter(lista);

            viewHodler.tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundServiceInfoActivity.class);
                    // The after-sales screen is opened with the id of the order's first detail
                    // line, passed as a string.
                    intent.putExtra("orderid", order.getLsitdetais().get(0).getId() + "");
                    context.startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public <T> void callback(T data) {
        // The data argument is ignored; the inner adapter has already changed the list, so only a
        // redraw is needed.
        notifyDataSetChanged();
    }

    class ViewHodler {
        TextView tv_code;
        TextView tv_stime;
        TextView tv_look;
        NoScrollListView order_list;
    }

}
