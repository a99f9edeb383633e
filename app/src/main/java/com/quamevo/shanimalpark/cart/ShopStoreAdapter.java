/*
 * Builds the top level of the ShopcarConUI list, with one row per store in the CartList. Each row
 * shows the shop name and a nested CustomListView. All SKUs from the store's SPUs are flattened
 * into one list for a ShopProductAdapter, so grouping by SPU is not shown. Counts and items are
 * read through list.getShops() on every call, so they follow whichever CartList setList last set.
 */
package com.quamevo.shanimalpark.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CartList;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.view.CustomListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopStoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private CartList list;
    private ShopcarConUI context;
    DecimalFormat df = new DecimalFormat("0.00");

    public CartList getList() {
        return list;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged, so the caller must do that
     * for the list to redraw.
     */
    public void setList(CartList list) {
        this.list = list;
    }
    public ShopStoreAdapter(ShopcarConUI context, CartList list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return  list.getShops().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getShops().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shopcarcon_mall_title, null);
            holder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.lv_shopconproduct = (CustomListView) convertView.findViewById(R.id.lv_shopconproduct);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Shops shops = (Shops)list.getShops().get(i);
        // SKUs are added in SPU order; for example, SPUs with 2 and 3 SKUs give 5 rows, with the
        // first SPU's SKUs first.
        List<Skuscd> mlist = new ArrayList<>();
        holder.tv_shopname.setText(shops.getShopname());
        for (Spuscd spuscd : ((Shops) list.getShops().get(i)).getSpuscd()) {
            mlist.addAll(spuscd.getSkuscd());
        }

        // A new ShopProductAdapter is attached on every bind, including for recycled rows, so the
        // nested list always shows the current store.
        ShopProductAdapter shopProductAdapter = new ShopProductAdapter(context, mlist);
        holder.lv_shopconproduct.setAdapter(shopProductAdapter);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_shopname;
        public CustomListView lv_shopconproduct;
    }
}
