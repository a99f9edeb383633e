/*
 * Full-screen, zoomable image gallery. The launching intent gives an "imgurl" list of image URLs
 * and a "position" string. The pager builds one PhotoView per page, loads its URL with Picasso and
 * opens on the page at the parsed position.
 */
package com.quamevo.shanimalpark.mall;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageViewActivity extends MyBaseActivity {
    HackyViewPager mViewPager;
    /**
     * Image URLs from the "imgurl" extra; the pager's page count is the size of this list.
     */
    private ArrayList<String> imglist;
    /**
     * Starting page, sent as a String rather than an int.
     */
    private String index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imglist = getIntent().getStringArrayListExtra("imgurl");
        index = getIntent().getStringExtra("position");
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The position is parsed from text. For example, "2" opens the third image.
        mViewPager.setCurrentItem(Integer.parseInt(index));
    }

    @Override
    public String getActivityName() {
        return "查看大图Activity";
    }

    private class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imglist.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The attacher adds pinch-zoom and pan to the PhotoView.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            Picasso.with(container.getContext()).load(imglist.get(position)).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    attacher.update();//需要调用下update方法来让图像匹配imageview
                }

                @Override
                public void onError() {
                }
            });
            // The page must be added to the container before it is returned; isViewFromObject then
            // matches it by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed, so only pages it keeps stay attached.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
