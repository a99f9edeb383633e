/*
 * Renders each shop in the list as a dininglv_item row: an image loaded with Picasso, the name, a
 * star rating the user cannot click, the good rate, a description, the marketing scope and a
 * count. Rows are recycled through a ViewHolder stored in the view's tag, so the findViewById
 * lookups run only when a row is first inflated. The list is held by reference, so DiningActivity
 * can append to it and call notifyDataSetChanged to show new rows.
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
import com.quamevo.shanimalpark.bean.DiningLvBean;
import com.quamevo.shanimalpark.view.RatingBar;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class DiningLvAdapter extends BaseAdapter {
    /**
     * The caller's list instance, which is read live. getCount reflects its current size.
     */
    private List<DiningLvBean.DataBean> mList;
    private Context mContext;

    public DiningLvAdapter(Context context, List<DiningLvBean.DataBean> list) {
        mList = list;
        mContext = context;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dininglv_item, null);
            mViewHolder.dining_img = (RoundRectImageView) convertView.findViewById(R.id.dining_img);
            mViewHolder.dining_ratingbar = (RatingBar) convertView.findViewById(R.id.dining_ratingbar);
            mViewHolder.dining_name = (TextView) convertView.findViewById(R.id.dining_name);
            mViewHolder.dining_informaion = (TextView) convertView.findViewById(R.id.dining_informaion);
            mViewHolder.dining_like = (TextView) convertView.findViewById(R.id.dining_like);
            mViewHolder.dining_shoppd = (TextView) convertView.findViewById(R.id.dining_shoppd);
            mViewHolder.dining_num = (TextView) convertView.findViewById(R.id.dining_num);

            convertView.setTag(mViewHolder);
        } else {
            // A recycled row keeps its old views, so every field below is written again for the
            // current shop.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Loads the image as a full-colour ARGB_8888 bitmap. If the call throws, the pending
            // load is cancelled and the image is cleared, so a recycled row does not keep the
            // previous shop's picture.
            Picasso.with(mContext).load(mList.get(position).getImgurl()).config(Bitmap.Config.ARGB_8888).into(mViewHolder.dining_img);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(mViewHolder.dining_img);
            mViewHolder.dining_img.setImageDrawable(null);
        }

        mViewHolder.dining_name.setText(mList.get(position).getName());
        mViewHolder.dining_ratingbar.setClickable(false);
        // The star value arrives as text and is parsed to a float. For example, "4.5" shows 4.5
        // stars.
        mViewHolder.dining_ratingbar.setStar(Float.parseFloat(mList.get(position).getStar()));
        mViewHolder.dining_like.setText(mList.get(position).getGoodrate());
        mViewHolder.dining_informaion.setText(mList.get(position).getDescription());
        mViewHolder.dining_shoppd.setText(mList.get(position).getMarketingscope());
        // Prefixing an empty string turns the count into text, so 12 is shown as "12".
        mViewHolder.dining_num.setText("" + mList.get(position).getCount());
        return convertView;
    }

    /**
     * Caches one row's views. It is stored as the row's tag and read back on reuse.
     */
    class ViewHolder {
        RoundRectImageView dining_img;
        RatingBar dining_ratingbar;
        TextView dining_name, dining_informaion, dining_like, dining_shoppd, dining_num;
    }

}
