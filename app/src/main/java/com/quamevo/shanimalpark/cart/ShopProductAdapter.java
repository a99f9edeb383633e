/*
 * Shows read-only SKU rows for the ShopcarConUI screen. Each row holds the name, the price with
 * two decimals, an "x"-prefixed count, the usage time and a Picasso-loaded image. Rows are
 * recycled through a ViewHolder stored in the view's tag. The adapter offers no editing or
 * selection of items.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopProductAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Skuscd> list;
    /**
     * A Boolean list exposed through getSelect; this class never writes to it.
     */
    private final List<Boolean> selected = new ArrayList<>();
    private Context mContext;

    public ShopProductAdapter(ShopcarConUI context, List<Skuscd> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        mContext = context;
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

    /**
     * Returns the adapter's own list object, so changes made by a caller are seen here.
     */
    public List<Boolean> getSelect() {
        return selected;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopcarcon_mall_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.shopcarcon_name_tv);
            holder.tv_price = (TextView) convertView.findViewById(R.id.shopcarcon_price_tv);
            holder.tv_count = (TextView) convertView.findViewById(R.id.shopcarcon_count_tv);
            holder.iv_img = (RoundRectImageView) convertView.findViewById(R.id.shopcar_ont_item_iv);
            holder.tv_activity=(TextView) convertView.findViewById(R.id.tv_activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DecimalFormat df = new DecimalFormat("0.00");
        Skuscd product = list.get(i);

        holder.tv_name.setText(product.getName());
        // For example, a price of 8 is shown as "8.00".
        String price = df.format(product.getPrice());
        holder.tv_price.setText("" + price);
        // For example, a count of 3 is shown as "x3".
        holder.tv_count.setText("x" + String.valueOf(product.getCount()));
        holder.tv_activity.setText(product.getUsetime());
        // Any exception from Picasso, for example one caused by an empty image path, is logged and
        // the image view is cleared.
        // The row is still returned with its text filled in.
        try {
            // Decodes at ARGB_8888, full colour with alpha, into the rounded image view.
            Picasso.with(mContext).load(product.getImg()).config(Bitmap.Config.ARGB_8888).into(holder.iv_img);

        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(holder.iv_img);
            holder.iv_img.setImageDrawable(null);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        RoundRectImageView iv_img;
        TextView tv_activity;
    }
}
