/*
 * Builds rows for the shop search results list from the collection_b_item layout. Each row shows
 * an image loaded by Picasso, a read-only star rating, the name, a description and three more text
 * fields taken from the shop bean. Rows are reused through a view holder that is created once for
 * each inflated row.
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
import com.quamevo.shanimalpark.bean.SearchShopBean;
import com.quamevo.shanimalpark.view.RatingBar;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class SearchShopAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the list passed in by the caller, which the adapter reads on every getView.
     */
    private List<SearchShopBean.DataBean> mList;

    public SearchShopAdapter(Context mContext, List<SearchShopBean.DataBean> mList) {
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
        ViewHodler mViewHodler;
        if (convertView==null){
            // The row is inflated without a parent, so its root layout parameters from XML are not
            // applied.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.collection_b_item,null);
            mViewHodler=new ViewHodler();
            mViewHodler.collect_rrimg = (RoundRectImageView) convertView.findViewById(R.id.collect_rrimg);
            mViewHodler.collect_ratingbar = (RatingBar) convertView.findViewById(R.id.collect_ratingbar);
            mViewHodler.collect_name = (TextView) convertView.findViewById(R.id.collect_name);
            mViewHodler.collect_dec = (TextView) convertView.findViewById(R.id.collect_dec);
            mViewHodler.collect_sendprice = (TextView) convertView.findViewById(R.id.collect_sendprice);
            mViewHodler.collect_good = (TextView) convertView.findViewById(R.id.collect_good);
            mViewHodler.collect_distancesrc = (TextView) convertView.findViewById(R.id.collect_distancesrc);
            convertView.setTag(mViewHodler);
        }else {
            mViewHodler=(ViewHodler) convertView.getTag();
        }
        // Loading into a reused image view takes over from any earlier request on it.
        try {
            Picasso.with(mContext)
                    .load(mList.get(position).getImgurl())
                    .config(Bitmap.Config.ARGB_8888)
                    .into(mViewHodler.collect_rrimg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(mViewHodler.collect_rrimg);
            mViewHodler.collect_rrimg.setImageDrawable(null);
        }
        // Making the rating bar not clickable keeps it display-only inside the list row.
        mViewHodler.collect_ratingbar.setClickable(false);
        // Float.valueOf converts the star value into the Float that setStar takes.
        mViewHodler.collect_ratingbar.setStar(Float.valueOf(mList.get(position).getStar()));
        mViewHodler.collect_name.setText(mList.get(position).getName());
        mViewHodler.collect_dec.setText(mList.get(position).getBewrite());
        // The count is turned into text with "" so setText does not read it as a resource id.
        mViewHodler.collect_distancesrc.setText(""+mList.get(position).getCount());
        // The collect_sendprice field shows the shop's marketing scope text as given.
        mViewHodler.collect_sendprice.setText(mList.get(position).getMarketingscope());
        mViewHodler.collect_good.setText(mList.get(position).getGoodrate());
        return convertView;
    }
    class ViewHodler{
        RoundRectImageView collect_rrimg;
        RatingBar collect_ratingbar;
        TextView collect_name;
        TextView collect_dec;
        TextView collect_sendprice;
        TextView collect_good;
        TextView collect_distancesrc;
    }
}
