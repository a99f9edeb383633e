/*
 * Shows up to four scenic spots as rounded image cards with captions, and opens the tapped spot's
 * detail screen. The adapter holds the context and the spot list it was given. RecyclerView calls
 * onCreateViewHolder to inflate and bind a MyViewHolder, then onBindViewHolder, which hands the
 * position to setData. setData loads the picture with Glide and installs a click listener that
 * routes through getType, which can also open web, shop or product screens.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.home.homefragment.RoundedCornersTransform;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TheareRecycleViewAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<HomeSpotBean.DataBean> theatreList;

    public TheareRecycleViewAdapter(Context mContext, List<HomeSpotBean.DataBean> theatreList) {
        this.mContext = mContext;
        this.theatreList = theatreList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext, R.layout.item_theare, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // Caps the list at four cards: 10 spots give 4, 2 give 2, and an empty list gives 0 so
        // nothing is bound.
        if (theatreList.size() >= 4) {
            return 4;
        } else {
            return theatreList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.tv_play)
        TextView tv_play;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            // position is below getItemCount, so it is at most 3 and within the list.
            HomeSpotBean.DataBean bean = theatreList.get(position);
            tv_play.setText(bean.getScenicname());

            // Center-crops first and then rounds the corners with radius 5, showing imageloading
            // while the picture loads and imageerror if it fails.
            Glide.with(mContext)
                    .load(bean.getImg()).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext), new RoundedCornersTransform(mContext, 5))
                    .into(iv_play);
            // Each bind replaces the listener, so a recycled holder opens the spot it currently
            // shows.
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a click for which isFastClick returns true opens a screen and logs the
                    // analytics event "24".
                    if (BaseFragmentActivity.isFastClick()) {
                        // The list is read again at click time, and the scenic id goes in the url
                        // slot with type 3, so only the spot-detail branch is used from here.
                        getType(3, theatreList.get(position).getScenicId(), "");
                        MobclickAgent.onEvent(mContext, "24");
                    }
                }
            });
        }

        /**
         * Picks a destination from type, and any other type does nothing; url carries a link, shop
         * id, product id or spot id depending on the branch.
         */
        private void getType(int type, String url, String title) {
            switch (type) {
                case 0:
                    //0:查看url链接
                    Intent mIntent2 = new Intent(mContext, WebActivity.class);
                    // WebActivity receives the link, a title and a toMain flag set to true.
                    mIntent2.putExtra("url", url);
                    mIntent2.putExtra("title", title);
                    mIntent2.putExtra("toMain", true);
                    mContext.startActivity(mIntent2);
                    break;
                case 1:
                    //1:查看商店
                    Intent mIntent3 = new Intent(mContext, ShopDetailActivity.class);
                    mIntent3.putExtra("shopid", url);
                    mContext.startActivity(mIntent3);
                    break;
                case 2:
                    //2:查看商品
                    StartProductDetail.GetProdetails("" + url, mContext);
                    break;
                case 3:
                    //3:查看景区
                    Intent mIntent4 = new Intent(mContext, SpotDetailsActivity.class);
                    // The id is passed to SpotDetailsActivity under the "spot_id" key.
                    mIntent4.putExtra("spot_id", url);
                    mContext.startActivity(mIntent4);
                    break;
            }
        }
    }
}
