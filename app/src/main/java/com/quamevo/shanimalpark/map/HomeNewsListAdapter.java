/*
 * Shows news items in a RecyclerView, each row with a rounded cover image, a title and a creation
 * time, and opens the news detail screen when a row is tapped. The list is passed in through
 * setData. Each bound holder reads its item by position and sets its own click handler.
 */
package com.quamevo.shanimalpark.map;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.home.HomeNewsDetailActivity;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsListAdapter extends RecyclerView.Adapter {


    private Context mContext;
    /**
     * Starts empty. setData puts in the given list without notifying the adapter, so the caller
     * has to trigger the refresh.
     */
    private List<HomeNewListBean.NewBean> newListBean = new ArrayList<>();

    public HomeNewsListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<HomeNewListBean.NewBean> list) {
        this.newListBean = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated through ViewTool.inflateFragmentPixels with the arguments 750 and
        // 1290, the same values the goods adapter uses.
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext, R.layout.item_homenew_list, parent, 750, 1290));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list, which setData(null) would leave, counts as zero rows.
        return newListBean == null ? 0 : newListBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_homenew_list)
        RelativeLayout rl_homenew_list;
        @BindView(R.id.tv_homenew_title)
        TextView tv_homenew_title;
        @BindView(R.id.tv_homenew_time)
        TextView tv_homenew_time;
        @BindView(R.id.iv_homenew_list)
        ImageView iv_homenew_list;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {

            final HomeNewListBean.NewBean newBean = newListBean.get(position);

            // Glide shows a loading drawable first, then the image center-cropped and rounded with
            // radius 5, or an error drawable if loading fails.
            Glide.with(mContext).load(newBean.getImg())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)//图片加载出来前，显示的图片
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,5)).into(iv_homenew_list);

            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows; the id is put into the intent as a string under newdetail_id.
            rl_homenew_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeNewsDetailActivity.class);
                    intent.putExtra("newdetail_id", String.valueOf(newBean.getId()));
                    mContext.startActivity(intent);
                }
            });
            tv_homenew_title.setText(newBean.getTitle());
            tv_homenew_time.setText(newBean.getCreateTimeStr());


        }
    }
}
