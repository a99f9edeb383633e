/*
 * Shows the detail lines of one order inside an outer row and lets the user delete single lines.
 * The constructor receives the outer order list and the row's position, and addList copies the
 * lines into a private list. A delete click posts the detail id with the stored token; on a
 * success code the line is removed, and if none are left the whole order is removed from the outer
 * list at that position, the Acction callback is told, and an action.updateCount broadcast goes
 * out. Tapping a line opens the order details screen.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bdutil.OrderStatus;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderShList_A_Adapter extends BaseAdapter {
    public int status;
    Context context;
    private LayoutInflater inflater;
    private List<OrderListBean.DataBean.OrderlistBean> lists;
    private List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> list;
    /**
     * Index of this order in the outer list, used to remove the order when its last line is
     * deleted.
     */
    private int pposition;

    public OrderShList_A_Adapter(Context context, List<OrderListBean.DataBean.OrderlistBean> lists, int position) {
        this.context = context;
        this.list = new ArrayList<>();
        this.lists = lists;
        pposition = position;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Appends rather than replaces, so a second call keeps the lines already held.
     */
    public void addList(List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> lists) {
        list.addAll(lists);
    }

    private Acction acction;

    public void setAcction(Acction acction) {
        this.acction = acction;
    }

    @Override
    public int getCount() {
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.orderlistitem_sh_a, null);
            viewHodler = new ViewHodler();

            viewHodler.txt_price = convertView.findViewById(R.id.txt_price);
            viewHodler.txt_utime = convertView.findViewById(R.id.txt_utime);
            viewHodler.txt_status = convertView.findViewById(R.id.txt_status);
            viewHodler.txt_name = convertView.findViewById(R.id.txt_name);
            viewHodler.txt_count = convertView.findViewById(R.id.txt_count);
            viewHodler.img_small = (RoundRectImageView) convertView.findViewById(R.id.img_small);
            viewHodler.txt_delete = convertView.findViewById(R.id.txt_delete);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Items come from the private copy filled by addList, not from the outer list.
        final OrderListBean.DataBean.OrderlistBean.LsitdetaisBean order = list.get(position);

        Glide.with(context).load(order.getProductimg()).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(viewHodler.img_small);

        viewHodler.txt_name.setText(order.getProductname());
        // The shown price is the unit price times the count: 12.5 x 3 gives 37.5, which the
        // app-wide decimal format then renders.
        double price = order.getPrice() * order.getCount();
        viewHodler.txt_price.setText(MyApplication.mDecimalFormat.format(price));
        viewHodler.txt_count.setText("x" + order.getCount());
        viewHodler.txt_utime.setText(order.getUsetimetr() + "使用");
        // OrderStatus turns the numeric status into display text.
        viewHodler.txt_status.setText(OrderStatus.ctoString(order.getStatus()));


        // Listeners are set again on every getView so a recycled row acts on the line it now
        // shows.
        viewHodler.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delorder(order.getId(), position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // Details are opened by the parent order id, not by the line id.
                intent.putExtra("orderid", order.getOrderid() + "");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 删除订单明细
     *
     * @param detailid
     */
    private void delorder(final int detailid, final int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("detailid", detailid + "");
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        String url = context.getResources().getString(R.string.service_host_address).concat(context.getString(R.string.delorderdetail));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    // The server's description is shown whatever the code, so refusals reach the
                    // user too.
                    Toast.makeText(context, result.getDesc(), Toast.LENGTH_SHORT).show();
                    if ("0".equals(result.getCode())) {
                        // Removes only the first line whose id matches.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == detailid) {
                                list.remove(i);
                                break;
                            }
                        }
                        // Once the order has no lines, it is dropped from the shared outer list
                        // and the outer adapter is asked to redraw through the callback.
                        if (list.size() == 0) {
                            lists.remove(pposition);
                            acction.callback(pposition);
                        }
                        notifyDataSetChanged();

                        Intent intent = new Intent();
                        // The broadcast carries no extras; only its action is set.
                        intent.setAction("action.updateCount");
                        context.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures only show the message; the list is left as it was.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    class ViewHodler {
        ImageView img_small;
        TextView txt_name;
        TextView txt_price;
        TextView txt_count;
        TextView txt_delete;
        TextView txt_utime;
        TextView txt_status;
    }

}
