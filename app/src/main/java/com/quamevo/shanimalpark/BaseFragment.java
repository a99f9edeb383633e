/*
 * Fragment counterpart of the activity base, doing its setup in onCreateView. It inflates the root
 * view, sizes a status bar spacer when neither vendor light-mode call succeeds, binds views,
 * creates the presenter and helpers, and calls init before returning the view. The presenter is
 * attached on each onResume and detached in onDestroyView, so it follows the view's life rather
 * than the fragment's. Analytics page timing uses getFragmentName.
 */
package com.quamevo.shanimalpark;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.LogUtil;
import com.quamevo.shanimalpark.utils.StatusBarUtils;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: fragment基类
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    public T presenter;
    protected MyDialog myDialog;
    protected MyApplication application;
    public Map<String, String> map;
    private View mRootView;
    public CommonalUtil commonalUtil;
    private Unbinder mUnbinder;
    /**
     * Static, shared by all BaseFragment subclasses but separate from the activity bases'
     * timestamps.
     */
    private static long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = ViewTool.inflateFragmentPixels(getActivity(), getLayoutResId(), container, 750, 1290);
        // The layout needs a view with id status_bar_fix inside a LinearLayout whenever the branch
        // below resizes it.
        View statusBarFix = mRootView.findViewById(R.id.status_bar_fix);
        // Short-circuit order: the MIUI call runs only if the Flyme call returns false, and the
        // spacer is sized only when both return false.
        if (!StatusBarUtils.FlymeSetStatusBarLightMode(getActivity().getWindow(), true) && !StatusBarUtils.MIUISetStatusBarLightMode(getActivity().getWindow(), true)) {
            //非小米和魅族用户，设置沉浸式状态栏
            if (getStatusBarHeight() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight());
                statusBarFix.setLayoutParams(layoutParams);
                statusBarFix.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            //小米或者魅族用户
            LogUtil.getInstance(getActivity()).info("是小米或者魅族用户");
        }
        map = new HashMap<>();
        mUnbinder = ButterKnife.bind(this, mRootView);
        // The presenter is created after binding, so its setup can rely on bound views; init runs
        // last.
        presenter = initPresenter();
        myDialog = new MyDialog(getActivity());
        commonalUtil = new CommonalUtil(getActivity());
        application = (MyApplication) getActivity().getApplication();
        init(savedInstanceState);
        return mRootView;
    }

    /**
     * 获取布局资源Id，LayoutRes
     *
     * @return LayoutRes
     */
    public abstract int getLayoutResId();

    /**
     * 初始化Presenter
     *
     * @return presenter
     */
    public abstract T initPresenter();

    /**
     * Fragment初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    public abstract void init(Bundle savedInstanceState);

    private int getStatusBarH(){
        int statusBarHeight = 0;
        Context context = getActivity();
        // Looks up the platform's status_bar_height dimension; when it is not found, the id is 0
        // and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId >0){ // 根据资源ID获取响应的尺寸值
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return  statusBarHeight;
    }

    /**
     * 获取状态栏高度
     * */
    public abstract int getStatusBarHeight();

    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getFragmentName());
        if (null != presenter) {
            // Passes the fragment itself as the view the presenter attaches to.
            presenter.attach(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getFragmentName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //有绑定就要解绑
        mUnbinder.unbind();
        // Detaching here means a new presenter is created the next time onCreateView runs.
        if (null != presenter) {
            presenter.dettach();
        }
    }

    /**
     * 获取Fragment名字
     *@return
     */
    public abstract String getFragmentName();

}
