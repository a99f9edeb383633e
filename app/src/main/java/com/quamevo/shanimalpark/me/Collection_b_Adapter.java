/*
 * Binds shop favorites to rows, each showing an image, a star rating, a name, a description and
 * three text fields. As with Collection_a_Adapter, the list is held by reference from the caller,
 * and reused row views carry their ViewHodler in the tag, so every field is set again on each
 * bind. The collect_distancesrc view shows procount, collect_sendprice shows marketingscope and
 * collect_good shows goodrate.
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
import com.quamevo.shanimalpark.view.RatingBar;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.List;

public class Collection_b_Adapter extends BaseAdapter {
    private Context mContext;
    private List<CollectionBean.DataBean> mList;


    public Collection_b_Adapter(Context mContext, List<CollectionBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when rows are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            // Inflated with a null parent, so the root layout's own layout parameters are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.collection_b_item, null);
            hodler = new ViewHodler();
            hodler.collect_rrimg = (RoundRectImageView) view.findViewById(R.id.collect_rrimg);
            hodler.collect_ratingbar = (RatingBar) view.findViewById(R.id.collect_ratingbar);
            hodler.collect_name = (TextView) view.findViewById(R.id.collect_name);
            hodler.collect_dec = (TextView) view.findViewById(R.id.collect_dec);
            hodler.collect_sendprice = (TextView) view.findViewById(R.id.collect_sendprice);
            hodler.collect_good = (TextView) view.findViewById(R.id.collect_good);
            hodler.collect_distancesrc = (TextView) view.findViewById(R.id.collect_distancesrc);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        // If starting the image load throws, the request is cancelled and the image cleared, so a
        // reused row never keeps the previous shop's picture.
        try {
            Picasso.with(mContext).load(mList.get(i).getImgurl()).
                    config(Bitmap.Config.ARGB_8888).into(hodler.collect_rrimg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(hodler.collect_rrimg);
            hodler.collect_rrimg.setImageDrawable(null);
        }
        // Clicks on the rating bar are turned off on every bind, because the row may be a reused
        // view.
        hodler.collect_ratingbar.setClickable(false);
        // Float.valueOf converts the star value before it reaches setStar; this call sits outside
        // the try block, so any exception it throws reaches the list.
        hodler.collect_ratingbar.setStar(Float.valueOf(mList.get(i).getStar()));
        hodler.collect_name.setText(mList.get(i).getName());
        hodler.collect_dec.setText(mList.get(i).getBewrite());
        // Concatenating with "" turns procount into text before it is set.
        hodler.collect_distancesrc.setText(mList.get(i).getProcount()+"");
        hodler.collect_sendprice.setText(mList.get(i).getMarketingscope());
        hodler.collect_good.setText(mList.get(i).getGoodrate());
        return view;
    }

    class ViewHodler {
        RoundRectImageView collect_rrimg;
        RatingBar collect_ratingbar;
        TextView collect_name;
        TextView collect_dec;
        TextView collect_sendprice;
        TextView collect_good;
        TextView collect_distancesrc;
    }


}
