/*
 * Binds the products of one store inside the shopping cart, one row each with a checkbox, image,
 * title, price, usage text and quantity controls. Product selection is kept in a list of flags
 * parallel to the product list. A tap on a product checkbox rolls up into the parent store
 * adapter's flag for this store and then into CartFragment's check-all box and total. Quantity
 * changes from the plus and minus buttons or from typing all pass through one TextWatcher. That
 * watcher writes the count to the product and saves the whole cart, across all stores, as JSON in
 * the application object.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.LocalShop;
import com.quamevo.shanimalpark.bean.LocalstoreBean;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.StartProductDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门票适配器
 */

public class LocalProductAdapter extends BaseAdapter {

    /**
     * The products of this one store. Its indexes match those of selected.
     */
    private List<LocalShop> lslist;
    private LayoutInflater inflater;
    private Context context;
    private ViewHolder holder;
    /**
     * The parent store adapter, and this store's index within it. Both are used to set the store
     * checkbox from the product selections.
     */
    private LocalStoreAdapter adapter;
    private int storePosition;
    /**
     * Receives check-all and amount updates whenever a selection or quantity changes here.
     */
    private CartFragment cartFragment;
    /**
     * Holds one flag per product at the same index as lslist, all false at construction. The two
     * lists must keep the same length, because both are read by position.
     */
    private final List<Boolean> selected = new ArrayList<>();
    private HashMap<Integer, CheckBox> hashMap = new HashMap<Integer, CheckBox>();
    /**
     * The entire cart, every store included, serialized after each quantity edit so that the
     * stored copy matches the screen.
     */
    private List<LocalstoreBean> local;

    public LocalProductAdapter(CartFragment cartFragment, Context context, List<LocalShop> lslist, LocalStoreAdapter adapter, int storePosition, List<LocalstoreBean> local) {
        inflater = LayoutInflater.from(context);
        this.lslist = lslist;
        this.adapter = adapter;
        this.storePosition = storePosition;
        this.cartFragment = cartFragment;
        this.context = context;
        this.local = local;
        for (int i = 0; i < lslist.size(); i++) {
            getSelect().add(false);
        }

    }

    public List<Boolean> getSelect() {
        return selected;
    }

    @Override
    public int getCount() {
        return lslist.size();
    }

    @Override
    public Object getItem(int position) {
        return lslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopcar_two_item, null);
            holder = new ViewHolder();
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.shopcar_two_item_cb);
            holder.tv_content = (TextView) convertView.findViewById(R.id.shopcar_two_item_tv);
            holder.tv_price = (TextView) convertView.findViewById(R.id.shopcar_two_item_price);
            holder.tv_count = (TextView) convertView.findViewById(R.id.count);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_num_add);
            holder.tv_del = (TextView) convertView.findViewById(R.id.tv_num_del);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.shopcar_two_item_iv);
            holder.counts_et = (EditText) convertView.findViewById(R.id.counts_et);
            holder.tv_activity = (TextView) convertView.findViewById(R.id.tv_activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // this row's holder; the field is overwritten by later rows
        final ViewHolder rowHolder = holder;
        // Formats the price with exactly two decimals, so 12.5 shows as 12.50 and 3 shows as 3.00.
        final DecimalFormat df = new DecimalFormat("0.00");
        hashMap.put(position, holder.cb_select);
        final LocalShop product = lslist.get(position);
        holder.tv_content.setText(product.getTitle());
        holder.tv_price.setText("" + df.format(product.getPrice()));
        holder.tv_count.setText(String.valueOf(product.getProcount()));
        // A recycled row first drops the watcher of the item it showed before; setText would
        // otherwise store this count on that item.
        holder.counts_et.removeTextChangedListener(holder.countWatcher);
        holder.counts_et.setText(String.valueOf(product.getProcount()));
        holder.tv_activity.setText(product.getUsetime());
        // The checked state comes from selected, not from the recycled view, so each row shows its
        // own product's flag.
        holder.cb_select.setChecked(selected.get(position));

        // Loads the product image with corners rounded by 12, a loading placeholder and an error
        // image, using the application's shared disk cache strategy.
        Glide.with(context)
                .load(product.getImg())
                .diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading)
                .error(R.drawable.imageerror)
                .transform(new GlideRoundTransform(context, 12))
                .into(holder.iv_img);

        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelect().set(position, !selected.get(position));//更新数据源
                // After the toggle, the store checkbox is checked only when every product in this
                // store is selected. The global check-all follows the stores.
                int contains = 1;
                // For example, with flags true, false, true, toggling the second product leaves
                // contains at 1 and the store becomes checked. If any flag is false, contains
                // drops to 0.
                for (int i = 0; i < lslist.size(); i++) {
                    if (!getSelect().get(i)) {
                        contains = 0;
                    }
                }
                if (contains == 1) {
                    adapter.setChicked(storePosition, true);
                } else {
                    adapter.setChicked(storePosition, false);
                }
                // Reads the store flags after setChicked has run, so the check-all state reflects
                // this toggle.
                if (adapter.getSelect().contains(false)) {
                    cartFragment.checkAll(false);
                } else {
                    cartFragment.checkAll(true);
                }

                //更新button
                cartFragment.updateAmount();
            }
        });

        // Typed counts and both buttons end up here, since the buttons call setText. That makes
        // this watcher the single place that stores a count and saves the cart.
        holder.counts_et.addTextChangedListener(holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field returns early, so the product keeps its previous count until a
                // number is entered.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Products of type 0 are capped at 5. Typing 8 shows the toast and sets "5", which
                // runs this watcher again with 5 and stores that count.
                if (product.getProtype() == 0 && Integer.parseInt(s.toString()) > 5) {
                    Toast.makeText(context, "购买门票数量不能大于5张", Toast.LENGTH_SHORT).show();
                    rowHolder.counts_et.setText("5");
                    return;
                }
                product.setProcount(Integer.parseInt(s.toString()));
                // the kept local cart holds the new count too
                BaseActivity.application.setProlist(JSON.toJSONString(local));
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 has the upper limit here. At 5 the tap only shows the toast, while
                // at 4 it moves the count to 5.
                int count = product.getProcount();
                if (product.getProtype() == 0 && count >= 5) {
                    Toast.makeText(context, "购买门票数量不能大于5张", Toast.LENGTH_SHORT).show();
                    return;
                }
                count++;
                product.setProcount(count);
                // setText runs the watcher, which stores the count again and saves the cart JSON.
                // updateAmount then totals the cart with the new count.
                rowHolder.counts_et.setText(String.valueOf(product.getProcount()));
                cartFragment.updateAmount();
            }
        });
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = product.getProcount();
                // The lower bound is 1. From 2 a tap gives 1, and at 1 the tap only shows the
                // toast, so the minus button never removes a product.
                if (count == 1) {
                    Toast.makeText(context, "商品最少为1件", Toast.LENGTH_SHORT).show();
                    return;
                }
                count--;
                product.setProcount(count);
                rowHolder.counts_et.setText(String.valueOf(product.getProcount()));
                cartFragment.updateAmount();
            }
        });

        // The price, the title and the image each open the product detail page for this row's
        // spuid.
        holder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recprodetails("" + lslist.get(position).getSpuid());
            }
        });

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recprodetails("" + lslist.get(position).getSpuid());
            }
        });

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recprodetails("" + lslist.get(position).getSpuid());
            }
        });

        return convertView;
    }

    /**
     * Besides the row views, it keeps the watcher currently attached to counts_et so that a later
     * bind can detach it.
     */
    public class ViewHolder {
        CheckBox cb_select;
        TextView tv_content;
        TextView tv_price;
        TextView tv_add;
        TextView tv_count;
        TextView tv_del;
        ImageView iv_img;
        EditText counts_et;
        TextWatcher countWatcher;
        TextView tv_activity;
    }

    /**
     * Passes the spuid text on to StartProductDetail together with this adapter's context.
     */
    private void recprodetails(String Sourceid) {
        StartProductDetail.GetProdetails("" + Sourceid, context);

    }
}
