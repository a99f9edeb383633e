/*
 * Adapter for a ListView of shops. Each row shows an image, a name and a price from one
 * ShopListBean.DataBean. Rows are reused: a new row is inflated only when the list offers no
 * recycled view, and its child views are cached in a ViewHolder stored as the row's tag.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopListBean;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, so changes made through it by the caller show up after
     * notifyDataSetChanged.
     */
    private List<ShopListBean.DataBean> list;

    public ShopListAdapter(Context context, List<ShopListBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.shop_item, null);
            holder.shop_item_ll = (LinearLayout) view.findViewById(R.id.shop_item_ll);
            holder.shop_item_img = (RoundRectImageView) view.findViewById(R.id.shop_item_img);
            holder.shop_item_title = (TextView) view.findViewById(R.id.shop_item_title);
            holder.shop_item_price = (TextView) view.findViewById(R.id.shop_item_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // Loading into a recycled image view replaces that view's earlier Picasso request. A
            // failure here clears the image, and the text fields are still filled.
            Picasso.with(context)
                    .load(list.get(i).getImgurl())
                    .config(Bitmap.Config.ARGB_8888)
                    .into(holder.shop_item_img);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.shop_item_img);
            // After cancelRequest the image is cleared as well, so a reused row does not keep the
            // previous shop's picture.
            holder.shop_item_img.setImageDrawable(null);
        }
        holder.shop_item_title.setText(list.get(i).getName());
        // Appending "" turns the price into a String, whatever type getAppprice returns.
        holder.shop_item_price.setText(list.get(i).getAppprice() + "");
        return view;
    }


    /**
     * Caches a row's child views so they are looked up only once per inflated row.
     */
    class ViewHolder {
        LinearLayout shop_item_ll;
        RoundRectImageView shop_item_img;
        TextView shop_item_title, shop_item_price;
    }
}
