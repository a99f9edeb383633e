/*
 * Binds a list of videos into full-page items, each with a player, a title, a reformatted update
 * date, like and share buttons, and a preview of the following video, wrapping from the last item
 * back to the first. On bind, the item at currentVideoIndex may start playing on its own, but at
 * most once per adapter, only on Wi-Fi, and not while isClickLike is set. On a mobile network the
 * player's Wi-Fi dialog is shown instead, and autoplay is turned off. A like tap needs a stored
 * user id; it flips the bean's like flag and icon, then reports to the listener. A share tap only
 * reports. The Activity captured in onCreateViewHolder is used for image loading, dialogs, toasts
 * and the back button.
 */
package com.quamevo.shanimalpark.home;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.widget.MyVideoPlayer;
import com.quamevo.shanimalpark.view.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayVideoListAdapter extends RecyclerView.Adapter<PlayVideoListAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied. getItemCount returns 0 for null or empty, so
     * onBindViewHolder only runs when there are items and its modulo never divides by zero.
     */
    private List<VideoListBean.DataBean> dataBeans;

    /**
     * Adapter position whose item may autoplay on bind; it is fixed for the adapter's lifetime.
     */
    private final int currentVideoIndex;

    public boolean isClickLike() {
        return isClickLike;
    }

    public void setClickLike(boolean clickLike) {
        isClickLike = clickLike;
    }

    /**
     * When true, onBindViewHolder skips autoplay; it is set from outside through the accessors
     * above.
     */
    private boolean isClickLike;

    /**
     * Callback for like and share taps. flag is LIKE or SHARE, and position is the adapter
     * position of the tapped item.
     */
    public interface OnItemClickListener {
        int LIKE = 894;
        int SHARE = 895;

        void onClick(int flag, int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Set in onCreateViewHolder from the parent's context, so the RecyclerView must live in an
     * Activity or the cast fails. Every bind and isWifi rely on it afterwards.
     */
    private Activity context;

    private SimpleDateFormat endFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Becomes false after the first autoplay or after a mobile-network check, so autoplay happens
     * at most once. It stays true when there is no network, which lets a later bind try again.
     */
    private boolean isFirst;

    {
        isFirst = true;
    }

    public PlayVideoListAdapter(List<VideoListBean.DataBean> dataBeans, int currentVideoIndex) {
        this.dataBeans = dataBeans;
        this.currentVideoIndex = currentVideoIndex;
    }

    @Override
    public PlayVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = (Activity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayVideoListAdapter.ViewHolder holder, final int position) {
        // getItemCount equals the list size, so position is already in range and the modulo leaves
        // it unchanged here; it only matters for the next-video index.
        final VideoListBean.DataBean dataBean = dataBeans.get(position % dataBeans.size());
        holder.jzvdStd.setUp(dataBean.getVideoUrl(), "", 0);
        Glide.with(context).load(dataBean.getVideoPic()).into(holder.jzvdStd.thumbImageView);

        holder.tvTitle.setText(dataBean.getVideoName());
        // The next item wraps around. With 3 videos, position 2 previews index (2 + 1) % 3 = 0;
        // with 1 video, the item previews itself.
        holder.tvNextVideoTitle.setText("下一个视频：" + dataBeans.get((position + 1) % dataBeans.size()).getVideoName());
        // The input pattern must match the update date exactly. If parsing fails, the date view
        // is cleared.
        try {
            Date parse = startFormat.parse(dataBean.getUpdateDate());
            holder.tvVideoDate.setText(endFormat.format(parse).toString());

        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvVideoDate.setText("");
        }
        //是否已点赞
        if (dataBean.isGreated()) {
            holder.ivLike.setImageResource(R.mipmap.ic_like_red);
        } else {
            holder.ivLike.setImageResource(R.mipmap.ic_like_white);
        }
        Glide.with(context).load(dataBeans.get((position + 1) % dataBeans.size()).getVideoPic()).into(holder.ivNextVideoThumbnail);
        // The && chain stops early, so isWifi and its toast or dialog side effects run only for
        // the current item, and only while autoplay is still allowed.
        if (position == currentVideoIndex && !isClickLike && isFirst && isWifi(context, holder) && !holder.jzvdStd.isActivated()) {
            holder.jzvdStd.startVideo();
            isFirst = false;
        }

        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on each tap rather than at bind time, so logging in later makes
                // the existing buttons work without a rebind.
                String datalogin = Util.getDatalogin(context, "userid");
                if (datalogin == null || TextUtils.isEmpty(datalogin)) {
                    setErrorStr(context.getString(R.string.please_login_first));
                    return;
                }
                // The icon and flag change locally before the listener is called, so the listener
                // already sees the toggled bean.
                if (dataBean.isGreated()) {
                    holder.ivLike.setImageResource(R.mipmap.ic_like_white);
                    dataBean.setGreated(false);
                } else {
                    holder.ivLike.setImageResource(R.mipmap.ic_like_red);
                    dataBean.setGreated(true);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(OnItemClickListener.LIKE, position);
                }

            }
        });
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(OnItemClickListener.SHARE, position);
                }

            }
        });
        holder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting Activity, not just this item.
                context.finish();

            }
        });
    }

    /**
     * Shows a one-button prompt with the given text. Both callbacks are empty, so closing the
     * prompt triggers nothing in the adapter.
     */
    public void setErrorStr(String str){
        new MyDialog(context).showPromptdlg(str, "确定", "", new DialogImpl() {
                    @Override
                    public void determine(String position)  {

                    }
                    @Override
                    public void cancle(String position) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }


    /**
     * Looks up each child view once by id; the casts require the item layout to use these view
     * types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootView;
        public ImageView ivBack;
        public TextView tvTitle;
        public MyVideoPlayer jzvdStd;
        public TextView tvVideoDate;
        public ImageView ivLike;
        public ImageView ivShare;
        public ImageView ivNextVideoThumbnail;
        public TextView tvNextVideoTitle;

        public ViewHolder(View view) {
            super(view);
            rootView = (LinearLayout) view.findViewById(R.id.root_view);
            ivBack = (ImageView) view.findViewById(R.id.iv_back);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            jzvdStd = (MyVideoPlayer) view.findViewById(R.id.jzvdStd);
            tvVideoDate = (TextView) view.findViewById(R.id.tv_video_date);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            ivShare = (ImageView) view.findViewById(R.id.iv_share);
            ivNextVideoThumbnail = (ImageView) view.findViewById(R.id.iv_next_video_thumbnail);
            tvNextVideoTitle = (TextView) view.findViewById(R.id.tv_next_video_title);
        }
    }

    /**
     * Returns true only for an available Wi-Fi connection. With no network it shows a toast and
     * returns false, leaving isFirst unchanged. On mobile data it shows the player's Wi-Fi dialog
     * and clears isFirst. Any other network type returns false silently. The holder is needed only
     * for that dialog.
     */
    private boolean isWifi(Context context, ViewHolder holder) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //wifi网络
                return true;
            } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                //移动网络
                holder.jzvdStd.showWifiDialog();
                isFirst = false;
            }
        }
        return false;
    }

    /**
     * The listener may be null or replaced at any time; both click handlers check for null before
     * calling it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
