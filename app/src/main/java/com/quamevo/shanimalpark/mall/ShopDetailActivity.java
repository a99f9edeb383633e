/*
 * Shows one shop's header details and a paged, sortable list of its products. From this screen the
 * user can favorite the shop, open a route to it, open a product, or read a product's purchase
 * notes in a bottom sheet. initView reads the shop id and upgrade extras from the launching
 * intent. queryshopinfo then fills the header, and getprobyshopid loads the list using the shared
 * page, size, sortfield and sorttype fields. Pull-to-refresh and the sort buttons reset page to 1
 * and reload, while load-more advances page and appends. Item taps arrive through OnClick, which
 * either opens the product screen or fetches labels for showOrderSheetDialog.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopDetail;
import com.quamevo.shanimalpark.bean.ShopListBean;
import com.quamevo.shanimalpark.bean.SpulabelBean;
import com.quamevo.shanimalpark.inter.OnItemClickListener;
import com.quamevo.shanimalpark.mall.adapter.IntroduceRvAdapter;
import com.quamevo.shanimalpark.mall.adapter.TicketList2RvAdapter;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.net.NetUtils.NetBack;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.LogUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the item listener of each product adapter it creates, so taps on rows and
 * their purchase-notes views come back to OnClick.
 */
public class ShopDetailActivity extends MyBaseActivity implements OnItemClickListener {

	@BindView(R.id.shop_detail)
	ImageView mPdShopimg;
	@BindView(R.id.view_shop_barrageimg)
	ImageView mRvImg;
	@BindView(R.id.shop_name)
	TextView mShopName;
	@BindView(R.id.shop_suggest)
	TextView mShopSuggest;
	@BindView(R.id.shop_number)
	TextView mShopNum;
	@BindView(R.id.shop_roatingbar)
	RatingBar mShopRoatingbar;
	@BindView(R.id.shop_favorite)
	Button mShopFavorite;
	@BindView(R.id.shop_rv)
	RecyclerView shopRv;
	@BindView(R.id.shop_btn_price)
	Button mShopBtnPrice;
	@BindView(R.id.shop_btn_time)
	Button mShopBtnTime;
	@BindView(R.id.shop_refreshLayout)
	SmartRefreshLayout mShopRefreshLayout;
	@BindView(R.id.content_title)
	TextView title;
	@BindView(R.id.back1)
	FrameLayout back1;

	/**
	 * Stays null until queryshopinfo succeeds; the location click reads the shop coordinates from
	 * it and does nothing while it is null.
	 */
	private ShopDetail detail;
	/**
	 * Replaced on page 1 and appended to on later pages; the adapter holds this same list, so
	 * appends appear once notifyDataSetChanged is called.
	 */
	private List<ShopListBean.DataBean> mList;
	/**
	 * One-based page for the list request; load-more increments it first, and a failed or non-zero
	 * response steps it back.
	 */
	private int page = 1;
	private int size = 10;
	/**
	 * Set by the sort buttons: sortfield 0 goes with the time button and 1 with the price button,
	 * while sorttype flips between 0 and 1 on repeated taps of the same button.
	 */
	private int sortfield = 0;
	private int sorttype = 0;
	/**
	 * Never reassigned in this class, so the list request always sends it unchanged.
	 */
	private String keywords = null;
	private String shopid;// 店铺ID
	/**
	 * Product id of the last tapped row, read later by the sheet's book-now listener.
	 */
	private int selectSpuId;
	/**
	 * Price of the row whose purchase notes were tapped, shown in the sheet.
	 */
	private double appprice; // 商品价格

	private TicketList2RvAdapter mAdapter;

	private BottomSheetDialog bottomSheetDialog;
	/**
	 * Obtained once the sheet content is attached, and used in the dialog's onStart to open it
	 * fully expanded.
	 */
	private BottomSheetBehavior mBehavior;
	private TextView tvBookNow;
	private TextView tvPrice;
	private IntroduceRvAdapter spulabelRvAdapter;
	/**
	 * The sheet adapter keeps this list instance, so new labels are copied into it rather than
	 * assigning a new list.
	 */
	private List<SpulabelBean.DataBean> spulabelBeanList = new ArrayList<>();
	private RecyclerView rv_spulabel_detail;
	private String upOrderId;

	/**
	 * When true, the list request adds sourceId from skuid, and these upgrade fields are forwarded
	 * to the product screen.
	 */
	private Boolean isYearCardUp = false;
	private String skuid = null;
	private int configCount;//总购买张数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopdetail);
		ButterKnife.bind(this);
		// initView has to run first because it sets shopid, which both requests in initData send.
		initView();
		initData();
	}

	private void initView() {
		// If reading the extras throws, the fields keep their defaults and the screen still loads.
		try {
			shopid = getIntent().getStringExtra("shopid");
			upOrderId = getIntent().getStringExtra("orderid"); // 升级订单号
			isYearCardUp = getIntent().getBooleanExtra("yearCardUp", false); // 是否为升级二合一产品
			skuid = getIntent().getStringExtra("skuid");
			configCount = getIntent().getIntExtra("count",0);
			LogUtil.getInstance(this).info("shopidshopid:" + shopid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The time button starts selected to match the default sortfield 0 and sorttype 0, so the
		// first tap on it switches to sorttype 1.
		mShopBtnTime.setSelected(true);
		mShopRoatingbar.setClickable(false);

		setRefresh(mRvImg, mShopRefreshLayout);
		mShopRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Resetting page makes getprobyshopid rebuild the list instead of appending to it.
				page = 1;
				queryshopinfo();
				getprobyshopid();
			}
		});
		mShopRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// page is advanced before the request; getprobyshopid undoes this if the page fails to
			// load.
			page++;
			getprobyshopid();
		});
	}

	private void initData() {
		queryshopinfo();
		getprobyshopid();
	}

	@OnClick({ R.id.back1, R.id.search_back, R.id.search_car, R.id.shop_favorite, R.id.shop_lication, R.id.shop_detail, R.id.shop_selprice, R.id.shop_seltime })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back1: // 返回
				finish();
				break;
			case R.id.search_back: // 返回
				// Same handling as onBackPressed: returns to the main screen first when launched
				// with toMain.
				if (getIntent() != null && getIntent().getBooleanExtra("toMain", false)) {
					startActivity(new Intent(this, MainActivity.class));
				}
				finish();
				break;

			case R.id.search_car: // 购物车
				Util.saveDataInto(this, "shopcar", "1");
				Intent intent_car = new Intent(this, MainActivity.class);
				intent_car.putExtra("selecttable", 3);
				startActivity(intent_car);
				break;

			case R.id.shop_detail:
				Intent intentinfo = new Intent(this, ShopInformationActivity.class);
				intentinfo.putExtra("shopid", shopid);
				startActivity(intentinfo);
				break;

			case R.id.shop_favorite: // 收藏/取消收藏
				try {
					// Without a user bean or a stored token, the user is sent to log in; if the
					// check itself throws, the toggle below still runs.
					if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(this, "logt"))) {
						Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(this, LoginActivity.class));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The button's selected state mirrors the server's iskeep flag, so it decides
				// between removing and adding the favorite.
				if (mShopFavorite.isSelected()) {
					delFavorite();
				} else {
					setFavorite();
				}
				break;
			case R.id.shop_lication:
				if (detail == null) {
					break;
				}
				// Coordinates come from the shop details as strings and are parsed here.
				double Longitude = Double.parseDouble(detail.getData().getLongitude());
				double Latitude = Double.parseDouble(detail.getData().getLatitude());

				// LatLng takes latitude first; the distance from MyApplication.start to the shop
				// is computed as a string and passed to the route screen.
				LatLng ShopLatLng = new LatLng(Latitude, Longitude);
				LatLng GoLatLng = MyApplication.start;
				String DISTANCE = CommonalUtil.getInstance(this).getLatLngDistance(GoLatLng, ShopLatLng);

				Intent intent_rout = new Intent(this, RoutActivity.class);
				intent_rout.putExtra("LONGITUDE", Longitude);
				intent_rout.putExtra("LATITUDE", Latitude);
				intent_rout.putExtra("DISTANCE", DISTANCE);
				startActivity(intent_rout);
				break;

			case R.id.shop_selprice: // 价格排序
				mShopBtnTime.setSelected(false);
				mShopBtnTime.setBackground(ContextCompat.getDrawable(this, R.mipmap.paixu1));
				mShopBtnPrice.setBackground(ContextCompat.getDrawable(this, R.drawable.shop_btn_select));
				// Example: the price button starts unselected, so the first tap gives sortfield 1
				// and sorttype 0, the second gives sorttype 1, and the third gives 0 again.
				// Tapping time in between deselects price, so the next price tap starts again at
				// 0.
				if (!mShopBtnPrice.isSelected()) { // 点击，按升序排序
					sortfield = 1;
					sorttype = 0;
					mShopBtnPrice.setSelected(true);
				} else {
					sortfield = 1;
					sorttype = 1;
					mShopBtnPrice.setSelected(false);
				}
				// Triggers the refresh listener, which resets page to 1 and reloads both the
				// header and the list with the new sort.
				mShopRefreshLayout.autoRefresh(0);
				break;

			case R.id.shop_seltime: // 时间排序
				mShopBtnPrice.setSelected(false);
				mShopBtnPrice.setBackground(ContextCompat.getDrawable(this, R.mipmap.paixu1));
				mShopBtnTime.setBackground(ContextCompat.getDrawable(this, R.drawable.shop_btn_select));
				if (!mShopBtnTime.isSelected()) { // 点击，按升序排序
					sortfield = 0;
					sorttype = 0;
					mShopBtnTime.setSelected(true);
				} else {
					sortfield = 0;
					sorttype = 1;
					mShopBtnTime.setSelected(false);
				}
				mShopRefreshLayout.autoRefresh(0);
				break;
		}
	}

	/**
	 * 查询店铺信息
	 */
	private void queryshopinfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		params.addBodyParameter("id", shopid);
		params.addBodyParameter("token", Util.getDataOut(this, "logt"));
		
		String SHOPDETAIL_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.queryshopinfo));
		NetUtils.getNetUtils().send(SHOPDETAIL_URL, params, new NetBack() {

			@Override
			public void onSuccess(BaseBean bean) {
				// This response code is a string, unlike the integer code in the list response.
				if ("0".equals(bean.getCode())) {
					try {
						Gson gson = new Gson();
						// The shop fields are parsed from the H5 JSON carried by BaseBean.
						detail = gson.fromJson(bean.getH5Json().toString(), ShopDetail.class);
						String name = detail.getData().getName();
						mShopName.setText(name);
						title.setText(name);
						// If goodrate is not numeric, only the rating is left unset.
						try {
							mShopRoatingbar.setStar(Float.parseFloat(detail.getData().getGoodrate()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						mShopSuggest.setText(detail.getData().getMarketingscope());
						mShopNum.setText(detail.getData().getCount() + "");
						// Keeps the favorite button in step with the server, so the next tap
						// chooses the right request.
						mShopFavorite.setSelected(detail.getData().isIskeep());
						Glide.with(ShopDetailActivity.this).load(detail.getData().getImgurl()).diskCacheStrategy(MyApplication.strategy)
								.placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(mPdShopimg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// A non-zero code closes the screen, and so does a request failure below.
					Toast.makeText(ShopDetailActivity.this, "暂无此票!", Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void onFailure(String strMsg) {
				Toast.makeText(ShopDetailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	public void getprobyshopid() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		params.addBodyParameter("sid", shopid);
		// Paging and sort values are sent as decimal strings.
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("size", size + "");
		params.addBodyParameter("sortfield", sortfield + "");
		params.addBodyParameter("sorttype", sorttype + "");
		params.addBodyParameter("keywords", keywords);
		// sourceId is added only in the upgrade flow.
		if (isYearCardUp){
			params.addBodyParameter("sourceId",skuid);
		}
		// userid is sent only when a user is loaded; otherwise the request goes out without it.
		if (BaseActivity.application != null && BaseActivity.application.getUserBean() != null) {
			params.addBodyParameter("userid", BaseActivity.application.getUserBean().getUserId());
		}

		String GETPROBYSHOPID_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.getprobyshopid));
		MyApplication.hp.send(HttpMethod.POST, GETPROBYSHOPID_URL, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The refresh and load-more indicators are finished when the body is non-empty;
				// a non-zero code or a failed request also rolls back the load-more page.
				if (!TextUtils.isEmpty(responseInfo.result.toString())) {
					// The raw body is parsed directly with Gson here, not through BaseBean as in
					// queryshopinfo.
					ShopListBean bean = new Gson().fromJson(responseInfo.result.toString(), ShopListBean.class);
					if (bean.getCode() == 0) {
						try {
							mShopRefreshLayout.finishLoadMore();
							mShopRefreshLayout.finishRefresh();
							// Page 1 builds a new adapter and layout manager, which drops any rows
							// from earlier pages.
							if (page == 1) { // 如果是第1页，则重新加载
								mList = bean.getData();
								mAdapter = new TicketList2RvAdapter(mList);
								shopRv.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
								shopRv.setAdapter(mAdapter);
							} else {
								List<ShopListBean.DataBean> _list = bean.getData();
								if (_list != null && _list.size() > 0) {
									// If every item of the new page is already in mList by equals,
									// nothing is appended and page stays advanced. For example, a
									// repeated last page leaves the list unchanged.
									if (!mList.containsAll(_list)) { // 两集合中有不同元素存在
										mList.addAll(_list);
										mAdapter.notifyDataSetChanged(); // 通知适配器刷新UI
									}
								}

							}
							if (mList.size() == 0) {
								Toast.makeText(ShopDetailActivity.this, "暂无商品信息", Toast.LENGTH_SHORT).show();
							}
							// Set again after each response because page 1 creates a fresh adapter
							// that has no listener yet.
							mAdapter.setOnItemClickListener(ShopDetailActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						mShopRefreshLayout.finishLoadMore();
						mShopRefreshLayout.finishRefresh();
						// Example: a load-more from page 2 to 3 that fails puts page back to 2, so
						// the next load-more asks for page 3 again.
						if (page > 1) page--;
						Toast.makeText(ShopDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				mShopRefreshLayout.finishLoadMore();
				mShopRefreshLayout.finishRefresh();
				if (page > 1) page--;
				setErrorStr(getString(R.string.http_fail));
			}
		});
	}

	/**
	 * Empty messages are ignored; otherwise the message is shown through the base class's
	 * myDialog.
	 */
	public void setErrorStr(String errorStr) {
		if (!TextUtils.isEmpty(errorStr)) {
			myDialog.showToastdlg(errorStr);
		}
	}

	// 收藏
	private void setFavorite() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		params.addBodyParameter("token", Util.getDataOut(this, "logt"));
		params.addBodyParameter("shopId", shopid);

		String COOLLECTSHOP_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.coollectShop));
		NetUtils.getNetUtils().send(COOLLECTSHOP_URL, params, new NetBack() {

			@Override
			public void onSuccess(BaseBean bean) {
				try {
					Toast.makeText(ShopDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
					// On code "0" the button is marked selected; the server's desc is shown as a
					// toast in every case.
					if (bean.getCode().equals("0")) {
						mShopFavorite.setSelected(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String strMsg) {
				Toast.makeText(ShopDetailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 取消收藏
	private void delFavorite() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		params.addBodyParameter("token", Util.getDataOut(this, "logt"));
		params.addBodyParameter("shopId", shopid);

		String DELFAVORITE_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.delCollectShop));
		NetUtils.getNetUtils().send(DELFAVORITE_URL, params, new NetBack() {

			@Override
			public void onSuccess(BaseBean bean) {
				try {
					Toast.makeText(ShopDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
					if (bean.getCode().equals("0")) {
						mShopFavorite.setSelected(false);
						// Only unfavoriting sets RESULT_OK, so a caller can tell the shop was
						// removed from favorites.
						setResult(RESULT_OK);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String strMsg) {
				Toast.makeText(ShopDetailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Posts the stored token to the getCount endpoint; both callbacks ignore the outcome.
	 */
	public void getCount() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		params.addBodyParameter("token", Util.getDataOut(this, "logt"));

		String GETFAVORITE_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.getCount));
		NetUtils.getNetUtils().send(GETFAVORITE_URL, params, new NetBack() {

			@Override
			public void onSuccess(BaseBean bean) {

			}

			@Override
			public void onFailure(String strMsg) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		if (getIntent() != null && getIntent().getBooleanExtra("toMain", false)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getActivityName() {
		return "店铺详情Activity";
	}

	@Override
	public void OnClick(int groups, int position, View v) {
		// position indexes mList directly; groups is not used.
		ShopListBean.DataBean bean = mList.get(position);
		// Stored in the field so the sheet's book-now button later opens the same product.
		selectSpuId = bean.getId();
		switch (v.getId()) {
			case R.id.ll_root:
				Intent intent_detail = new Intent(this, ProductDetailActivity.class);
				// The product id travels as a string extra.
				intent_detail.putExtra("spuid", String.valueOf(selectSpuId));
				// The upgrade extras are passed on here and from the sheet's book-now button.
				intent_detail.putExtra("skuid",skuid);
				intent_detail.putExtra("orderid",upOrderId);
				intent_detail.putExtra("count",configCount);
				intent_detail.putExtra("yearCardUp",isYearCardUp);
				// FLAG_ACTIVITY_NEW_TASK is set both here and in the sheet's book-now handler.
				intent_detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent_detail);
				break;
			case R.id.tv_purchase_notes:
				// 获取商品购买价格
				appprice = bean.getAppprice();
				// 购票须知
				getSpuLabel(selectSpuId);
				break;
		}
	}

	/**
	 * 获取商品标签接口(购票须知)
	 *
	 * @param spuId 商品ID
	 */
	public void getSpuLabel(int spuId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ch", String.valueOf(1));
		// Here sid carries the product id, whereas in the list request it carries the shop id.
		params.addBodyParameter("sid", String.valueOf(spuId));
		String ADDPRO_URL = getResources().getString(R.string.service_host_address).concat(getString(R.string.getSpuLabel));
		MyApplication.hp.send(HttpMethod.POST, ADDPRO_URL, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (!TextUtils.isEmpty(responseInfo.result.toString())) {
					SpulabelBean bean = new Gson().fromJson(responseInfo.result.toString(), SpulabelBean.class);
					// Zero shows the sheet with the labels; any other code only shows the server's
					// desc.
					if (bean.getCode() == 0) {
						try {
							List<SpulabelBean.DataBean> data = bean.getData();
							showOrderSheetDialog(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(ShopDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Failures show the shared HTTP error text, and no sheet is shown.
				setErrorStr(getString(R.string.http_fail));
			}
		});
	}

	/**
	 * Caches the sheet's list, price and book-now views; it is called once, when the dialog is
	 * first built.
	 */
	private void initSheetContentview(View contentview) {
		rv_spulabel_detail = contentview.findViewById(R.id.rv_detail);

		tvPrice = contentview.findViewById(R.id.tv_price);

		tvBookNow = contentview.findViewById(R.id.tv_book_now);

	}

	/**
	 * 商品详情数据
	 */
	private void showOrderSheetDialog(List<SpulabelBean.DataBean> data) {
		// 声明底部弹窗
		if (bottomSheetDialog == null) {
			// The dialog is built once on first use and then reused; later calls only refresh its
			// data, listener and price.
			View contentview = LayoutInflater.from(this).inflate(R.layout.layout_book_sheet_dialog, null);
			bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog) {
				@Override
				protected void onStart() {
					super.onStart();

					// 弹出时直接全部展开
					if (mBehavior != null)
						mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			};
			bottomSheetDialog.setContentView(contentview);
			// After setContentView the content's parent is the sheet container, so the behavior
			// must be looked up after that call.
			mBehavior = BottomSheetBehavior.from((View) contentview.getParent());

			initSheetContentview(contentview);

			// 商品详情
			rv_spulabel_detail.setLayoutManager(new LinearLayoutManager(this));
			spulabelRvAdapter = new IntroduceRvAdapter(spulabelBeanList);
			rv_spulabel_detail.setAdapter(spulabelRvAdapter);
		}
		// The shared list is cleared and refilled, so the sheet shows only the labels from the
		// latest request.
		if (spulabelRvAdapter != null) {
			spulabelBeanList.clear();
			spulabelBeanList.addAll(data);
			spulabelRvAdapter.notifyDataSetChanged();
		}

		// The listener is reinstalled on each show and reads selectSpuId when tapped, dismissing
		// the sheet before opening the product.
		tvBookNow.setOnClickListener(bookNowView -> {
			bottomSheetDialog.dismiss();
			// 跳转到商品详情页面（立即预订）
			Intent intent_detail = new Intent(this, ProductDetailActivity.class);
			intent_detail.putExtra("spuid", String.valueOf(selectSpuId));
			intent_detail.putExtra("skuid", skuid);
			intent_detail.putExtra("orderid", upOrderId);
			intent_detail.putExtra("count", configCount);
			intent_detail.putExtra("yearCardUp", isYearCardUp);
			intent_detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent_detail);
		});
		// The price is joined to the string as a double, for example 35 becomes "¥ 35.0".
		tvPrice.setText("¥ " + appprice);

		bottomSheetDialog.show();
	}
}
