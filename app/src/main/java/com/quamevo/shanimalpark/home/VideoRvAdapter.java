/*
 * Lists up to four videos as rounded thumbnails with titles and opens a player for the tapped one.
 * The adapter keeps the context and the video list it was given. onCreateViewHolder inflates
 * item_video into a MyViewHolder, and onBindViewHolder passes the position to setData. setData
 * loads the thumbnail with Glide and sets a click listener that starts PlayVideoListActivity.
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
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.homefragment.RoundedCornersTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.io.Serializable;
import java.util.List;

public class VideoRvAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<VideoListBean.DataBean> videoList;

    public VideoRvAdapter(Context mContext, List<VideoListBean.DataBean> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext, R.layout.item_video, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // Shows at most four videos: 7 give 4, 3 give 3, and an empty list shows nothing.
        if (videoList.size() >= 4) {
            return 4;
        } else {
            return videoList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.tv_video)
        TextView tv_video;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            VideoListBean.DataBean bean = videoList.get(position);
            // A null name shows as empty text instead of "null".
            tv_video.setText(bean.getVideoName() == null ? "" : bean.getVideoName());
            Glide.with(mContext).load(bean.getVideoPic())
                    .diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext), new RoundedCornersTransform(mContext, 5))
                    .into(iv_video);

            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a click for which isFastClick returns true starts the player.
                    if (BaseFragmentActivity.isFastClick()) {
                        Intent mIntent = new Intent(mContext, PlayVideoListActivity.class);
                        // The index is always between 0 and 3, while the whole list is passed
                        // below. This lets the player reach videos beyond the four shown.
                        mIntent.putExtra(Constants.VIDEOBEANINDEX, position);
                        // The cast needs the runtime list to be Serializable, or this line throws
                        // ClassCastException.
                        mIntent.putExtra(Constants.VIDEOBEANLIST, (Serializable) videoList);
                        mContext.startActivity(mIntent);
                    }
                }
            });
        }
    }
}
