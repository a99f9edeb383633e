/*
 * Builds rows for the product search results list. Each row shows the product image loaded by
 * Picasso, its name, a price and a short title. The list is the one SearchProductResultActivity
 * passes in. It appends later pages to that list and calls notifyDataSetChanged, so the adapter
 * shows them without being rebuilt.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.SearchProductBean;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class SearchProductAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the activity's list object, which grows as more pages load.
     */
    private List<SearchProductBean.DataBean> mList;
    public SearchProductAdapter(Context mContext, List<SearchProductBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // The holder is made only when a row is inflated; reused rows get their views back from
        // the tag.
        if (convertView==null){
            mViewHolder = new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.collection_a_item,null);
            mViewHolder.collection_rrimg = (RoundRectImageView) convertView.findViewById(R.id.collection_rrimg);
            mViewHolder.collection_name = (TextView) convertView.findViewById(R.id.collection_name);
            mViewHolder.collection_price = (TextView) convertView.findViewById(R.id.collection_price);
            mViewHolder.collection_titleshort = (TextView) convertView.findViewById(R.id.collection_titleshort);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Loads into the reused image view, so a new load for this row takes over from any
            // earlier request on that view. ARGB_8888 keeps full colour and alpha.
            Picasso.with(mContext)
                    .load(mList.get(position).getImgurl())
                    .config(Bitmap.Config.ARGB_8888)
                    .into(mViewHolder.collection_rrimg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(mViewHolder.collection_rrimg);
            mViewHolder.collection_rrimg.setImageDrawable(null);
        }
        mViewHolder.collection_name.setText(mList.get(position).getName());
        // A price of 0 falls back to the old price; for example, price 0 and old price 59 shows
        // "59".
        if (mList.get(position).getPrice()==0){
            // Prepending "" turns the number into text, so setText does not treat it as a resource
            // id.
            mViewHolder.collection_price.setText(""+mList.get(position).getOldprice());
        }else {
            mViewHolder.collection_price.setText(""+mList.get(position).getPrice());
        }
        mViewHolder.collection_titleshort.setText(mList.get(position).getTitleShort());
        return convertView;
    }
    class ViewHolder{
        RoundRectImageView collection_rrimg;
        TextView collection_name;
        TextView collection_price;
        TextView collection_titleshort;
    }
}
