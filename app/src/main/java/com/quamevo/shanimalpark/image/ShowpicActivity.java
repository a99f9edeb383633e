/*
 * Full-screen image viewer. init parses the JSON URL list from the intent, gives it to a pager
 * adapter that builds one zoomable PhotoView per page, and jumps to the requested index. Glide
 * loads each page with the app's shared disk-cache strategy as the ViewPager creates it.
 */
package com.quamevo.shanimalpark.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图：extras "urlList"（图片地址列表的JSON）与 "checkNum"（从0开始的当前页），左右滑动翻页，双指缩放
 */
public class ShowpicActivity extends BaseActivity {

    private List<String> urlList;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_showpic;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Gson returns null when the extra is absent, which leaves urlList null and the pager
        // empty through getCount.
        urlList = new Gson().fromJson(getIntent().getStringExtra("urlList"), new TypeToken<List<String>>() {
        }.getType());
        ViewPager vpShowpic = (ViewPager) findViewById(R.id.vp_showpic);
        vpShowpic.setAdapter(new PicPagerAdapter());
        // Must follow setAdapter so the pager knows the page count. ViewPager clamps an
        // out-of-range index, so checkNum 9 with 4 URLs shows the last page.
        vpShowpic.setCurrentItem(getIntent().getIntExtra("checkNum", 0));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "查看大图Activity";
    }

    private class PicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built on each instantiation and removed in destroyItem, so page
            // views are never reused.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(ShowpicActivity.this).load(urlList.get(position))
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
