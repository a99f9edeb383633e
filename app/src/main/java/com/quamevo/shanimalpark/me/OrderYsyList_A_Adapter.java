/*
 * Binds the detail lines of one order, copied from its bean by addList, as rows showing name,
 * price, count, use time and an image loaded through Glide. Each row offers comment, upload-card
 * and delete actions, and tapping the row opens the order's details. A delete is sent to the
 * server by detail id, and only on success is the line removed locally. If that leaves no lines,
 * the whole order is removed from the shared outer list and the Acction callback redraws the outer
 * list before a count-update broadcast is sent. addList must run before the rows are drawn, and
 * setAcction before the last line can be deleted.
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
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Nested adapter for the detail lines of one order. lists is the outer order list, and pposition
 * is this order's index in it.
 */
public class OrderYsyList_A_Adapter extends BaseAdapter {

   Context context;
    private LayoutInflater inflater;
    private List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> list;
    private List<OrderListBean.DataBean.OrderlistBean> lists;
    public int status;
    /**
     * The parent order, set by addList and used only to supply the shopid for the comment screen.
     */
    private OrderListBean.DataBean.OrderlistBean orderlistBean;
    private Acction acction;
    /**
     * Fixed when the adapter is built. The outer adapter builds a new nested adapter on each bind,
     * so this matches the row's position as last bound.
     */
    private int pposition;

    /**
     * list1 is kept by reference, so removing an order here changes the same list the outer
     * adapter draws.
     */
    public OrderYsyList_A_Adapter(Context context, List<OrderListBean.DataBean.OrderlistBean> list1, int position) {
        this.context = context;
        // The details are copied into this list, so deleting here does not change the bean's own
        // detail list.
        this.list = new ArrayList<>();
        this.lists = list1;
        pposition=position;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The outer adapter passes itself here, so a callback redraws the outer list.
     */
    public void setAcction(Acction acction) {
        this.acction=acction;
    }

    /**
     * getLsitdetais() must not be null. Calling this again for the same order adds its details
     * twice.
     */
    public void addList(OrderListBean.DataBean.OrderlistBean orderlistBeans) {
        // Only the details are copied; the parent bean itself is kept by reference.
        orderlistBean=orderlistBeans;
        list.addAll(orderlistBeans.getLsitdetais());
    }

    @Override
    public int getCount() {
        // Zero until addList has run, so the nested list shows no rows before then.
        return list.size();
    }

    @Override
    public Object getItem(final int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler myView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.orderlistitem_ysy_a, null);
            // A holder is made only for a newly inflated view; recycled views get theirs back from
            // the tag.
            myView = new ViewHodler();
            myView.txt_price = convertView.findViewById(R.id.txt_price);
            myView.txt_utime = convertView.findViewById(R.id.txt_utime);
            myView.txt_status = convertView.findViewById(R.id.txt_status);
            myView.txt_name = convertView.findViewById(R.id.txt_name);
            myView.txt_count = convertView.findViewById(R.id.txt_count);
            myView.img_small = (RoundRectImageView) convertView.findViewById(R.id.img_small);
            myView.tv_comment = convertView.findViewById(R.id.tv_comment);
            myView.tv_delete = convertView.findViewById(R.id.tv_delete);
            myView.tv_upload_card = convertView.findViewById(R.id.tv_upload_card);
            convertView.setTag(myView);
        } else {
            myView = (ViewHodler) convertView.getTag();
        }
        // This read is outside the try, so an index past the end of list throws out of getView
        // uncaught.
        final OrderListBean.DataBean.OrderlistBean.LsitdetaisBean order = list.get(position);
        try {
            myView.txt_name.setText(order.getProductname());
            // The shown price is unit price × count, for example 12.5 × 3 = 37.5, formatted with
            // mDecimalFormat.
            double price = order.getPrice()*(double) order.getCount();
            myView.txt_price.setText(MyApplication.mDecimalFormat.format(price));
            // The count is shown with a leading "x", for example "x3".
            myView.txt_count.setText("x" + order.getCount());
            myView.txt_utime.setText(order.getUsetimetr() + "使用");
            // Commenting is enabled only while iscomment is 0.
            if (order.getIscomment() == 0) {
                myView.tv_comment.setText("评价");
                myView.tv_comment.setEnabled(true);
            } else {
                myView.tv_comment.setText("已评价");
                myView.tv_comment.setEnabled(false);
            }
            // Values other than 1 and 2 leave the visibility the reused view already had.
            if (order.getConfigStatus() == 1) {
                myView.tv_upload_card.setVisibility(View.VISIBLE);
            } else if (order.getConfigStatus() == 2) {
                myView.tv_upload_card.setVisibility(View.GONE);
            }
            // The listener is set on every bind, even when the button is hidden, because the view
            // may be recycled for a line that shows it.
            myView.tv_upload_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopid", "418");
                    intent.putExtra("orderid", String.valueOf(order.getOrderid()));
                    intent.putExtra("skuid", String.valueOf(order.getSkuid()));
                    intent.putExtra("yearCardUp", true);
                    // The extra is passed with whatever type getConfigCount returns, unlike
                    // orderid and skuid, which are sent as strings.
                    intent.putExtra("count", order.getConfigCount());
                    context.startActivity(intent);

                }
            });
            // For lines already commented the view is disabled, so taps do not reach this
            // listener.
            myView.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("img", "" + order.getProductimg());
                    intent.putExtra("name", order.getProductname());
                    intent.putExtra("price", "" + order.getPrice());
                    intent.putExtra("orderid", "" + order.getId());
                    // shopid comes from the parent order, not from the detail line.
                    intent.putExtra("shopid", "" + orderlistBean.getShopid());
                    intent.putExtra("spuid", "" + order.getSpuid());
                    context.startActivity(intent);
                }
            });
            myView.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound.
                    delorder(order.getId(),position);
                }
            });
            // The placeholder shows while loading, and the error drawable replaces it if the load
            // fails.
            Glide.with(context).load(order.getProductimg())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror).into(myView.img_small);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the row still opens order details if binding threw.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderid", "" + order.getOrderid());
                context.startActivity(intent);
            }
        });
        return convertView;

    }

    /**
     * 删除订单
     */
    private void delorder(final int id, final int position) {
        RequestParams params = new RequestParams();
        // The server is told which detail line to delete, not the whole order.
        params.addBodyParameter("detailid", id +"");
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        String addres = context.getResources().getString(R.string.service_host_address) +
                context.getString(R.string.delorderdetail);
        NetUtils.getNetUtils().send(addres, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    Toast.makeText(context, result.getDesc(), Toast.LENGTH_SHORT).show();
                    // Success is the string code "0". The toast with the server's description
                    // shows whatever the code is.
                    if ("0".equals(result.getCode())) {
                        // The line is found by id rather than by row index. If no line matches,
                        // nothing is removed but the list is still redrawn.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == id) {
                                list.remove(i);
                                break;
                            }
                        }
                        OrderYsyList_A_Adapter.this.notifyDataSetChanged();
                        // For example, an order with two lines keeps its outer row after the first
                        // delete and loses it after the second.
                        if(list.size() == 0){
                            // Removing at pposition shifts every later order down by one; the
                            // outer redraw then rebuilds their nested adapters with the new
                            // positions.
                            lists.remove(pposition);
                            // acction must be set. Otherwise the NullPointerException is caught
                            // here and the broadcast below is not sent.
                            acction.callback(pposition);
                        }

                        Intent intent = new Intent();
                        // This count update is broadcast only after a successful delete.
                        intent.setAction("action.updateCount");
                        // Any receiver registered for "action.updateCount" is sent this broadcast;
                        // it carries no extras.
                        context.sendBroadcast(intent);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the message is shown, and both lists stay as they were.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Caches the row's views so getView avoids repeated lookups on recycled rows.
     */
    class ViewHodler {

        TextView txt_price;
        TextView txt_utime;
        TextView txt_status;
        TextView txt_name;
        TextView txt_count;
        ImageView img_small;
        TextView tv_comment;
        TextView tv_delete;
        TextView tv_upload_card;

    }

}
