/*
 * Shows the featured video section of the home screen as a titled two-column grid of VideoListBean
 * items, with a more link to the full video list. onCreateView inflates the shared introduce
 * layout, binds views, sets a bottom margin and adds spacing. setData then sets the title, icon,
 * adapter and grid and wires the link. onDestroy releases the bindings.
 */
package com.quamevo.shanimalpark.home.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.home.VideoRvAdapter;
import com.quamevo.shanimalpark.home.WonderfulVideoListActivity;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;

import java.util.List;

public class HomeVedioFragment extends Fragment {
    RecyclerView rv_home_play;
    TextView tv_more;
    TextView tv_title;
    ImageView img_title;
    Unbinder mUnbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_introduce, container, false);
        mUnbinder=ButterKnife.bind(this,view);
        // Full width, wrap-content height and a bottom margin of 60 divided by
        // MyApplication.metrics, truncated to int. For example, metrics 2.0 gives 30.
        LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(0,0,0,(int)(60.0F/ MyApplication.metrics));
        view.setLayoutParams(p);
        rv_home_play.addItemDecoration(new SpacesItemDecoration(20, 20, 10, 10));
        return view;
    }

    /**
     * 精彩视频数据
     *
     * @param data
     */
    public void setData(List<VideoListBean.DataBean> data ) {
        // Call only after onCreateView, since the bound views are null before then. Each call
        // replaces the adapter and layout manager.
        tv_title.setText("精彩视频");
        img_title.setImageResource(R.mipmap.ic_jcsp);
        // getActivity here gives the same activity that getHomeVedioFragment returns.
        VideoRvAdapter userAdapter = new VideoRvAdapter(getActivity(),data);
        rv_home_play.setAdapter(userAdapter);
        rv_home_play.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts WonderfulVideoListActivity with no extras and no click throttling, and
                // logs no analytics event.
                Intent intent=new Intent(getHomeVedioFragment(), WonderfulVideoListActivity.class);
                getHomeVedioFragment().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views. Unbinding twice throws IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * Host activity, or null when the fragment is not attached.
     */
    private FragmentActivity getHomeVedioFragment() {
        return getActivity();
    }
}
