/*
 * Binds a list of topic products to rows that show an image, name, price and short title. The list
 * is held by reference and read on each call, so appending to it and then notifying the adapter
 * shows the new items. Each row's views are looked up once when the row is inflated and kept in a
 * ViewHolder in its tag. getView then reloads the image with Picasso and sets the texts for the
 * row's current position.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TopicBean;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

/**
 * 商城专题页列表适配器
 */

public class TopicAdapter extends BaseAdapter {

    private Context mContext;
    private List<TopicBean.DataBean> mList;

    public TopicAdapter(Context context, List<TopicBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must be non-null. The caller keeps the same list and appends later pages to it, so
        // the count follows those additions.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a row only within the list as it is at that
        // moment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row runs findViewById; a recycled row gets its cached views back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collection_a_item, null);
            holder.collection_rrimg = convertView.findViewById(R.id.collection_rrimg);
            holder.collection_name = convertView.findViewById(R.id.collection_name);
            holder.collection_price = convertView.findViewById(R.id.collection_price);
            holder.collection_titleshort = convertView.findViewById(R.id.collection_titleshort);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failed image load is only logged, so the name, price and short title below are still
        // bound.
        try {
            Picasso.with(mContext).load(mList.get(position).getImg())
                    .config(Bitmap.Config.ARGB_8888).into(holder.collection_rrimg);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling the request and clearing the drawable keeps a recycled row from showing
            // the picture of the item it held before.
            Picasso.with(mContext).cancelRequest(holder.collection_rrimg);
            holder.collection_rrimg.setImageDrawable(null);
        }
        holder.collection_name.setText(mList.get(position).getName());
        // A price of exactly 0.0 falls back to the old price. For example, price 0.0 with oldPrice
        // 59.0 shows "59.0".
        if (mList.get(position).getPrice() == 0.0) {
            holder.collection_price.setText("" + mList.get(position).getOldPrice());
        } else {
            holder.collection_price.setText("" + mList.get(position).getPrice());
        }
        holder.collection_titleshort.setText(mList.get(position).getTitleshort());

        return convertView;
    }

    /**
     * Holds the four views of one row so rebinding a recycled row skips the lookups.
     */
    class ViewHolder {
        RoundRectImageView collection_rrimg;
        TextView collection_name;
        TextView collection_price;
        TextView collection_titleshort;
    }
}
