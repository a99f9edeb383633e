/*
 * Binds each unpaid order to a row with its code, its status and a nested list of its items, and
 * wires up the row's pay and cancel buttons. Paying first checks every item's use date. A date for
 * which IsLastday is true, or a same-day date past the park's closing time, stops with a toast.
 * Otherwise the shop prices are summed and a PayInfoPbject is handed to ZhiFuUI. Cancelling asks
 * for a reason in a dialog and posts it through cancleorder; on success the row is dropped from
 * the shared list and action.updateCount is broadcast. Judgment holds the month-based closing-time
 * table and refreshes the system_* fields on each call.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bdutil.OrderStatus;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.bean.PayInfoPbject;
import com.quamevo.shanimalpark.bean.ResultItem;
import com.quamevo.shanimalpark.cart.ZhiFuUI;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.TimeUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.NoScrollListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The list is held by reference, so setList, addList and a successful cancel all change the
 * caller's list as well.
 */
public class OrderDfkAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListBean.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Closing times used by Judgment, on a 24-hour clock: hour 16 for close_list_one months and
     * hour 17 for close_list_two months. For close_list_three months, close_third with
     * close_third_second gives 15:30.
     */
    private int close_first = 16;
    private int close_second = 17;
    private int close_third = 15;
    private int close_third_second = 30;
    // 判断
    private int system_year;
    private int system_month;
    private int system_day;
    private int system_hour;
    private int system_minute;
    /**
     * Months are stored as strings, so Judgment looks them up with "" + month; for example, month
     * 7 becomes "7" and matches close_list_two.
     */
    ArrayList<String> close_list_one = new ArrayList<String>() {
        {
            add("3");
            add("4");
            add("5");
            add("6");
            add("9");
            add("10");
            add("11");
        }
    };
    ArrayList<String> close_list_two = new ArrayList<String>() {
        {
            add("7");
            add("8");
        }
    };
    ArrayList<String> close_list_three = new ArrayList<String>() {
        {
            add("12");
            add("1");
            add("2");
        }
    };

    public OrderDfkAdapter(Context context, List<OrderListBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to the constructor or to setList, so that list must accept
     * addAll.
     */
    public void addList(List<OrderListBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    class ViewHodler {
        TextView tv_status, tv_code, tv_ordercancel, tv_gopay;
        NoScrollListView order_list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_dfk_item, null);
            holder = new ViewHodler();
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_code = convertView.findViewById(R.id.tv_code);
            holder.tv_ordercancel = convertView.findViewById(R.id.tv_ordercancel);
            holder.order_list = convertView.findViewById(R.id.order_list);
            holder.tv_gopay = convertView.findViewById(R.id.tv_gopay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        try {
            final OrderListBean.DataBean order = list.get(position);
            holder.tv_code.setText("订单号:" + order.getGcode());
            holder.tv_status.setText(OrderStatus.toString(order.getStatus()));
            // A new inner adapter is built on every bind from every shop entry's detail rows, so
            // one nested list shows the whole order across shops. The rows are added before
            // setAdapter, so no change notice is needed.
            OrderDfkList_A_Adapter adapter = new OrderDfkList_A_Adapter(context);
            List<OrderListBean.DataBean.OrderlistBean> orderlist = order.getOrderlist();
            for (OrderListBean.DataBean.OrderlistBean orderlistBean : orderlist) {
                List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> lsitdetais = orderlistBean.getLsitdetais();
                adapter.addList(lsitdetais);
            }
            holder.order_list.setAdapter(adapter);
            holder.tv_gopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag starts false and is set true when any shop entry in the order list
                    // is the ticket shop.
                    Util.saveDataInto(context, "has_tickets", "false");
                    // has_tickets is written before the date checks, so an early return below
                    // leaves the flag as set so far.
                    for (OrderListBean.DataBean.OrderlistBean orderlistBean : order.getOrderlist()) {
                        if (orderlistBean.getShopid() == 409) {
                            Util.saveDataInto(context, "has_tickets", "true");
                        }
                        List<OrderListBean.DataBean.OrderlistBean.LsitdetaisBean> lsitdetais = orderlistBean.getLsitdetais();
                        // Checks each item's use date in turn; the first item that fails ends the
                        // whole click, and no payment starts.
                        for (int i = 0; i < lsitdetais.size(); i++) {
                            try {
                                boolean today = TimeUtils.IsToday(lsitdetais.get(i).getUsetimetr());
                                boolean lastday = TimeUtils.IsLastday(lsitdetais.get(i).getUsetimetr());
                                // An item for which IsLastday is true shows the order-expired
                                // toast and ends the click.
                                if (lastday) {
                                    Toast.makeText(context, "此订单已过有效期，请重新购买", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (today) {
                                    // 需要判断
                                    String usetimetr_year = lsitdetais.get(i).getUsetimetr().split("-")[0];
                                    String usetimetr_month = lsitdetais.get(i).getUsetimetr().split("-")[1];
                                    String usetimetr_day = lsitdetais.get(i).getUsetimetr().split("-")[2];
                                    boolean judgment = Judgment(Integer.parseInt(usetimetr_year), Integer.parseInt(usetimetr_month), Integer.parseInt(usetimetr_day));
                                    // When Judgment returns false it has already shown its
                                    // closing-time toast, so here the click only ends; true lets
                                    // the loop go on.
                                    if (judgment) {

                                    } else {
                                        return;
                                    }

                                }
                            } catch (ParseException e) {
                                // A ParseException from the TimeUtils checks is only logged, and
                                // that item counts as passing.
                                e.printStackTrace();
                            }

                        }
                    }
                    PayInfoPbject obj = new PayInfoPbject();
                    obj.setOrderNun(order.getGcode());
                    // Sums each shop entry's price string with BigDecimal. For example, prices
                    // "10.5" and "2" give 12.5, which is sent as the string "12.5".
                    BigDecimal orderSum = BigDecimal.ZERO;
                    for (int i = 0; i < order.getOrderlist().size(); i++) {
                        orderSum = orderSum.add(BigDecimal.valueOf(Double.parseDouble(order.getOrderlist().get(i).getPrice())));
                    }
                    double orderMoney = orderSum.doubleValue();
                    obj.setTotalMoeny(orderMoney + "");
                    // The pay screen receives the order code and the total together as one
                    // serializable PayInfoPbject under the key payinfo.
                    Intent intent = new Intent(context, ZhiFuUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payinfo", obj);//付款所需参数
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            holder.tv_ordercancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the cancel dialog fresh on each click, with a text field for the
                    // reason and confirm and cancel buttons.
                    final CustomBaseDialog.Builder builder = new CustomBaseDialog.Builder(context);
                    builder.setTitle("请输入取消原因");
                    builder.setHint("请输入取消原因！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String spacename = builder.getContent();
                            // A null or blank reason only shows a toast and sends no request.
                            if (spacename == null || spacename.trim().equals("")) {
                                Toast.makeText(context, "请输入取消原因！", Toast.LENGTH_SHORT).show();
                            } else {
                                // position is the index captured when this row was bound, and
                                // cancleorder removes that same index on success.
                                cancleorder(dialog, spacename, order.getGcode(), position);
                            }
                        }
                    });
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });

        } catch (Exception e) {
            // Any exception during binding is logged, and the view is still returned so the list
            // has a row for this position.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Posts the reason, the order's group code, ch 1 and the stored logt token to the address
     * formed by service_host_address plus cancleorder.
     */
    private void cancleorder(final DialogInterface dialog, String reason, String ggcode, final int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("reason", reason);
        params.addBodyParameter("groupcode", ggcode + "");
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        String url = context.getResources().getString(R.string.service_host_address).concat(context.getString(R.string.cancleorder));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    String json = result.getH5Json().toString();
                    ResultItem resultItem = JSON.parseObject(json, ResultItem.class);
                    // A non-zero code shows the server's description and leaves both the dialog
                    // and the list unchanged.
                    if (resultItem.getCode() != 0) {
                        Toast.makeText(context, result.getDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, result.getDesc(), Toast.LENGTH_SHORT).show();
                    // Removing by index shifts later rows up by one, and the redraw rebinds them.
                    // The broadcast then reaches any receiver registered for action.updateCount.
                    list.remove(position);
                    notifyDataSetChanged();
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("action.updateCount");
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only the error text is shown; the dialog stays open and the row stays
                // in the list.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns false, after a closing-time toast, only when the date is today and the current time
     * is at or past that month's closing time; any other date returns true. For example, in month
     * 12, 15:29 passes while 15:30 and 16:05 fail; in month 8, 16:59 passes and 17:00 fails.
     */
    private boolean Judgment(int year, int month, int day) {
        // 获取系统当期时间
        Calendar cal = Calendar.getInstance();
        int year_ = cal.get(Calendar.YEAR);
        // The system_* fields are overwritten on every call and are read only within this call.
        system_year = year_;
        // Calendar.MONTH counts from zero, so 1 is added to match the 1-to-12 month of the use
        // date.
        int month_ = cal.get(Calendar.MONTH) + 1;
        system_month = month_;
        int day_ = cal.get(Calendar.DAY_OF_MONTH);
        system_day = day_;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        system_hour = hour;
        int minute = cal.get(Calendar.MINUTE);
        system_minute = minute;
        if (year == system_year && month == system_month && day == system_day) {
            if (close_list_one.contains("" + month) && system_hour >= close_first) {
                Toast.makeText(context, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (close_list_two.contains("" + month) && system_hour >= close_second) {
                Toast.makeText(context, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (close_list_three.contains("" + month)) {
                // For close_list_three months the park closes at 15:30: minute 30 or later in hour
                // 15 fails, and so does any hour after 15.
                if (system_hour == close_third && system_minute >= close_third_second) {
                    Toast.makeText(context, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (system_hour > close_third) {
                    Toast.makeText(context, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            return true;
        }
        return true;
    }


}
