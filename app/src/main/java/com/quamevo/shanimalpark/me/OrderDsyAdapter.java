/*
 * Shows one row per order, with the shop name, a nested list of the order's lines, and scan,
 * navigation and share buttons. The owner supplies the rows and two maps keyed by group code
 * (summed price and last row index), and these decide which single row of a group gets the share
 * button. The check also needs the stored "coupon_status" and "PROVIDERTIME" values. Each bind
 * creates an OrderDsyList_A_Adapter for the nested list and registers this adapter as its Acction,
 * so callback() redraws every outer row.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class OrderDsyAdapter extends BaseAdapter implements Acction {
    /**
     * Held by reference: setList swaps it and addList appends into it, so a list passed in by the
     * caller is changed in place.
     */
    private List<OrderListBean.DataBean.OrderlistBean> list;
    Context context;
    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;
    /**
     * Group code to the summed price of that group's rows, and group code to the index of the
     * group's last row; both are filled by the owner and read only in getView.
     */
    private Map<String, Double> priceMap;
    private Map<String,Integer> positionMap;


    public void setPriceMap(Map<String, Double> priceMap) {
        this.priceMap = priceMap;
    }

    public void setPositionMap(Map<String, Integer> positionMap) {
        this.positionMap = positionMap;
    }

    public OrderDsyAdapter(Context context, List<OrderListBean.DataBean.OrderlistBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * addList calls addAll on the current list, so it needs a non-null list from the constructor
     * or setList.
     */
    public void setList(List<OrderListBean.DataBean.OrderlistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void addList( List<OrderListBean.DataBean.OrderlistBean> mlist) {
        this.list.addAll(mlist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder keeps the looked-up child views in the row's tag, so a recycled row skips the
        // findViewById calls.
        ViewHodler holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.order_dsy_item, null);
            holder = new ViewHodler();
            holder.tv_code = (TextView) view.findViewById(R.id.tv_code);
            holder.order_list = (NoScrollListView) view.findViewById(R.id.order_list);
            holder.iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
            holder.iv_loacation = (ImageView) view.findViewById(R.id.iv_loacation);
            holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        try {
            // Reset to shown on every bind because rows are recycled; hidden below for real-name
            // (credential) lines.
            holder.iv_scan.setVisibility(View.VISIBLE);
            final OrderListBean.DataBean.OrderlistBean OrderlistBean = list.get(i);

            //隐藏扫码按钮
            for (OrderListBean.DataBean.OrderlistBean.LsitdetaisBean lsitdetaisBean : OrderlistBean.getLsitdetais()
                    ) {

                // Only the exact string "1" counts. One such line hides scan for the whole order,
                // so the loop stops at the first match.
                if ("1".equals(lsitdetaisBean.getIsCredential())) {
                    holder.iv_scan.setVisibility(View.GONE);
                    break;
                }
            }

            holder.tv_code.setText(OrderlistBean.getShopname());
            //判断收益
            String status = Util.getDataOut(context, "coupon_status");
            String yvning_startime = Util.getDataOut(context, "PROVIDERTIME");
            String addOrderDatetr = OrderlistBean.getAddOrderDatetr();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.iv_share.setVisibility(View.GONE);

            // Both times must match "yyyy-MM-dd HH:mm:ss". A missing or unparsable value throws
            // and only skips the share check, so the listeners and nested list below are still set.
            try {
                // parse() returns a Date and compares in milliseconds. An order created at the
                // same second as the stored time still passes, because the check is >=.
                long currentTime = sdf.parse(yvning_startime.trim()).getTime();
                long addTime=sdf.parse(addOrderDatetr.trim()).getTime();//订单创建时间


                // When this outer check fails, iv_share stays hidden as reset above for this bind.
                if (priceMap != null && addTime >= currentTime && !TextUtils.isEmpty(status) && status.equals("0")) {
                    // && binds tighter than ||: a group total of at least 120 qualifies for any
                    // shop, and a total of at least 88 qualifies only when the shop id is not 409.
                    // Example: a total of 100 at shop 409 stays hidden, and at any other shop it
                    // can show. A group code missing from priceMap unboxes null and throws, and
                    // the catch below leaves the button hidden.
                    if (priceMap.get(OrderlistBean.getGroupcode()) >= 120 || priceMap.get(OrderlistBean.getGroupcode()) >= 88&&OrderlistBean.getShopid()!=409) {
                        // positionMap holds the last index of each group, so one button is shown
                        // per group. Example: a group on rows 2, 3 and 4 shows it only on row 4.
                        if (i == positionMap.get(OrderlistBean.getGroupcode())) {
                            holder.iv_share.setVisibility(View.VISIBLE);
                        } else {
                            holder.iv_share.setVisibility(View.GONE);
                        }
                    }else{
                        holder.iv_share.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambdas below need a final copy of the row index.
            final int position = i;

            // The listener gets the row position, not the order, so the owner must index the same
            // list to find the order.
            holder.iv_share.setOnClickListener(v -> {
                if (this.itemClickListener != null) {
                    this.itemClickListener.onClick(position);
                }
            });

            // OrderlistBean is captured at bind time, so the click uses the order this row showed
            // when it was last bound.
            holder.iv_scan.setOnClickListener(view1 -> {
                Intent intent = new Intent(context, ScanWebActivity.class);
                intent.putExtra("qrcode", OrderlistBean.getQrcode());
                intent.putExtra("shoptype", OrderlistBean.getShoptype() + "");
                context.startActivity(intent);
            });

            holder.iv_loacation.setOnClickListener(view1 -> {
                // A null or empty latitude or longitude stops navigation with a toast before any
                // parsing.
                if (OrderlistBean.getLatitude() == null || "".equals(OrderlistBean.getLatitude())
                        || OrderlistBean.getLongitude() == null || "".equals(OrderlistBean.getLongitude())) {
                    Toast.makeText(context, "导航失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                //规划的经纬度
                LatLng end = new LatLng(Double.parseDouble(OrderlistBean.getLatitude()), Double.parseDouble(OrderlistBean.getLongitude()));
                //计算距离

                String Distance = CommonalUtil.getInstance(context)
                        .getLatLngDistance(MyApplication.start, end);

                Intent intent = new Intent(context, RoutActivity.class);
                intent.putExtra("LONGITUDE", Double.parseDouble(OrderlistBean.getLongitude()));
                intent.putExtra("LATITUDE", Double.parseDouble(OrderlistBean.getLatitude()));
                intent.putExtra("DISTANCE", Distance);
                context.startActivity(intent);
            });
            // The nested adapter gets the whole order list plus this row's index, and a new one is
            // built on every bind.
            OrderDsyList_A_Adapter adapter = new OrderDsyList_A_Adapter(context, list, i);
            adapter.setAcction(OrderDsyAdapter.this);
            holder.order_list.setAdapter(adapter);
        } catch (Exception e) {
            // Any other failure is only logged, and the row is returned with whatever was bound
            // before it.
            e.printStackTrace();
        }
        return view;
    }

    class ViewHodler {
        TextView tv_code;
        NoScrollListView order_list;
        ImageView iv_scan;
        ImageView iv_loacation;
        ImageView iv_share;
    }


    private LatLng southwest = new LatLng(31.068202, 121.718940);
    private LatLng northeast = new LatLng(31.054996, 121.739134);


    private boolean isInpark(BDLocation bdLocation) {
        if (bdLocation.getLatitude() > northeast.latitude
                && bdLocation.getLatitude() < southwest.latitude
                && bdLocation.getLongitude() < northeast.longitude
                && bdLocation.getLongitude() > southwest.longitude) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public <Integer> void callback(Integer obj) {
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the owner, which gets the clicked row's position from the share button.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }
}
