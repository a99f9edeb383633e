/*
 * Shows the SKU rows of one SPU in the shopping cart. It also keeps each row's selection and
 * quantity in step with the cart. Each row binds a Skuscd for its name, price, count, usage time
 * and image. The checkbox and the row area flip the item's selection through setchicked. That
 * method recomputes the owning store's flag through StoreAdapter and the cart-wide select-all
 * through CartFragment, then reports the change on a background thread. The plus and minus buttons
 * and the count field send the new total to CartFragment and store it on the Skuscd. Type-0
 * products are capped at 5, all others at 100, with 1 as the minimum.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.StartProductDetail;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Skuscd> list;
    private StoreAdapter adapter;
    /**
     * Index of the owning store in adapter.getList().getShops(); setchicked uses it to find the
     * Shops whose flag it recomputes.
     */
    private int storePosition;
    private Context context;
    private CartFragment cartFragment;
    /**
     * Id of the SPU that owns these SKUs; tapping the name or image opens details for this id, so
     * every row of one SPU leads to the same page.
     */
    private int spuid = 0;
    /**
     * Maps each bound position to the checkbox of the row that last showed it; because rows are
     * recycled, several positions can point at one CheckBox.
     */
    private HashMap<Integer, CheckBox> hashMap = new HashMap<>();

    /**
     * Reassigned on every getView call, so listeners capture the local rowHolder rather than
     * reading this field later.
     */
    private ViewHolder holder = null;

    public ProductAdapter(CartFragment cartFragment, Context context, List<Skuscd> list, StoreAdapter adapter, int storePosition,int spuid) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.adapter = adapter;
        this.storePosition = storePosition;
        this.context = context;
        this.spuid = spuid;
        this.cartFragment=cartFragment;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A fresh holder is built each time, but for a recycled row it is replaced by the one
        // stored in the view's tag.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopcar_two_item, null);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.shopcar_two_item_cb);
            holder.tv_content = (TextView) convertView.findViewById(R.id.shopcar_two_item_tv);
            holder.tv_price = (TextView) convertView.findViewById(R.id.shopcar_two_item_price);
            holder.tv_count = (TextView) convertView.findViewById(R.id.count);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_num_add);
            holder.tv_del = (TextView) convertView.findViewById(R.id.tv_num_del);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.shopcar_two_item_iv);
            holder.counts_et = (EditText) convertView.findViewById(R.id.counts_et);
            holder.tv_activity=(TextView) convertView.findViewById(R.id.tv_activity);
            holder.shopcar_two_item_ll=(LinearLayout) convertView.findViewById(R.id.shopcar_two_item_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Skuscd product = list.get(position);
        DecimalFormat df = new DecimalFormat("0.00");
        hashMap.put(position, holder.cb_select);
        holder.tv_content.setText(product.getName());
        // An isvalid value of 1 marks an item that cannot be selected: its box is always shown
        // unchecked, and setchicked only shows its validdesc text.
        if (product.getIsvalid()==1){
            holder.tv_content.setTextColor(ContextCompat.getColor(context, R.color.pd_buynow));
            holder.cb_select.setChecked(false);
        }else{
            holder.tv_content.setTextColor(ContextCompat.getColor(context, R.color.cardtxt));
            holder.cb_select.setChecked(product.getIsselected());
        }



        // The "0.00" pattern always prints two decimals, for example 12.5 becomes "12.50".
        holder.tv_price.setText(df.format(product.getPrice()));
        holder.tv_count.setText(String.valueOf(product.getCount()));
        // A recycled row first drops the watcher of the item it showed before; setText would
        // otherwise send this count for that item.
        holder.counts_et.removeTextChangedListener(holder.countWatcher);
        holder.counts_et.setText(String.valueOf(product.getCount()));
        holder.tv_activity.setText(product.getUsetime());
        Glide.with(context).load(product.getImg()).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).transform(new GlideRoundTransform(context, 12)).into(holder.iv_img);
        // the watcher must act on this row's views, not on whichever row was bound last
        final ViewHolder rowHolder = holder;
        // The new watcher is kept in the holder so the next bind of this recycled row can remove
        // it before calling setText.
        holder.counts_et.addTextChangedListener(holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detaching first keeps the replace calls below from re-entering this same
                    // watcher; every path, including the catch, re-attaches it.
                    rowHolder.counts_et.removeTextChangedListener(this);
                    // Type 0 is capped at 5 and any other type at 100. For example, typing "120"
                    // on a type-2 item shows a toast and rewrites the text to "100".
                    if (product.getProtype()!=0) {
                        if (Integer.parseInt(editable.toString()) > 100) {
                            Toast.makeText(context, "商品数量不能超过100", Toast.LENGTH_SHORT).show();
                            editable.replace(0, editable.length(), "100");
                        }
                    }else {
                        if (Integer.parseInt(editable.toString()) > 5) {
                            Toast.makeText(context, "门票数量不能超过5张", Toast.LENGTH_SHORT).show();
                            editable.replace(0, editable.length(), "5");
                        }
                    }
                    // A typed 0 becomes 1. An empty field throws NumberFormatException at the
                    // first parseInt, so nothing is sent and the catch only re-attaches the
                    // watcher.
                    if (Integer.parseInt(editable.toString())==0){
                        editable.replace(0,editable.length(),"1");
                    }
                    String s = editable.toString();
                    // The server-side count is updated through changeCount before the local
                    // Skuscd, using the text after any clamping.
                    cartFragment.changeCount(product.getShopcartproid(), TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s));
                    product.setCount(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s));
                    // The replace calls can leave the cursor mid-text, so it is moved to the end.
                    rowHolder.counts_et.setSelection(rowHolder.counts_et.getText().length());
                    rowHolder.counts_et.addTextChangedListener(this);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    rowHolder.counts_et.addTextChangedListener(this);
                }
            }
        });

        //单选框
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductAdapter.this.setchicked(product);
                // The click has already toggled the box, so for an invalid item it is forced back
                // to unchecked to match setchicked, which left the model unchanged.
                if (product.getIsvalid()==1) {
                    ((CheckBox) view).setChecked(false);
                }
            }
        });
        // Tapping the row area toggles the item's selection in the model, but this listener does
        // not set the checkbox view itself.
        holder.shopcar_two_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductAdapter.this.setchicked(product);
            }
        });
        //加法按钮
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = product.getCount();
                // The same caps as the count field apply. For example, a type-0 item at 5 only
                // shows a toast. Otherwise the incremented total, not a delta, goes to
                // cartFragment.add, then onto the Skuscd, and then cartFragment.getCount() is
                // called.
                if (product.getProtype()==0&&count >= 5) {
                    Toast.makeText(context, "购买门票数量不能大于5张", Toast.LENGTH_SHORT).show();
                }else if (product.getProtype()!=0&&count >= 100) {
                    Toast.makeText(context, "购买数量不能超过100", Toast.LENGTH_SHORT).show();
                } else {
                    count++;
                    int proid = product.getShopcartproid();
                    cartFragment.add(proid, count);
                    product.setCount(count);
                    cartFragment.getCount();
                }
            }
        });

        //减法按钮
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = product.getCount();
                // At exactly 1 only a toast is shown, and a count below 1 does nothing. Decreases
                // also go through cartFragment.add with the new total.
                if (count == 1) {
                    Toast.makeText(context, "数量最少为1件！", Toast.LENGTH_SHORT).show();
                } else if (count > 1) {
                    count--;
                    int proid = product.getShopcartproid();
                    cartFragment.add(proid, count);
                    product.setCount(count);
                    cartFragment.getCount();
                }
            }
        });


        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recprodetails(""+spuid);
            }
        });

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recprodetails(""+spuid);
            }
        });

        return convertView;
    }

    //打开商品详情
    private void recprodetails(String id) {
        StartProductDetail.GetProdetails(""+id, context);
    }

    //产品单选框
    private void setchicked(final Skuscd product){
        // An invalid item only shows its validdesc text; neither the selection nor the server is
        // touched.
        if (product.getIsvalid()==1){
            Toast.makeText(context,product.getValiddesc(),Toast.LENGTH_SHORT).show();
            return;
        }
        boolean ischecd = !product.getIsselected();
        product.setIsselected(ischecd);
        // The store flag follows the same rule as the store's box: every SKU of every SPU in the
        // store selected, expired ones aside.
        Shops store = (Shops) adapter.getList().getShops().get(storePosition);
        store.setIsselected(StoreAdapter.allSelected(store));

        // The fragment's select-all is cleared at the first unselected store, and it is set only
        // if every store is selected.
        boolean isAll = true;
        for (int i = 0; i < adapter.getList().getShops().size(); i++) {
            if (!((Shops) adapter.getList().getShops().get(i)).getIsselected()) {
                isAll = false;
                cartFragment.checkAll(false);
                break;
            }
        }
        if (isAll) {
            cartFragment.checkAll(true);
        }
        // The local flags are updated first; the server is then told 1 or 0 on a new thread
        // without waiting for its result.
        final int finalSel = ischecd ? 1 : 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                cartFragment.selCarts(product.getShopcartproid(), finalSel);
            }
        }).start();
    }



    public class ViewHolder {
        CheckBox cb_select;
        TextView tv_content;
        TextView tv_count;
        TextView tv_price;
        TextView tv_add;
        TextView tv_del;
        ImageView iv_img;
        EditText counts_et;
        /**
         * Holds the watcher currently attached to counts_et so rebinding can detach it.
         */
        TextWatcher countWatcher;
        TextView tv_activity;
        LinearLayout shopcar_two_item_ll;
    }
}
