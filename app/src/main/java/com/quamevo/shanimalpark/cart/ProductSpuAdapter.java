/*
 * Lists the SPUs of one store in the cart. Each row holds a nested CustomListView driven by its
 * own ProductAdapter over that SPU's SKUs. The fragment, store adapter and storePosition are
 * handed down, so SKU selection changes can update the store and cart-wide flags.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.view.CustomListView;

import java.text.DecimalFormat;
import java.util.List;

public class ProductSpuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private StoreAdapter adapter;
    List<Spuscd> list;
    int storePosition;
    DecimalFormat df = new DecimalFormat("0.00");
    private Context context;
    private CartFragment cartFragment;

    public ProductSpuAdapter(CartFragment cartFragment,Context context, List<Spuscd> list, StoreAdapter adapter, int storePosition) {
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
        this.context = context;
        this.storePosition = storePosition;
        this.list = list;
        this.cartFragment=cartFragment;
        notifyDataSetChanged();
    }



    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // convertView is not reused, so each call builds a new row and a new ProductAdapter for
        // that SPU.
        convertView = inflater.inflate(R.layout.shopcar_spu_item, null);
        CustomListView lv_car_spu = (CustomListView) convertView.findViewById(R.id.lv_car_spu);
        Spuscd spuscd = list.get(i);

        // The SPU's id becomes the ProductAdapter's spuid, which every SKU row uses to open
        // product details.
        ProductAdapter productAdapter = new ProductAdapter(cartFragment,context, spuscd.getSkuscd(), adapter, storePosition,spuscd.getId());
        lv_car_spu.setAdapter(productAdapter);
        return convertView;
    }

    class ViewHolder {
        CustomListView lv_car_spu;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
