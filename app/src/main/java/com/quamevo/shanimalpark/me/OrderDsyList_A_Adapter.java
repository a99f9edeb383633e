/*
 * Shows one order group's line items (the group picked by position in the outer list) as rows with
 * an image, name, total price, quantity and use time, and lets the user ask for a refund on each
 * row. Tapping a row opens OrderDetailsActivity for its order id. Tapping the status text opens a
 * reason dialog, and confirming it sends the refund request through cancleorder. On success the
 * row is dropped from the adapter's list. When the group empties, it is dropped from the outer
 * list and reported through acction. An "action.updateCount" broadcast then asks the order list
 * screen to reload its badge counts.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.bean.ResultItem;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class OrderDsyList_A_Adapter extends BaseAdapter {
    /**
     * Line items shown by this adapter, taken from the selected group at construction; cancleorder
     * removes entries from it by row index.
     */
    private List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> list;
    private LayoutInflater inflater;
    /**
     * Outer list of groups; cancleorder removes the entry at pposition once this adapter's rows
     * run out.
     */
    private List<OrderListBean.DataBean.OrderlistBean> lists;
    Context context;
    /**
     * Group code of the selected group, used as the key for the stored value that is sent as
     * "groupcode".
     */
    String groupCode;
    public int status;
    private Acction acction;
    /**
     * Index of this adapter's group inside lists; it must match the group's current slot, since it
     * is used both to remove the group and as the callback argument.
     */
    private int pposition;

    /**
     * Lets the owner correct the group index after groups before this one have been removed.
     */
    public void setPposition(int pposition) {
        this.pposition = pposition;
    }

    /**
     * Must be set before the last row of a group can be refunded. Otherwise the callback throws,
     * the catch in onSuccess swallows it, and the refresh, dismiss and broadcast after it are
     * skipped.
     */
    public void setAcction(Acction acction) {
        this.acction = acction;
    }

    /**
     * lists must hold an entry at position, otherwise get throws; groupCode and list are both read
     * from that entry.
     */
    public OrderDsyList_A_Adapter(Context context, List<OrderListBean.DataBean.OrderlistBean> lists, int position) {
        this.context = context;
        this.lists = lists;
        this.groupCode = lists.get(position).getGroupcode();
        this.list = lists.get(position).getLsitdetais();
        this.inflater = LayoutInflater.from(context);
        this.pposition = position;
    }

    /**
     * Appends one item at a time to the held item list; it does not call notifyDataSetChanged, so
     * the caller must do that for the new rows to appear.
     */
    public void addList(List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> l) {
        for (int i = 0; i < l.size(); i++) {
            list.add(l.get(i));
        }
    }

    @Override
    public int getCount() {
        // A group with a null detail list shows zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            /***导入布局*/
            convertView = inflater.inflate(R.layout.orderlistitem_dsy_a, null);
            /***减少findView的次数*/
            viewHodler = new ViewHodler();
            /***初始化控件*/
            viewHodler.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            viewHodler.txt_utime = (TextView) convertView.findViewById(R.id.txt_utime);
            viewHodler.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
            viewHodler.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHodler.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            viewHodler.img_small = (RoundRectImageView) convertView.findViewById(R.id.img_small);
            /***绑定viewHolder对象*/
            convertView.setTag(viewHodler);
        } else {
            /***取出viewHolder对象*/
            viewHodler = (ViewHodler) convertView.getTag();
        }
        final OrderListBean.DataBean.OrderlistBean.LsitdetaisBean order = list.get(position);
        Glide.with(context)
                .load(order.getProductimg())
                .diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading)
                .error(R.drawable.imageerror)
                .into(viewHodler.img_small);
        try {
            viewHodler.txt_name.setText(order.getProductname());
            // Row price is unit price times quantity, e.g. price 12.5 and count 3 give 37.5,
            // formatted by the shared MyApplication.mDecimalFormat.
            double totalprc = order.getPrice() * order.getCount();
            viewHodler.txt_price.setText(MyApplication.mDecimalFormat.format(totalprc));
            viewHodler.txt_count.setText("x" + order.getCount());
            viewHodler.txt_utime.setText(order.getUsetimetr() + "使用");
            // Listeners are set on every bind and replace those of a recycled row, so they always
            // act on the order shown now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderid", order.getOrderid() + "");
                    context.startActivity(intent);
                }
            });
            // Status 20 marks a refund already requested, so the button reads as applied and is
            // disabled. Any other status re-enables it, which a recycled view needs.
            if (order.getStatus() == 20) {
                viewHodler.txt_status.setText("已申请退款");
                viewHodler.txt_status.setEnabled(false);
            } else {
                viewHodler.txt_status.setText("申请退款");
                viewHodler.txt_status.setEnabled(true);
            }
            viewHodler.txt_status.setOnClickListener(view -> {
                /***自定义 对话框*/
                final CustomBaseDialog.Builder builder = new CustomBaseDialog.Builder(context);
                builder.setTitle("请输入取消原因");
                builder.setHint("请输入取消原因！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String content = builder.getContent();
                        // A null or whitespace-only reason only shows a toast; no request is sent.
                        if (content == null || content.trim().equals("")) {
                            Toast.makeText(context, "请输入取消原因！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The value stored under the group code is what goes out as "groupcode";
                        // when nothing is stored, "200" is sent.
                        statusCode = Util.getDataOut(context, groupCode);
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = "200";
                        }
                        cancleorder(dialogInterface, content, order.getId(), position, statusCode);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Shared by every row and overwritten on each confirm; starts as "200".
     */
    String statusCode = "200";

    /**
     * gName is sent as the "groupcode" parameter and id as "orderdetailid"; the login token is the
     * value stored under "logt".
     */
    final void cancleorder(final DialogInterface dialogInterface, String content, int id, final int position, String gName) {
        String path = context.getResources().getString(R.string.service_host_address).concat(context.getString(R.string.applyafter));
        RequestParams params = new RequestParams();
        params.addBodyParameter("reason", content);
        params.addBodyParameter("groupcode", gName);
        params.addBodyParameter("orderdetailid", id + "");
        params.addBodyParameter("ch", String.valueOf(1));

        params.addBodyParameter("token", Util.getDataOut(context, "logt"));

        NetUtils.getNetUtils().send(path, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // The result code is read from the H5 JSON payload, while the toast text comes
                    // from the bean's own description. Any code other than 0 leaves the list and
                    // the dialog untouched.
                    ResultItem result = JSON.parseObject(bean.getH5Json().toString(), ResultItem.class);
                    if (result.getCode() != 0) {
                        Toast.makeText(context, bean.getDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    /***删除list*/

                    list.remove(position);
                    // When the removed row was the group's last, the group itself leaves lists and
                    // acction is told its index so the owner can refresh.
                    if (list.size() == 0) {
                        lists.remove(pposition);
                        acction.callback(pposition);
                    }
                    /***更新数据及对话框*/
                    notifyDataSetChanged();
                    dialogInterface.dismiss();
                    // OrderListActrivity listens for this action and reloads its badge counts.
                    Intent intent = new Intent();
                    intent.setAction("action.updateCount");
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds a row's views; it is stored as the row's tag so a recycled view reuses them.
     */
    class ViewHodler {
        TextView txt_name;
        TextView txt_price;
        TextView txt_count;
        TextView txt_utime;
        TextView txt_status;
        ImageView img_small;
    }
}
