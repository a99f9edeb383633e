/*
 * Shows the user's collections as two CollectionFragment pages in a NoScrollViewPager, created
 * with the "type" argument set to "0" and "1". The TextViews mMycolPd and mMycolSp act as tabs,
 * and mIndicater slides under them as an underline. ButterKnife.bind fills the view fields and
 * sends taps to onViewClicked, which switches pages. The page listener then moves the indicator
 * and updates the selected tab. The index field keeps the selected tab position between callbacks.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.quamevo.shanimalpark.MyBaseFragmentActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends MyBaseFragmentActivity {
    TextView mMycolPd;
    TextView mMycolSp;
    View mIndicater;
    NoScrollViewPager viewPager;

    private List<Fragment>  frags;
    private TextView[] tabs;
    private int index=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // bind must come after setContentView and before initView, which reads viewPager and the
        // tab views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        frags=new ArrayList<>();
        CollectionFragment collectionFragment=new CollectionFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","0");
        collectionFragment.setArguments(bundle);

        CollectionFragment collectionFragment2=new CollectionFragment();
        // A fresh Bundle is needed here, so the first fragment keeps its own "type" of "0".
        bundle=new Bundle();
        bundle.putString("type","1");
        collectionFragment2.setArguments(bundle);

        frags.add(collectionFragment);
        frags.add(collectionFragment2);

        // The tab order matches the order in frags, so a page position can be used directly as a
        // tab index.
        tabs=new TextView[]{mMycolPd,mMycolSp};

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int width= mIndicater.getWidth();
                // The offset is width × (position + positionOffset). For example, with a 120 px
                // indicator, halfway from page 0 to page 1 it sits at 60 px.
                ViewHelper.setTranslationX(mIndicater,width*position+width*positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The old tab is deselected before index changes, so exactly one tab is selected
                // at a time.
                tabs[index].setSelected(false);
                index = position;
                tabs[index].setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is selected by hand because setCurrentItem on the page already shown does
        // not call onPageSelected.
        tabs[index].setSelected(true);
        viewPager.setCurrentItem(index);
    }

    class  MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances. FragmentPagerAdapter asks for an item only when no
            // fragment for that position is already attached.
            return frags.get(position);
        }

        @Override
        public int getCount() {
            return frags.size();
        }
    }


    /**
     * Reached through the binding's click listeners. Any other id falls through the switch and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycol_back:
                finish();
                break;
            case R.id.mycol_pd:
                viewPager.setCurrentItem(0);
                break;
            case R.id.mycol_sp:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "我的收藏Activity";
    }
}
