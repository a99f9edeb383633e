/*
 * Shows at most four spots from a list as rows, each with a rounded, center-cropped image and a
 * name, and opens the spot's detail screen when its image is tapped. Each row view is inflated
 * through ViewTool and its holder binds the two child views. On bind, the holder reads the spot at
 * that position from the list the adapter was given.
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
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class PlayRecycleViewAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * The list is held by reference, not copied.
     */
    private final List<HomeSpotBean.DataBean> playList;

    public PlayRecycleViewAdapter(Context mContext, List<HomeSpotBean.DataBean> playList) {
        this.mContext = mContext;
        this.playList = playList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建条目布局
        View itemView = ViewTool.inflateFragmentPixels(mContext, R.layout.item_play, parent, 750,1290);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: six spots give 4 rows, three give 3, and an empty list gives
        // 0, so setData never reads past index 3.
        if (playList.size() >= 4) {
            return 4;
        } else {
            return playList.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.tv_play)
        TextView tv_play;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills iv_play and tv_play through the matching ViewBinding class; this must happen
            // before setData uses them.
            ButterKnife.bind(MyViewHolder.this, itemView);
        }

        public void setData(int position) {
            // position is below getItemCount, so it stays inside the list.
            final HomeSpotBean.DataBean dataBean = playList.get(position);
            tv_play.setText(dataBean.getScenicname());

            // The transforms are listed with CenterCrop first, ahead of the corner rounding.
            Glide.with(mContext).load(dataBean.getImg())
                    .diskCacheStrategy(MyApplication.strategy)//缓存策略
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext),new RoundedCornersTransform(mContext, 5))
                    .into(iv_play);
            // Each bind sets a new listener, so a recycled row opens the spot it shows now,
            // through the captured final dataBean.
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the detail screen only when isFastClick returns true; otherwise the
                    // tap is ignored.
                    if (BaseFragmentActivity.isFastClick()) {
                        Intent intent = new Intent(mContext, SpotDetailsActivity.class);
                        intent.putExtra("spot_id", dataBean.getScenicId());
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }
}
