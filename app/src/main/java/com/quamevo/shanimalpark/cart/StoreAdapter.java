/*
 * Backs the cart list with one row per shop, each holding a checkbox, the shop name and a nested
 * product list. setList builds one ProductSpuAdapter per shop in shop order. getView attaches the
 * adapter at the row's position, so setList must run again whenever the shops change. A shop
 * checkbox click pushes its state to that shop's skus whose isvalid is not 1 and recomputes the
 * fragment's select-all box from every shop's flag. It then sends the changed cart-item ids with
 * matching 1/0 flags to the fragment's selCartList.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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

public class StoreAdapter extends BaseAdapter {
    private CartList list;
    DecimalFormat df = new DecimalFormat("0.00");
    private LayoutInflater inflater;
    private Context context;
    /**
     * Parallel to list.getShops(): index i holds the nested adapter for shop i, which getPAdapter
     * and getView rely on.
     */
    private List<ProductSpuAdapter> pAdapterList = new ArrayList<>();
    private CartFragment cartFragment;

    public StoreAdapter(CartFragment cartFragment, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cartFragment = cartFragment;
    }

    /**
     * Clearing first means a null cart leaves no nested adapters, and getCount then reports 0.
     */
    public void setList(CartList list) {
        this.list = list;
        pAdapterList.clear();

        if (list == null) {
            return;
        }

        for (int i = 0; i < list.getShops().size(); i++) {
            ProductSpuAdapter productSpuAdapter = new ProductSpuAdapter(cartFragment, context, list.getShops().get(i).getSpuscd(), this, i);
            pAdapterList.add(productSpuAdapter);
        }
    }

    public CartList getList() {
        return list;
    }

    public ProductSpuAdapter getPAdapter(int position) {
        return pAdapterList.get(position);
    }

    public List<ProductSpuAdapter> getPAdapterList() {
        return pAdapterList;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.getShops().size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only after setList has been given a non-null cart.
        return list.getShops().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Whether every sku of the shop is selected. Skus with isvalid == 1 never count against full
     * selection, so a shop holding only such skus counts as selected.
     */
    static boolean allSelected(Shops store) {
        for (Spuscd spuscd : store.getSpuscd()) {
            for (Skuscd skuscd : spuscd.getSkuscd()) {
                if (!skuscd.getIsselected() && skuscd.getIsvalid() != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    public class ViewHolder {
        public CheckBox cb_select;
        public TextView tv_content;
        public CustomListView lv_product;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopcar_two_title_item,
                    null);
            holder = new ViewHolder();
            holder.cb_select = (CheckBox) convertView
                    .findViewById(R.id.cb_select);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.lv_product = (CustomListView) convertView.findViewById(R.id.lv_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reattached on every bind because a recycled row may have shown another shop's products.
        holder.lv_product.setAdapter(pAdapterList.get(position));
        final Shops store = (Shops) list.getShops().get(position);
        holder.tv_content.setText(store.getShopname());
        // The box follows the skus' selection, not the shop's own isselected flag.
        boolean allSel = allSelected(store);
        if (allSel == true) {
            holder.cb_select.setChecked(true);
        } else {
            holder.cb_select.setChecked(false);
        }
        // Set on every bind so the listener captures this row's shop, replacing the one from a
        // recycled row.
        holder.cb_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so it shows the new state.
                store.setIsselected(((CheckBox) v).isChecked());
                StringBuffer sbId = new StringBuffer();
                StringBuffer sbRadio = new StringBuffer();
                for (Spuscd spuscd : store.getSpuscd()) {
                    List<Skuscd> skuscds = spuscd.getSkuscd();
                    for (Skuscd skuscd : skuscds) {
                        if (skuscd.getIsvalid() != 1) {
                            skuscd.setIsselected(store.getIsselected());
                            int radio = store.getIsselected() == true ? 1 : 0;
                            sbId.append(skuscd.getShopcartproid() + ",");
                            sbRadio.append(radio + ",");
                        }
                    }
                }
                // Select-all is true only when every shop's flag is set; the first unselected shop
                // turns it off and ends the scan.
                boolean isCheckAll = true;
                for (Shops shop : list.getShops()) {
                    if (!shop.getIsselected()) {
                        isCheckAll = false;
                        cartFragment.checkAll(false);
                        break;
                    }
                }
                if (isCheckAll == true) {
                    cartFragment.checkAll(true);
                }
                String id = sbId.toString();
                // Strips the trailing commas. If the shop has no such skus, the strings are empty
                // and there is nothing to send.
                if (id.length() == 0) {
                    return;
                }
                id = id.substring(0, id.length() - 1);
                String radio = sbRadio.toString();
                radio = radio.substring(0, radio.length() - 1);
                // E.g. checking a shop with valid skus 11 and 12 sends id "11,12" and radio "1,1";
                // unchecking it sends "0,0".
                cartFragment.selCartList(id, radio);
            }
        });

        return convertView;
    }

}
