/*
 * Runs a screen that lists spots by category and by text search. init builds the spot list and
 * asks the presenter for categories. setSort turns those categories into a gallery menu, and each
 * menu selection asks the presenter for that category's spots, which arrive in setSpotdata and
 * refill the list. A search mode, entered with the search button and left through back, swaps the
 * menu for a text field that runs a search on every edit. Row clicks open MainH5Activity or
 * SpotDetailsActivity with the spot id.
 */
package com.quamevo.shanimalpark.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.SpotBean;
import com.quamevo.shanimalpark.h5.MainH5Activity;
import com.quamevo.shanimalpark.persenter.SpotlistPersenter;
import com.quamevo.shanimalpark.utils.GalleryLayoutManager;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.view.SpotlistView;

import java.util.ArrayList;
import java.util.List;

public class SpotlistActivity extends BaseActivity<SpotlistView, SpotlistPersenter> implements
        SpotlistView, SpotRecycleAdapter.HomeOncilk {
    @BindView(R.id.rv_map_topmenu)
    RecyclerView rvMapTopmenu;
    @BindView(R.id.tv_map_line)
    TextView tvMapLine;
    @BindView(R.id.ib_map_search)
    ImageButton ibMapSearch;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rv_sopt)
    RecyclerView rvSopt;
    @BindView(R.id.ll_menutype)
    LinearLayout llMenutype;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The intent that started the screen; it is handed back unchanged as the result when the
     * screen closes.
     */
    private Intent intent;
    private SpotRecycleAdapter spotRecycleAdapter;
    private GalleryLayoutManager layoutManager;
    private List<SpotBean> tempSpotlist;
    /**
     * Category labels in menu order. TopmenuAdapter holds this same list, and only initTopMenu
     * fills it.
     */
    private List<String> menuList = new ArrayList<>();
    private Handler mHandler = new Handler();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_spotlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        intent = getIntent();
        // 初始化View
        initView();
        setListener();
    }

    private TopmenuAdapter topmenuAdapter;

    /**
     * Element [1] of each entry becomes a label. The start index is the first label equal to the
     * intent's spotType extra, or 0 if none matches. For labels A, B, C and spotType B, the start
     * index is 1.
     */
    private void initTopMenu(List<String[]> strings) {
        back.setVisibility(View.VISIBLE);
        menuList.clear();
        for (int i = 0; i < strings.size(); i++) {
            menuList.add(strings.get(i)[1]);
        }
        int index = 0;
        String spotType = getIntent().getStringExtra("spotType");
        if (spotType != null) {
            for (int i = 0; i < menuList.size(); i++) {
                if (spotType.equals(menuList.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(rvMapTopmenu, index);
        layoutManager.setCallbackInFling(true);
        rvMapTopmenu.addItemDecoration((new SpacesItemDecoration(35, 35, 0, 0)));
        topmenuAdapter = new TopmenuAdapter(this, menuList);
        rvMapTopmenu.setAdapter(topmenuAdapter);
    }

    /**
     * Only categories are requested here; the spot list stays empty until the presenter calls
     * setSpotdata.
     */
    private void initView() {
        StatusBarUtil.setStatusBarLightMode(this, 0xffffffff);
        spotRecycleAdapter = new SpotRecycleAdapter(this, this);
        rvSopt.setAdapter(spotRecycleAdapter);
        //定义一行显示一个Item
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rvSopt.setLayoutManager(layoutManager);
        presenter.getSort();
    }

    /**
     * The category menu's listeners are set only when setSort built the menu (an empty category table
     * leaves it out); the search works either way.
     */
    private void setListener() {
        if (layoutManager != null) {
            topmenuAdapter.setOnItemClickListener(new TopmenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    rvMapTopmenu.smoothScrollToPosition(position);
                }
            });
            layoutManager.setOnItemSelectedListener((recyclerView, item, topmenu_flg) -> {
                // The underline tvMapLine takes the selected item's width. Before the underline is
                // laid out its width reads 0, so the width is posted through mHandler to be
                // applied later on the main thread rather than now.
                final int i = item.getWidth();
                if (tvMapLine.getWidth() == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvMapLine.setWidth(i);
                        }
                    });
                } else {
                    tvMapLine.setWidth(i);
                }
                // Each selection loads that category's spots and stores the index in
                // MainActivity's static topmenu_flg.
                presenter.getSpotlist(menuList.get(topmenu_flg));
                MainActivity.topmenu_flg = topmenu_flg;
            });
        }
        // The first tap only enters search mode, showing the field and hiding the menu. Later taps
        // search for the field's text wrapped in %, so lion becomes %lion%, and do nothing while
        // the field is empty.
        ibMapSearch.setOnClickListener(v -> {
            if (isSearch) {
                if (etSearch.getText().toString().length() > 0) {
                    presenter.searchSpotlist("%" + etSearch.getText().toString() + "%");
                }
            } else {
                isSearch = true;
                etSearch.setVisibility(View.VISIBLE);
                llMenutype.setVisibility(View.GONE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the button, this runs on every edit, empty text included, which sends %%.
                presenter.searchSpotlist("%" + etSearch.getText().toString() + "%");
            }
        });
    }

    /**
     * True while the search field replaces the category menu; the search button sets it and back
     * clears it.
     */
    private boolean isSearch;

    @Override
    protected void back() {
        if (isSearch) {
            isSearch = false;
            etSearch.setVisibility(View.GONE);
            llMenutype.setVisibility(View.VISIBLE);
            if (menuList != null && menuList.size() > 0) {
                if (layoutManager.getCurSelectedPosition() == 0) {
                    presenter.getSpotlist(menuList.get(0));
                } else if (layoutManager.getCurSelectedPosition() >= 0) {
                    presenter.getSpotlist(menuList.get(layoutManager.getCurSelectedPosition()));
                }
            } else {
                presenter.getSpotlist(null);
            }
        } else {
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    @Override
    public void hideLoading() {
        myDialog.hideProgressDialog();
    }

    @Override
    public SpotlistPersenter initPresenter() {
        return new SpotlistPersenter(this, this);
    }

    @Override
    public void setSpotdata(List<SpotBean> sorts) {
        tempSpotlist = sorts;
        // setData does not notify, so the refresh below is what makes the rows change.
        spotRecycleAdapter.setData(sorts);
        spotRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSort(List<String[]> sorts) {
        // A null or empty category table shows the str_spoterror message and builds no menu.
        if (sorts != null && sorts.size() > 0) {
            initTopMenu(sorts);
        } else {
            myDialog.showToastdlg(getString(R.string.str_spoterror));
        }
    }

    @Override
    public String getActivityName() {
        return "景点列表Activity";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is consumed, so a back press first leaves search
        // mode and closes the screen only on a later press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(String id, String type) {
        // Spots of type 动物景点 or 动物展区 open MainH5Activity with a fixed h5Path and the spot_id
        // extra. Every other type opens SpotDetailsActivity with spot_id alone.
        if (type.equals("动物景点") || type.equals("动物展区")) {
            Intent intent = new Intent(this, MainH5Activity.class);
            intent.putExtra("h5Path", "http://203.0.113.10/h5_video/#/details?appType=Android");
            intent.putExtra("spot_id", id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SpotDetailsActivity.class);
            intent.putExtra("spot_id", id);
            startActivity(intent);
        }
    }
}
