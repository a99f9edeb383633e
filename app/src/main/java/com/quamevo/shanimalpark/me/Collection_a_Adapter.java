/*
 * Binds product favorites to rows, each showing an image, a name and a price. The adapter keeps
 * the caller's list by reference, so rows change only after the caller mutates that list and calls
 * notifyDataSetChanged. Row views are reused through a ViewHolder stored in the view's tag.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectionBean;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class Collection_a_Adapter extends BaseAdapter {
    private Context mContext;
    private List<CollectionBean.DataBean> mList;


    public Collection_a_Adapter(Context mContext, List<CollectionBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Reads the caller's list on every call, so its current size is the row count.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across removals.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Passing a null parent means the root layout's own layout parameters are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.collection_a_item, null);
            viewHolder.collection_rrimg = (RoundRectImageView) view.findViewById(R.id.collection_rrimg);
            viewHolder.collection_name = (TextView) view.findViewById(R.id.collection_name);
            viewHolder.collection_price = (TextView) view.findViewById(R.id.collection_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // If starting the load throws, the pending request is cancelled and the image cleared, so
        // a reused row does not keep showing the previous item's picture.
        try {
            Picasso.with(mContext).load(mList.get(i).getImgurl()).config(Bitmap
                    .Config.ARGB_8888).into(viewHolder.collection_rrimg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(viewHolder.collection_rrimg);
            viewHolder.collection_rrimg.setImageDrawable(null);
        }
        viewHolder.collection_name.setText(mList.get(i).getName());
        // Concatenating with "" turns the value into text before it is set.
        viewHolder.collection_price.setText(mList.get(i).getPrice() + "");
        return view;
    }


    class ViewHolder {
        RoundRectImageView collection_rrimg;
        TextView collection_name;
        TextView collection_price;
    }


}
