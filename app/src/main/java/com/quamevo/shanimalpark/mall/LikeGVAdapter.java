/*
 * Feeds a grid of TopicBean goods, showing each item's image, name and price. The price comes from
 * MyApplication.mDecimalFormat, and the old price is used when the current price is 0. Tapping an
 * item opens its product detail by spuid and then reports an analytics event through
 * MobclickAgent. Cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TopicBean;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.view.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商品的gridview适配器
 */
public class LikeGVAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is held by reference, and getCount reads its current size.
     */
    private List<TopicBean.DataBean> mList;

    public LikeGVAdapter(Context context, List<TopicBean.DataBean> list) {
        mContext = context;
        mList = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Views are looked up only when a cell is first inflated. Reused cells take their holder
        // from the tag instead.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_hotitem, null);
            mViewHolder.mall_hotimg = (RoundRectImageView) convertView.findViewById(R.id.mall_hotimg);
            mViewHolder.mall_hottitle = (TextView) convertView.findViewById(R.id.mall_hottitle);
            mViewHolder.mall_hotprice = (TextView) convertView.findViewById(R.id.mall_hotprice);
            mViewHolder.mall_ll1 = (LinearLayout) convertView.findViewById(R.id.mall_ll1);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // A failed load shows imageerror. If the call throws, the pending load is cancelled
            // and the error image is set directly.
            Picasso.with(mContext).load(mList.get(position).getImg()).error(R.drawable.imageerror).into(mViewHolder.mall_hotimg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(mViewHolder.mall_hotimg);
            mViewHolder.mall_hotimg.setImageResource(R.drawable.imageerror);
        }
        mViewHolder.mall_hottitle.setText(mList.get(position).getName());
        // A price of 0 falls back to the old price. For example, price 0 with old price 30 shows
        // 30, while price 25 shows 25.
        if (mList.get(position).getPrice() == 0) {
            mViewHolder.mall_hotprice.setText(MyApplication.mDecimalFormat.format(mList.get(position).getOldPrice()));
        } else {
            mViewHolder.mall_hotprice.setText(MyApplication.mDecimalFormat.format(mList.get(position).getPrice()));
        }

        // The listener is replaced on every getView call, so a recycled cell opens the item at its
        // current position.
        mViewHolder.mall_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartProductDetail.GetProdetails(mList.get(position).getSpuid() + "", mContext);
                // The analytics event "32" is sent after the detail screen is requested.
                MobclickAgent.onEvent(mContext, "32");
            }
        });
        return convertView;
    }

    /**
     * Caches one cell's views and is stored as that cell's tag.
     */
    class ViewHolder {
        RoundRectImageView mall_hotimg;
        TextView mall_hottitle;
        TextView mall_hotprice;
        LinearLayout mall_ll1;

    }


}
