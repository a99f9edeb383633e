/*
 * Shows two followed-item tabs in one frame, switched by a radio group. Checking a radio button
 * calls get_frag, which hides both tab fragments in one transaction and then adds the chosen one
 * on its first use or shows it again later. Each fragment is created once and kept in a field, so
 * switching back keeps its state. init registers the listener before checking the first button, so
 * that first check loads the first tab.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;

public class MeAttentionActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tab1)
    RadioButton re_tab1;
    @BindView(R.id.tab2)
    RadioButton re_tab2;
    @BindView(R.id.radiogroup_id)
    RadioGroup RadioGroup;

    /**
     * Both stay null until their tab is first chosen; after that the same instance is hidden and
     * shown rather than rebuilt.
     */
    private AttentionGoodFragment goodFragment;
    private AttentionStoreFragment storeFragment;

    /**
     * 通过返回值设置BaseActivity的布局
     *
     * @return 布局id
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_attebtion;
    }

    /**
     * 初始化本地数据
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("我的关注");
        if (savedInstanceState != null) {
            // the restored tabs would lie under the new ones get_frag adds
            removeRestoredPages(R.id.main_frame);
        }
        // The listener must be in place before setChecked(true) below, or that first check would
        // add no fragment and the frame would stay empty.
        RadioGroup.setOnCheckedChangeListener(this);
        re_tab1.setChecked(true);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two tab ids do anything; any other id leaves the frame as it is.
        switch (checkedId) {
            case R.id.tab1:
                get_frag(1);
                break;
            case R.id.tab2:
                get_frag(2);
                break;
        }
    }

    /**
     * Maps pos 1 to the followed-goods fragment and pos 2 to the followed-stores fragment; any
     * other pos commits nothing, so nothing changes.
     */
    public void get_frag(int pos) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        // Hiding both first means only the chosen fragment is visible after commit, whichever was
        // shown before.
        if (goodFragment != null) {
            t.hide(goodFragment);
        }
        if (storeFragment != null) {
            t.hide(storeFragment);
        }
        switch (pos) {
            case 1:
                // Choosing tab1, then tab2, then tab1 gives: add goods; hide goods and add stores;
                // hide both and show goods.
                if (goodFragment == null) {
                    goodFragment = new AttentionGoodFragment();
                    t.add(R.id.main_frame, goodFragment);
                } else {
                    t.show(goodFragment);
                }
                t.commit();
                break;
            case 2:
                if (storeFragment == null) {
                    storeFragment = new AttentionStoreFragment();
                    t.add(R.id.main_frame, storeFragment);
                } else {
                    t.show(storeFragment);
                }
                t.commit();
                break;
        }
    }
}
