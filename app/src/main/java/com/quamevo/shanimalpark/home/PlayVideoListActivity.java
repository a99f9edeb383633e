/*
 * Shows videos as full-screen pages in a vertical RecyclerView, starting the video on the selected
 * page and releasing the one scrolled away. It is entered either with a list and start index in
 * the intent, or with a pushed video id; in that case the whole list is fetched first and the
 * start index is found by id. Once the list is shown, the presenter is asked for the ids the user
 * has liked, and every item is marked liked or not. Like and share taps come from the adapter, and
 * a like result updates the item recorded in greatedPosition.
 */
package com.quamevo.shanimalpark.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GreatVideoBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.persenter.WonderfulVideoListPersenter;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.utils.widget.MyVideoPlayer;
import com.quamevo.shanimalpark.view.WonderfulVideoListView;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoListActivity extends BaseActivity<WonderfulVideoListView, WonderfulVideoListPersenter> implements WonderfulVideoListView {
    @BindView(R.id.rv_play_video_list)
    RecyclerView rvPlayVideoList;
    private ViewPagerLayoutManager mLayoutManager;
    private PlayVideoListAdapter adapter;
    private List<VideoListBean.DataBean> dataBeanList;
    /**
     * Page to show first; it stays 0 when the intent has no index or when no fetched id matches
     * the pushed one.
     */
    private int currentVideoIndex;
    /**
     * Index into dataBeanList of the item last liked, read when the like result arrives in
     * setGreatVideo.
     */
    private int greatedPosition;
    private List<Double> greatedVideoIds = new ArrayList<Double>();
    //推送的视频id
    private String pushVideoId;

    @Override
    public String getActivityName() {
        return "视频播放列表Activity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_play_video_list;
    }

    @Override
    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    @Override
    public void hideLoading() {
        myDialog.hideProgressDialog();
    }

    @Override
    public void init(Bundle b) {
        StatusBarUtil.setStatusBarLightMode(this, Color.BLACK);
        Intent intent = getIntent();
        // The liked-id request is sent only after initRV, so when its reply is handled there is
        // already an adapter and list to update.
        if (intent.getStringExtra(Constants.PUSHVIDEOID) == null) {//用户点击视频列表进入
            dataBeanList = (List<VideoListBean.DataBean>) intent.getSerializableExtra(Constants.VIDEOBEANLIST);
            currentVideoIndex = intent.getIntExtra(Constants.VIDEOBEANINDEX, 0);
            initRV();
            presenter.getGreatedVideosByUid();
        } else {//推送进入
            pushVideoId = intent.getStringExtra(Constants.PUSHVIDEOID);
            // The list is requested with 1 and Integer.MAX_VALUE as arguments; setVideoList then
            // resolves the start index and shows the list.
            presenter.getVideosList(1, Integer.MAX_VALUE);
        }
    }

    private void initRV() {
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // A null list becomes an empty one, so the adapter always has a list to read.
        adapter = new PlayVideoListAdapter(dataBeanList == null ? new ArrayList<VideoListBean.DataBean>() : dataBeanList, currentVideoIndex);
        rvPlayVideoList.setLayoutManager(mLayoutManager);
        // Asks for the start page before the adapter is attached.
        rvPlayVideoList.scrollToPosition(currentVideoIndex);
        rvPlayVideoList.setAdapter(adapter);
        initListener();
    }



    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (!adapter.isClickLike()) {//如果刚刚点击点赞按钮，不然换页
                    Log.e("lcy", "释放位置:" + position + " 下一页:" + isNext);
                    // Paging forward, the outgoing page is taken as the first attached child
                    // (index 0); paging back, as the second (index 1).
                    int index = 0;
                    if (isNext) {
                        index = 0;
                    } else {
                        index = 1;
                    }
                    releaseVideo2(index);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isSlidingToBottom) {
                Log.e("lcy", "选中位置:" + position + "  是否是滑动到底部:" + isSlidingToBottom);
                // Positions wrap by list size, so with 5 videos, positions 4, 9 and 14 all count
                // as the last video and show the toast.
                if (position % dataBeanList.size() == dataBeanList.size() - 1) {
                    Toast.makeText(PlayVideoListActivity.this, "已经到底了！", Toast.LENGTH_LONG).show();
                }
                playVideo2(position);
            }

        });

        adapter.setOnItemClickListener(new PlayVideoListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int type, int position) {
                switch (type) {
                    case 894://点赞
                        // position is reduced modulo the list size before indexing; for example,
                        // position 7 with 5 videos reads item 2. The flag set next keeps
                        // onPageRelease from releasing a video while the like is handled.
                        int id = dataBeanList.get(position % dataBeanList.size()).getId();
                        greatedPosition = position % dataBeanList.size();
                        adapter.setClickLike(true);
                        presenter.greatVideo(String.valueOf(id));
                        break;
                    case 895://分享
                        VideoListBean.DataBean dataBean = dataBeanList.get(position % dataBeanList.size());
                        // A missing name, url or picture becomes an empty string before the share
                        // board is shown.
                        String videoName = dataBean.getVideoName() == null ? "" : dataBean.getVideoName();
                        String videoUrl = dataBean.getVideoUrl() == null ? "" : dataBean.getVideoUrl();
                        String videoPic = dataBean.getVideoPic() == null ? "" : dataBean.getVideoPic().toString();
                        showShareBorard(videoName, videoUrl, videoPic);
                        break;

                }
            }
        });

    }

    /**
     * 播放位置
     */
    private void playVideo2(int position) {
        // Takes the first attached child as the selected page, sets its url, loads the cover
        // picture into its thumbnail, and starts playback.
        VideoListBean.DataBean dataBean = dataBeanList.get(position % dataBeanList.size());
        View itemView = rvPlayVideoList.getChildAt(0);
        JzvdStd videoView = (JzvdStd) itemView.findViewById(R.id.jzvdStd);
        videoView.setUp(dataBean.getVideoUrl(), "", 0);
        Glide.with(this).load(dataBean.getVideoPic()).into(videoView.thumbImageView);
        videoView.startVideo();
    }

    /**
     * 停止播放
     */
    private void releaseVideo2(int index) {
        // index comes from onPageRelease; the player found in that child is cast to MyVideoPlayer
        // and released.
        View itemView = rvPlayVideoList.getChildAt(index);
        MyVideoPlayer videoView = (MyVideoPlayer) itemView.findViewById(R.id.jzvdStd);
        videoView.release();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public WonderfulVideoListPersenter initPresenter() {
        return new WonderfulVideoListPersenter(this, this);
    }

    @Override
    public void setVideoList(VideoListBean bean) {
        //先获取推送的那一个视频的bean，再初始化recycleview
        dataBeanList = new ArrayList<>();
        dataBeanList.addAll(bean.getData());
        // Ids are compared as strings with pushVideoId and the first match wins; with no match,
        // the index stays 0 on this path.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (String.valueOf(dataBeanList.get(i).getId()).equals(pushVideoId)) {
                currentVideoIndex = i;
                break;
            }
        }
        // initRV runs only now, because the adapter needs the fetched list and the resolved index.
        initRV();
        presenter.getGreatedVideosByUid();
    }

    @Override
    public void setErrorStr(String error) {
        // Both dialog callbacks are empty, so neither button triggers any follow-up.
        myDialog.showPromptdlg(error, "确定", "", new DialogImpl() {
            @Override
            public void determine(String s) {

            }

            @Override
            public void cancle(String s) {

            }
        });
    }

    @Override
    public void setGreatVideosByUid(GreatVideoBean bean) {
        // A null or empty data list leaves every item's liked flag as it was.
        if (bean.getData() != null) {
            List listGreatIds = (List) bean.getData();
            if (listGreatIds.size() > 0) {
                // The ids arrive as Double values; rounding them to Integer lets contains match
                // the integer video ids, so 12.0 becomes 12.
                listGreatIds = removeDecimalPoint(listGreatIds);
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VideoListBean.DataBean dataBean = dataBeanList.get(i);
                    if (listGreatIds.contains(dataBean.getId())) {
                        dataBean.setGreated(true);
                    } else {
                        dataBean.setGreated(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //四舍五入为整数
    private List<Integer> removeDecimalPoint(List<Double> d) {
        List<Integer> intList = new ArrayList<>();
        for (int i = 0; i < d.size(); i++) {
            // Math.round returns a long, which is cast back to int; 7.6 gives 8 and 7.4 gives 7.
            int m = (int) Math.round(d.get(i).doubleValue());
            intList.add(m);
        }
        return intList;

    }

    @Override
    public void setGreatVideo(GreatVideoBean bean) {
        // A response code of 1 marks the item liked, and any other code clears the flag, even if
        // the item was liked before.
        dataBeanList.get(greatedPosition).setGreated(bean.getCode() == 1 ? true : false);
        adapter.notifyDataSetChanged();
    }

}
