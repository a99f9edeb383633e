/*
 * Shows the animal interaction section of the home screen as a titled two-column grid, with a more
 * link to that category's spot list. onCreateView inflates the shared introduce layout, binds
 * views and adds spacing. setData then sets the title, icon, adapter and grid and wires the link.
 * onDestroy releases the bindings. The layout and adapter are the same as the animal exhibit
 * section's; only the title, icon and category string differ.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.home.AnimalRecycleViewAdapter;
import com.quamevo.shanimalpark.map.SpotlistActivity;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeInteractionFragment extends Fragment {


    /**
     * These fields hold views only between the bind in onCreateView and the unbind in onDestroy.
     * At other times they are null.
     */
    RecyclerView rv_home_animal;
    TextView tv_more;
    TextView tv_title;
    ImageView img_title;
    Unbinder mUnbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_introduce, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        rv_home_animal.addItemDecoration(new SpacesItemDecoration(20, 20, 10, 10));
        return view;
    }

    /**
     * 动物互动景点数据
     *
     * @param data
     */
    public void setData(List<HomeSpotBean.DataBean> data) {
        // Needs onCreateView to have bound the views already. A repeat call swaps in a new adapter
        // and layout manager.
        tv_title.setText("动物互动");
        img_title.setImageResource(R.mipmap.ic_hd);
        AnimalRecycleViewAdapter userAdapter = new AnimalRecycleViewAdapter(getHomeVedioFragment(), data);
        rv_home_animal.setAdapter(userAdapter);
        rv_home_animal.setLayoutManager(new MyGridLayoutManager(getHomeVedioFragment(), 2));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list opens only if isFastClick returns true. The analytics event id 25 is
                // the same one HomeAnimalShowFragment logs.
                if (BaseFragmentActivity.isFastClick()) {
                    Intent intent = new Intent(getHomeVedioFragment(), SpotlistActivity.class);
                    intent.putExtra("spotType", "动物互动");
                    getHomeVedioFragment().startActivity(intent);
                    MobclickAgent.onEvent(getHomeVedioFragment(), "25");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields. The binding throws if unbind is called twice.
        mUnbinder.unbind();
    }

    /**
     * Host activity, or null when the fragment is not attached.
     */
    private FragmentActivity getHomeVedioFragment() {
        return getActivity();
    }
}
