/*
 * Binds one list row per order. Each row shows the shop name and hosts a nested list driven by
 * OrderYsyList_A_Adapter. Its three icons open a QR-code web screen, open a route screen for the
 * order's coordinates, or pass the row position to a registered ItemClickListener. The owner
 * supplies the order list at construction and can replace it with setList or extend it with
 * addList; both trigger a redraw. Each nested adapter gets this adapter as its Acction, so a
 * callback from a nested adapter redraws every row.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.NoScrollListView;

import java.util.List;
import java.util.Map;

public class OrderYsyAdapter extends BaseAdapter implements Acction {

    Context context;
    private DBUtils dbUtils;
    private LayoutInflater inflater;
    private List<OrderListBean.DataBean.OrderlistBean> list;
    private List<String[]> listInfo;
    private ItemClickListener itemClickListener;


    private Map<String, Double> priceMap;
    private Map<String, Integer> positionMap;

    public void setPriceMap(Map<String, Double> priceMap) {
        this.priceMap = priceMap;
    }

    public void setPositionMap(Map<String, Integer> positionMap) {
        this.positionMap = positionMap;
    }

    /**
     * Keeps the caller's list reference as it is, so later addList calls append into the caller's
     * own list object.
     */
    public OrderYsyAdapter(Context context, List<OrderListBean.DataBean.OrderlistBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        dbUtils = DBUtils.getInstance(context);

    }

    /**
     * Swaps in a new reference, and later addList calls append to this new list.
     */
    public void setList(List<OrderListBean.DataBean.OrderlistBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place, so the current list must be non-null and modifiable.
     */
    public void addList(final List<OrderListBean.DataBean.OrderlistBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(final int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so they do not follow an order when setList or addList changes
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler myView = null;
        // View-holder reuse: the five child views are looked up once per inflated row and then
        // read back from the tag on recycled rows.
        if (convertView == null) {
            // With a null root, the layout_ attributes on the item layout's root view are not
            // resolved against the parent.
            convertView = inflater.inflate(R.layout.order_ysy_item, null);
            myView = new ViewHodler();
            myView.tv_code = convertView.findViewById(R.id.tv_code);
            myView.order_list = convertView.findViewById(R.id.order_list);
            myView.iv_scan = convertView.findViewById(R.id.iv_scan);
            myView.iv_loacation = convertView.findViewById(R.id.iv_loacation);
            myView.iv_share = convertView.findViewById(R.id.iv_share);
            convertView.setTag(myView);
        } else {
            myView = (ViewHodler) convertView.getTag();
        }
        // Any exception while binding is printed, and the row is returned with whatever it already
        // showed.
        try {
            OrderListBean.DataBean.OrderlistBean orderlistBean = list.get(position);
            myView.tv_code.setText(orderlistBean.getShopname());
            Util.getDataOut(context, "coupon_status");
            // The listeners are set again on every bind, replacing those of a recycled row, so
            // each click uses the bean and position of the row now shown.
            myView.iv_scan.setOnClickListener(v -> {
                Intent intent = new Intent(context, ScanWebActivity.class);

                // The scan screen receives only the order's qrcode, under the "qrcode" key.
                intent.putExtra("qrcode",orderlistBean.getQrcode());
                context.startActivity(intent);
            });

            myView.iv_loacation.setOnClickListener((v) -> {

                // Coordinates are parsed only on click, outside getView's try. A null or
                // non-numeric value leaves the route screen unopened.
                double lat;
                double lng;
                try {
                    lat = Double.parseDouble(orderlistBean.getLatitude());
                    lng = Double.parseDouble(orderlistBean.getLongitude());
                } catch (NumberFormatException | NullPointerException e) {
                    return;
                }
                LatLng latLng = new LatLng(lat, lng);
                // The distance string is computed from MyApplication.start to the order point and
                // passed along with both coordinates.
                String distance = CommonalUtil.getInstance(context).getLatLngDistance(MyApplication.start, latLng);

                Intent intent = new Intent(context, RoutActivity.class);
                intent.putExtra("LONGITUDE", lng);
                intent.putExtra("LATITUDE", lat);
                intent.putExtra("DISTANCE", distance);
                context.startActivity(intent);
            });

            // The share icon only forwards the row position, and does nothing until
            // setItemClickListener has been called.
            myView.iv_share.setOnClickListener((v) -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            });


            // A new nested adapter is built on every bind from the full list and this row's
            // position, then given this row's bean.
            OrderYsyList_A_Adapter adapter = new OrderYsyList_A_Adapter(context, list, position);
            adapter.addList(orderlistBean);

            adapter.setAcction(this);

            myView.order_list.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }

    /**
     * The payload is ignored, and every callback causes a redraw of all rows.
     */
    @Override
    public <T> void callback(T t) {

        notifyDataSetChanged();

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(int pi);
    }

    /**
     * Holds the five child views of one row and is stored as that row's tag.
     */
    class ViewHodler {
        TextView tv_code;
        NoScrollListView order_list;
        ImageView iv_scan;
        ImageView iv_loacation;
        ImageView iv_share;
    }

}
