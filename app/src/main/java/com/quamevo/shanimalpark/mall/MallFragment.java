/*
 * Shows the mall screen: a vertical list with pull-to-refresh and, after the activity is created,
 * a POST request whose JSON reply may open a full-screen popup with a remote image. onCreateView
 * binds the annotated views through ButterKnife, so initView, run from onActivityCreated, can use
 * them, and onDestroyView releases those bindings. A reply with code 0 and a non-empty image URL
 * either dismisses a popup already on screen or builds a new one in mPopWnd. Clicking the popup
 * image opens the product detail for the reply's type id.
 */
package com.quamevo.shanimalpark.mall;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.PopMallBean;
import com.quamevo.shanimalpark.utils.StartProductDetail;

public class MallFragment extends MyBaseFragment {

    /**
     * Holds the popup last built by Popupwindow; it stays null until a reply first triggers one,
     * and both the request callback and the close icon read it.
     */
    private PopupWindow mPopWnd;
    private MallRecycleViewAdapter mallRecycleAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and unbound in onDestroyView, which nulls the three
     * view fields below.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_mall)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_img)
    ImageView mRvImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound view fields are already set when initView uses
        // them.
        initView();
        initData();
    }

    private void initView() {
        setRefresh(mRvImg, mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mallRecycleAdapter = new MallRecycleViewAdapter(getActivity(), mRefreshLayout);
        mRecyclerView.setAdapter(mallRecycleAdapter);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // The endpoint URL is the host string resource followed by the queryact path resource.
        String strNet = getResources().getString(R.string.service_host_address).concat(getString(R.string.queryact));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, strNet,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            // A parse error or a null data object throws into the catch below, so
                            // a bad reply shows no popup.
                            PopMallBean popBean = new Gson().fromJson(responseInfo.result.toString(), PopMallBean.class);
                            // Only code 0 with a non-null image string goes on; an empty string is
                            // filtered by the next check.
                            if (popBean.getCode() == 0 && popBean.getData().getImag() != null) {
                                if (!popBean.getData().getImag().isEmpty()) {
                                    // If a popup from an earlier reply is still showing, this
                                    // reply closes it instead of opening a second one.
                                    if (mPopWnd != null && mPopWnd.isShowing()) {
                                        // 关闭
                                        mPopWnd.dismiss();
                                    } else {

                                        Popupwindow(popBean.getData().getImag(), popBean.getData().getTypeid());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Network failures are ignored and no popup is shown.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Builds a new PopupWindow on each call and stores it in mPopWnd, replacing any earlier one.
     */
    public void Popupwindow(String url, final int id) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_popuplayout, null);
        // 1.设置view(布局) 2.设置宽 3.设置高
        mPopWnd = new PopupWindow(getActivity());
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 允许弹窗超出屏幕边界
        mPopWnd.setClippingEnabled(false);
        // 4.设置弹出动画
        mPopWnd.setAnimationStyle(R.style.popwin_anim_style);
        // 5.设置背景，否则点击其他区域时，dismiss功能被阻断
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());

        ImageView cancelImg = (ImageView) view.findViewById(R.id.pop_cancel);
        ImageView viewImg = (ImageView) view.findViewById(R.id.pop_img);
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // 图片占屏幕宽高的3/4
        ViewGroup.LayoutParams params = viewImg.getLayoutParams();
        // Example: on a 1080×1920 display the image is sized 810×1440; multiplying before dividing
        // keeps integer truncation to a single step.
        params.width = width * 3 / 4;
        params.height = height * 3 / 4;
        viewImg.setLayoutParams(params);
        // The max size uses the same numbers, so the image cannot grow past three quarters of the
        // screen once Picasso fills it.
        viewImg.setMaxWidth(params.width);
        viewImg.setMaxHeight(params.height);

        try {
            // Picasso loads asynchronously, so this catch only sees errors raised while starting
            // the load, not failures of the download itself.
            Picasso.with(getActivity()).load(url).into(viewImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type id is passed in its decimal string form.
                StartProductDetail.GetProdetails(id + "", MallFragment.this.getActivity());
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever mPopWnd refers to at click time.
                mPopWnd.dismiss();
            }
        });
        // 加載視圖
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mall, null);
        // 在底部显示
        mPopWnd.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so the fragment's views must not be touched
        // until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public String getFragmentName() {
        return "商城Fragment";
    }
}
