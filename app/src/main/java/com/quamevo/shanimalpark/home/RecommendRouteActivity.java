/*
 * Shows two route maps and lets a horizontal gallery menu at the top switch between them. Each map
 * is an inline HTML page in its own WebView that centres a wide GIF from the app assets. init
 * configures and loads both WebViews up front, then builds the menu and attaches listeners.
 * Selecting menu position 0 shows webView_pd, and any other position shows webView_wd. The
 * underline beneath the menu is resized to the selected item's width. The back key and back() both
 * finish the screen, and first start MainActivity when the launching intent carried is_gga equal
 * to 1.
 */
package com.quamevo.shanimalpark.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.map.TopmenuAdapter;
import com.quamevo.shanimalpark.utils.GalleryLayoutManager;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐路线
 * 
 */
public class RecommendRouteActivity extends BaseActivity {

	/**
	 * Both WebViews stay loaded; switching only toggles visibility, so neither page reloads when
	 * the selection changes.
	 */
	private WebView webView_wd;
	private WebView webView_pd;

	/**
	 * Label of the selected menu entry, updated on each selection.
	 */
	private String typeName;

	private RecyclerView rv_map_topmenu;

	private TopmenuAdapter topmenuAdapter;

	private GalleryLayoutManager layoutManager;

	/**
	 * Menu labels: two fixed entries first, then any extra labels passed to initTopMenu.
	 */
	private List<String> menuList = new ArrayList<>();

	/**
	 * Main-thread handler used to defer the underline resize until the line has a width.
	 */
	private Handler mHandler = new Handler();

	private TextView tv_map_line;

	private LinearLayout back;

	private ImageButton ib_map_search;

	private Intent intent;

	/**
	 * 1 means MainActivity is started on exit. The value is -1 when the extra is absent, or stays
	 * 0 if reading it throws; either way the screen simply finishes.
	 */
	private int is_gga;

	private final String URL_1 = "<html><head><meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'><style type='text/css'>#box {width: 10px;height: 1000px;display: table;text-align: center;background: #E1E4C9;}#box span {display: table-cell;vertical-align: middle;}</style><title></title></head><body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'><div id='box'><span><img src='file:///android_asset/map_01.gif' class='response-img' style='width: 3000px;' /></span></div></body></html>\n";

	private final String URL_2 = "<html><head><meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'><style type='text/css'>#box {width: 10px;height: 1000px;display: table;text-align: center;background: #E1E4C9;}#box span {display: table-cell;vertical-align: middle;}</style><title></title></head><body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'><div id='box'><span><img src='file:///android_asset/map_02.gif' class='response-img' style='width: 3000px;' /></span></div></body></html>\n";

	@Override
	public void init(Bundle savedInstanceState) {
		//更改状态栏样式
		StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
		//找控件
		webView_wd = (WebView) findViewById(R.id.webView_wd);
		webView_pd = (WebView) findViewById(R.id.webView_pd);
		rv_map_topmenu = (RecyclerView) findViewById(R.id.rv_map_topmenu);
		tv_map_line = (TextView) findViewById(R.id.tv_map_line);
		back = (LinearLayout) findViewById(R.id.back);
		ib_map_search = (ImageButton) findViewById(R.id.ib_map_search);
		
		//设置控件显示隐藏
		back.setVisibility(View.VISIBLE);
		ib_map_search.setVisibility(View.GONE);

		// The WebViews must be found before these calls. initTopMenu must run before setListener,
		// which uses the adapter and layout manager that initTopMenu creates.
		setPlayday();
		setWorkday();
		// Matches the initial menu selection at position 0, so webView_pd is visible first.
		webView_pd.setVisibility(View.VISIBLE);
		webView_wd.setVisibility(View.INVISIBLE);
		//初始化顶部轮播
		initTopMenu(null);
		//设置监听
		setListener();

		// Any exception here is swallowed, which leaves is_gga at its field default of 0.
		try {
			//获取跳转判断标识
			is_gga = getIntent().getIntExtra("is_gga",-1);
		} catch (Exception e) {

		}

	}

	//设置监听
	private void setListener() {
		//顶部轮播项点击监听
		topmenuAdapter.setOnItemClickListener(new TopmenuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A tap only scrolls the menu to that item; the switch itself happens when the
				// layout manager reports the selection.
				rv_map_topmenu.smoothScrollToPosition(position);
			}
		});
		//移动时监听
		layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
			@Override
			public void onItemSelected(RecyclerView recyclerView, View item, int position) {
				int width = item.getWidth();
				// A width of 0 means the line has not been laid out yet, so the resize is posted
				// to run after the current main-thread work.
				if (tv_map_line.getWidth()==0){
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							tv_map_line.setWidth(width);
						}
					});
				}else {
					tv_map_line.setWidth(width);
				}
				//判断工作日和节假日
				if (position==0){
					typeName = "工作日路线";
					webView_pd.setVisibility(View.VISIBLE);
					webView_wd.setVisibility(View.INVISIBLE);
				}else {
					typeName = menuList.get(position);
					webView_wd.setVisibility(View.VISIBLE);
					webView_pd.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Rebuilds menuList, then creates a new layout manager and adapter over it. Each array in list
	 * must have at least two elements, because element [1] becomes the label. With null, only the
	 * two fixed labels appear.
	 */
	private void initTopMenu(List<String[]> list) {
		menuList.clear();
		//选项
		menuList.add("工作日路线");
		menuList.add("节假日路线");
		//列表
		if (list != null){
			for (int i=0;i<list.size();i++){
				String[] strings = list.get(i);
				menuList.add(strings[1]);
			}
		}
		//顶部轮播布局（水平方向）
		layoutManager = new GalleryLayoutManager(0);
		layoutManager.attach(rv_map_topmenu, 0);
		layoutManager.setCallbackInFling(true);
		rv_map_topmenu.addItemDecoration(new SpacesItemDecoration(35, 35, 0, 0));
		//顶部轮播
		topmenuAdapter = new TopmenuAdapter(this, menuList);
		rv_map_topmenu.setAdapter(topmenuAdapter);

	}

	@Override
	protected void back() {
		// Like onKeyDown, this finishes in both cases.
		if (is_gga==1){
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}else {
			finish();
		}

	}

	private void setPlayday() {
		// The ARGB value has alpha 00, so the WebView background is fully transparent and only the
		// page's own box colour shows.
		webView_pd.setBackgroundColor(0x00E1E4C9);
		//自适应
		WebSettings webSettings = webView_pd.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView_pd.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView_pd.setHorizontalScrollBarEnabled(false);
		webView_pd.setVerticalScrollBarEnabled(false);
		WebSettings settings = webView_pd.getSettings();
		//设置成 true 才能让webView支持缩放
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Wide viewport plus overview mode fits the page width to the screen; zoom stays enabled
		// while the on-screen controls are hidden.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDisplayZoomControls(false);

		//默认加载网页的70％
		webView_pd.setInitialScale(70);


		//设置不调用系统的浏览器，在当前界面打开要加载的链接
		webView_pd.setWebViewClient(new WebViewClient(){

			// Setting a client keeps link loads inside this WebView; the page-finished hook only
			// calls the default.
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});

		//html如下
		String html1 = "<html><head><meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'><style type='text/css'>#box {width: 10px;height: 1000px;display: table;text-align: center;background: #E1E4C9;}#box span {display: table-cell;vertical-align: middle;}</style><title></title></head><body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'><div id='box'><span><img src='file:///android_asset/map_01.gif' class='response-img' style='width: 3000px;' /></span></div></body></html>\n";
		//加载html数据
		webView_pd.loadDataWithBaseURL(null, html1, "text/html", "UTF-8", null);

	}

	/**
	 * Same setup as setPlayday for the second page, with these differences: it sets the default
	 * zoom to FAR, leaves the scroll bar style and WebViewClient unchanged, and loads map_02
	 * instead of map_01.
	 */
	private void setWorkday() {
		webView_wd.setBackgroundColor(0x00E1E4C9);
		//自适应
		WebSettings webSettings = webView_wd.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//隐藏水平滚动条样式
		webView_wd.setHorizontalScrollBarEnabled(false);
		//隐藏垂直滚动条样式
		webView_wd.setVerticalScrollBarEnabled(false);
		WebSettings settings = webView_wd.getSettings();
		//设置成 true 才能让webView支持缩放
		settings.setSupportZoom(true);
		//设置出现缩放工具
		settings.setBuiltInZoomControls(true);
		//自适应屏幕
		settings.setUseWideViewPort(true);
		//隐藏缩放控件
		settings.setDisplayZoomControls(false);
		//设置默认缩放值
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		//内容适应屏幕宽度
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		//默认加载网页的70％
		webView_wd.setInitialScale(70);

		//html如下
		String html2 = "<html><head><meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'><style type='text/css'>#box {width: 10px;height: 1000px;display: table;text-align: center;background: #E1E4C9;}#box span {display: table-cell;vertical-align: middle;}</style><title></title></head><body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'><div id='box'><span><img src='file:///android_asset/map_02.gif' class='response-img' style='width: 3000px;' /></span></div></body></html>\n";
		//加载html数据
		webView_wd.loadDataWithBaseURL(null, html2, "text/html", "UTF-8", null);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_route;
	}

	@Override
	public BasePresenter initPresenter() {
		// This screen uses no presenter.
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When is_gga is not 1, the back key simply closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Same exit logic as back(). Returning true consumes the key, so the default back
			// handling does not also run.
			if (is_gga==1){
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getActivityName() {
		return "推荐路线Activity";
	}
}
