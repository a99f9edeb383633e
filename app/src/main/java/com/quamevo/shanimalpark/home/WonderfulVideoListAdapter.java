/*
 * Binds each video row: a Glide thumbnail, the title, a reformatted update time, and a red or grey
 * heart depending on whether the row's id is among the liked ids. setData and setGreatedIds keep
 * the caller's list objects rather than copies, so the owner changes those lists and then calls
 * notifyDataSetChanged. Taps on the row, the heart and the share icon go to a single
 * OnItemClickListener along with a type code and the row position.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WonderfulVideoListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * setData replaces this list; getItemCount treats a null list as empty.
     */
    private List<VideoListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * endFormat is the displayed pattern; startFormat parses the server's updateDate.
     */
    private SimpleDateFormat endFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Ids the current user has liked, tested against each row's id with contains, so the elements
     * must be Long.
     */
    private List<Long> greatedIds = new ArrayList<>();

    public WonderfulVideoListAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setGreatedIds(List<Long> greatedIds) {
        this.greatedIds = greatedIds;
    }

    public void setData(List<VideoListBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wonderful_video_list, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * There is only one view type, so position indexes dataBeans directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        @BindView(R.id.tv_video_title)
        TextView tv_video_title;
        @BindView(R.id.tv_video_date)
        TextView tv_video_date;
        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.iv_share)
        ImageView iv_share;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position){
            VideoListBean.DataBean dataBean = dataBeans.get(position);
            // Glide shows a placeholder while loading and an error image on failure. The bitmap is
            // center-cropped and then passed to GlideRoundTransform with the value 5.
            Glide.with(mContext)
                    .load(dataBean.getVideoPic())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)})
                    .into(iv_thumbnail);
            tv_video_title.setText(dataBean.getVideoName() == null ? "" : dataBean.getVideoName());
            try {
                // updateDate must match "yyyy-MM-dd HH:mm:ss". On a ParseException the date text
                // is cleared.
                Date date1 = startFormat.parse(dataBean.getUpdateDate());
                String date2 = endFormat.format(date1).toString();
                tv_video_date.setText(date2);
            } catch (ParseException e) {
                e.printStackTrace();
                tv_video_date.setText("");
            }

            // The int id is boxed as a Long so that equals can match the list's Long elements; for
            // example, id 42 matches 42L.
            if (greatedIds.contains(new Long(dataBean.getId()))) {
                iv_like.setImageResource(R.mipmap.ic_like_red2);
            } else {
                iv_like.setImageResource(R.mipmap.ic_like_grey);
            }

            // Listeners are created again on every bind and capture that bind's position. If no
            // listener is set, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(OnItemClickListener.TODETAIL, position);
                    }
                }
            });
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(OnItemClickListener.LIKE, position);
                    }
                }
            });
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(OnItemClickListener.SHARE, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The three constants are distinct codes passed as the type argument of onClick, and the
     * activity switches on them.
     */
    public interface OnItemClickListener{
        int TODETAIL = 893;
        int LIKE = 894;
        int SHARE = 895;
        void onClick(int type, int position);
    }
}
