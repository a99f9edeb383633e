/*
 * Shows the amusement rides section of the home screen as a titled two-column grid, with a more
 * link to the full list. onCreateView inflates the shared introduce layout, binds its views, gives
 * the section a bottom margin and adds item spacing. setData then sets the title, icon, adapter
 * and grid and wires the link. onDestroy releases the bindings.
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
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.home.PlayRecycleViewAdapter;
import com.quamevo.shanimalpark.map.SpotlistActivity;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeHappyPlayFragment extends Fragment {
    RecyclerView rv_home_play;
    TextView tv_more;
    TextView tv_title;
    ImageView img_title;
    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_introduce, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Gives the section full width, wrap-content height and a bottom margin of 60 divided by
        // MyApplication.metrics, truncated to int. For example, a metrics value of 1.5 gives 40.
        // The width and height use LinearLayout parameters.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, 0, 0, (int) (60.0F / MyApplication.metrics));
        view.setLayoutParams(p);
        rv_home_play.addItemDecoration(new SpacesItemDecoration(20, 20, 10, 10));
        return view;
    }

    /**
     * 开心游乐景点数据
     *
     * @param data
     */
    public void setData(List<HomeSpotBean.DataBean> data) {
        // The bound views are null until onCreateView runs, so call this only after it. Every call
        // replaces the adapter and layout manager.
        tv_title.setText("开心游乐");
        img_title.setImageResource(R.mipmap.ic_kx);
        PlayRecycleViewAdapter userAdapter = new PlayRecycleViewAdapter(getHomeVedioFragment(), data);
        rv_home_play.setAdapter(userAdapter);
        rv_home_play.setLayoutManager(new MyGridLayoutManager(getHomeVedioFragment(), 2));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no isFastClick check here, so each tap starts the list screen with
                // spotType 游乐 and logs event 26.
                Intent intent = new Intent(getHomeVedioFragment(), SpotlistActivity.class);
                intent.putExtra("spotType", "游乐");
                getHomeVedioFragment().startActivity(intent);
                MobclickAgent.onEvent(getHomeVedioFragment(), "26");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views. Calling unbind again on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * Gives the host activity, or null when the fragment is detached from it.
     */
    private FragmentActivity getHomeVedioFragment() {
        return getActivity();
    }

}
