/*
 * Shows the theatre section of the home screen as a two-column grid of spots from its own layout.
 * onCreateView binds the views and adds spacing, and setData installs TheareRecycleViewAdapter and
 * the grid. Unlike the other home sections, this one sets no title or icon in code. A private
 * helper maps a numeric content type to a web page, shop, product or spot detail screen. onDestroy
 * releases the bindings.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.home.TheareRecycleViewAdapter;
import com.quamevo.shanimalpark.home.WebActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.utils.StartProductDetail;

import java.util.List;

public class HomeIntroduceFragment extends Fragment {


    /**
     * Bound from layout_home_new_threare in onCreateView and nulled in onDestroy.
     */
    RecyclerView rv_home_threare;
    TextView tv_theatre_title;
    TextView tv_more;
    Unbinder mUnbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_new_threare, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        rv_home_threare.addItemDecoration(new SpacesItemDecoration(20, 20, 10, 10));
        return view;
    }

    /**
     * 剧场景点数据
     *
     * @param data
     */
    public void setData(List<HomeSpotBean.DataBean> data) {
        // The bound views must already exist, so this runs only after onCreateView. Each call
        // replaces the adapter and layout manager.
        TheareRecycleViewAdapter userAdapter = new TheareRecycleViewAdapter(getHomeVedioFragment(), data);
        rv_home_threare.setAdapter(userAdapter);
        rv_home_threare.setLayoutManager(new MyGridLayoutManager(getHomeVedioFragment(), 2));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 设置跳转页面
     *
     * @param type
     */
    private void getType(int type, String id, String title) {
        // Type 0 opens WebActivity, passing id as the url along with title and toMain true. Type 1
        // opens ShopDetailActivity with shopid, type 2 hands the id to StartProductDetail, and
        // type 3 opens SpotDetailsActivity with spot_id. Any other value does nothing.
        switch (type) {
            case 0://文字图片
                Intent intent_picture = new Intent(getHomeVedioFragment(), WebActivity.class);
                intent_picture.putExtra("url", id);
                intent_picture.putExtra("title", title);
                intent_picture.putExtra("toMain", true);
                getHomeVedioFragment().startActivity(intent_picture);
                break;
            case 1://店铺
                Intent intent_shop = new Intent(getHomeVedioFragment(), ShopDetailActivity.class);
                intent_shop.putExtra("shopid", id);
                getHomeVedioFragment().startActivity(intent_shop);
                break;
            case 2://商品
                // Concatenating with "" gives a String even for a null id, which becomes the text
                // null.
                StartProductDetail.GetProdetails("" + id, getHomeVedioFragment());
                break;
            case 3://景点
                Intent intent_spot = new Intent(getHomeVedioFragment(), SpotDetailsActivity.class);
                intent_spot.putExtra("spot_id", id);
                getHomeVedioFragment().startActivity(intent_spot);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views. A second unbind throws IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * Host activity, or null when the fragment is detached.
     */
    private FragmentActivity getHomeVedioFragment() {
        return getActivity();
    }
}
