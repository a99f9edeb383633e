/*
 * Lists the stores in the cart, each row showing a store name, a store checkbox and a nested
 * CustomListView of that store's products. The constructor builds one LocalProductAdapter per
 * store up front, and getView attaches the matching one on every bind. Store flags in selected and
 * product flags in each product adapter are kept in step in both directions. A store tap copies
 * its flag down to all of its products, while the product adapters set the store flag through
 * setChicked. Both paths then update CartFragment's check-all box and amount.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.LocalstoreBean;
import com.quamevo.shanimalpark.view.CustomListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 门票适配器
 */

public class LocalStoreAdapter extends BaseAdapter {
    private CartFragment cartFragment;

    private LayoutInflater inflater;
    private ListView lv;
    private LinearLayout ll;
    private List<LocalstoreBean> local;

    /**
     * One flag per store, at the same index as local and pAdapterList.
     */
    private LinkedList<Boolean> selected = new LinkedList<>();
    /**
     * One product adapter per store, built once in the constructor and reused on every bind.
     */
    public List<LocalProductAdapter> pAdapterList = new ArrayList<>();


    private ViewHolder holder = null;

    public LocalStoreAdapter(CartFragment cartFragment, List<LocalstoreBean> local, Context context) {
        inflater = LayoutInflater.from(context);
        this.local = local;
        this.cartFragment = cartFragment;
        if (local.size() == 0) {
            lv.setVisibility(View.GONE);
            ll.setVisibility(View.INVISIBLE);
        } else {
            // Flags and product adapters are filled in the same loop, so index i names the same
            // store in local, selected and pAdapterList. Each product adapter receives i as its
            // store position.
            for (int i = 0; i < local.size(); i++) {

                getSelect().add(false);
                LocalProductAdapter pAdapter = new LocalProductAdapter(cartFragment, context, local.get(i).getList(), this, i, local);
                pAdapterList.add(pAdapter);
            }
        }
    }

    /**
     * Sets the flag of the store at position; rebinding shows it on that store's row.
     */
    public void setChicked(int position, boolean isChicked) {
        selected.set(position, isChicked);
        notifyDataSetChanged();
    }

    public List<Boolean> getSelect() {
        return selected;
    }

    @Override
    public int getCount() {
        return local.size();
    }

    @Override
    public Object getItem(int position) {
        return local.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LocalProductAdapter getPAdapter(int position) {
        return pAdapterList.get(position);

    }

    public List<LocalProductAdapter> getPAdapterList() {
        return pAdapterList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.shopcar_two_title_item, null);
            holder = new ViewHolder();
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.lv_product = (CustomListView) convertView.findViewById(R.id.lv_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The adapter is set on every bind because a recycled row may have shown another store.
        // Setting it again also redraws the product checkboxes.
        holder.lv_product.setAdapter(pAdapterList.get(position));

        LocalstoreBean pBean = local.get(position);
        holder.tv_content.setText(pBean.getDpName());
        holder.cb_select.setChecked(selected.get(position));

        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a store with three unchecked products, tapping its box sets the store flag
                // to true and then all three product flags to true.
                selected.set(position, !selected.get(position));//更新数据源

                for (int i = 0; i < pAdapterList.get(position).getSelect().size(); i++) {
                    pAdapterList.get(position).getSelect().set(i, selected.get(position));
                }
                if (selected.contains(false)) {
                    cartFragment.checkAll(false);
                } else {

                    cartFragment.checkAll(true);
                }
                //更新button
                cartFragment.updateAmount();
                // Redrawing the store rows sets each nested adapter again, so the product
                // checkboxes show the flags just copied down.
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    public class ViewHolder {
        public CheckBox cb_select;
        public TextView tv_content;
        public CustomListView lv_product;
    }
}
