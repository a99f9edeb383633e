/*
 * Lists goods in a RecyclerView, each row showing a rounded product image, a name and a price, and
 * opens the product detail when a row is tapped. The goods list comes from the constructor or from
 * setData, and each bound holder reads its item by position from whichever list is current.
 */
package com.quamevo.shanimalpark.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MallData;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class LikeRecycleAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The constructor argument replaces this empty list. getItemCount has no null check, unlike
     * the news adapter, so a null list must not be passed.
     */
    private List<MallData.GoodsBean> goodsList=new ArrayList<>();
    public LikeRecycleAdapter(Context context , List<MallData.GoodsBean> goodsList) {
        this.mContext = context;
        this.goodsList=goodsList;
    }
    public void setData(List<MallData.GoodsBean> goodsList)
    {
        // Puts in the new list without notifying the adapter, so the caller refreshes the
        // RecyclerView.
        this.goodsList=goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the same ViewTool call and the same 750 and 1290 arguments as the news
        // rows.
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext,R.layout.item_like,parent,750,1290));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.tv_like_name)
        TextView tv_like_name;
        @BindView(R.id.tv_like_price)
        TextView tv_like_price;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(int position) {

            final MallData.GoodsBean goodsBean = goodsList.get(position);

            // Uses the same Glide setup as the news rows: a placeholder while loading, an error
            // drawable on failure, and a center crop plus radius-5 rounding.
            Glide.with(mContext).load(goodsBean.getImg())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)//图片加载出来前，显示的图片
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,5)).into(iv_like);
            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from opening the detail is caught and logged, so a failed tap
                    // opens nothing.
                    try {
                        // getSpuid() is turned into its string form by concatenation before the
                        // detail lookup.
                        StartProductDetail.GetProdetails(""+goodsBean.getSpuid(),mContext);

                    }catch (Exception e)
                    {
                        Log.e("LikeRecycleAdapter", "Failed to open product detail", e);
                    }

                }
            });


            tv_like_name.setText(goodsList.get(position).getName());
            // The pattern #.00 always prints two decimals and drops a leading zero, so 12.5 shows
            // as ￥:12.50 and 0.5 as ￥:.50.
            NumberFormat numberFormat = new DecimalFormat("#.00");
            tv_like_price.setText("￥:"+numberFormat.format(goodsList.get(position).getPrice()));

        }


    }

}
