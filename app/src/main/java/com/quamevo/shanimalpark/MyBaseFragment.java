package com.quamevo.shanimalpark;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述: 不带 Presenter 的 fragment 基类；子类在 onCreateView 里自己加载布局
 */
public abstract class MyBaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getFragmentName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getFragmentName());
    }

    /**
     * 获取Fragment名字
     */
    public abstract String getFragmentName();

    /**
     * 初始化刷新布局
     */
    public void setRefresh(ImageView rvImg, SmartRefreshLayout refreshLayout) {
        RefreshUtils.initRefresh(getActivity(), refreshLayout, new int[]{R.color.white, R.color.core_green});
    }

    /**
     * Same counter as OrderListActrivity.shareCount(): true while Constants.SHARECOUNTER is at most
     * 5, then pinned to 100. The counter starts at 100, so it returns false.
     */
    public boolean shareCount() {
        Constants.SHARECOUNTER += 1;
        if (Constants.SHARECOUNTER <= 5) {
            return true;
        } else {
            Constants.SHARECOUNTER = 100;
            return false;
        }
    }
}
