/*
 * Shows one product, identified by the spuid extra, and turns the user's choices into either a
 * cart entry or a direct order. Three independent requests load the screen: the detail into mBean,
 * up to three comments, and the cart badge count. Most actions read mBean and the displayed texts.
 * The quantity lives both in productcount and in the edit text, and a TextWatcher keeps the two in
 * step while clamping them. Buying passes through the real-name screen (request code 2), then
 * through a server ticket-count check for tickets, before PayNow builds a one-line CartList. Dates
 * come back from the calendar screen (request code 3) and are checked against same-day closing and
 * stop-sell times.
 */
package com.quamevo.shanimalpark.mall;

import static android.content.ContentValues.TAG;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CartList;
import com.quamevo.shanimalpark.bean.CommentBean;
import com.quamevo.shanimalpark.bean.LocalShop;
import com.quamevo.shanimalpark.bean.LocalstoreBean;
import com.quamevo.shanimalpark.bean.ProductDetailBean;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.cart.CartActivity;
import com.quamevo.shanimalpark.cart.PersionInformationActivity;
import com.quamevo.shanimalpark.cart.ShopcarConUI;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.DateUtils;
import com.quamevo.shanimalpark.utils.StatusBarUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.BaseAdapter;
import com.quamevo.shanimalpark.view.NoScrollListView;
import com.quamevo.shanimalpark.view.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The product detail screen. It loads the product, its top comments and the cart count, enforces
 * quantity limits, takes a use date (and, for tickets, an entry slot), and routes "buy now"
 * through the real-name screen before confirming the order.
 */
public class ProductDetailActivity extends MyBaseActivity {
    /**
     * Quantity being ordered, starting at 1. The plus and minus buttons change it, and the
     * TextWatcher reads it back from the edit text after clamping. It feeds every cart, order and
     * ticket-limit calculation.
     */
    private int productcount = 1;
    /**
     * Two-decimal format for money totals. PayNow formats the product of price and quantity with
     * it, and for the cart amount it parses the string back into a Double.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    String selectData;
    View mPdStatus;
    Banner mPdBanner;
    TextView mPdName;
    TextView mPdDiscount;
    TextView mPdPrice;
    LinearLayout mPdLlprice;
    ImageView mPdShopimg;
    TextView mPdShopname;
    RatingBar mPdRoatingbar;
    TextView mPdShoppd;
    /**
     * Heading that shows the comment count, filled by GetProdetails as a label with the count in
     * brackets.
     */
    TextView mPdEvaluationnum;
    NoScrollListView mPdEvaluationlv;
    TextView mPdEvaluation;
    /**
     * Quantity input. Its text is the source productcount is read from, so any setText here passes
     * through the watcher installed in initView.
     */
    EditText mPdEdit;
    View mPdView1;
    View mPdView2;
    /**
     * Shows the chosen date. Its text also acts as state: the buy and cart paths compare it with
     * the prompt strings, split it on "-", and pad it with flageDate.
     */
    TextView mPdDate;
    Button mPdAddCar;
    Button mPdFavorite;
    RelativeLayout mPdCar;
    /**
     * Cart badge. getCount hides it when the server sum is 0 and otherwise shows the number.
     */
    TextView mPdCarNum;
    TextView pd_tvtime;
    /**
     * Last chosen date parts, stored as strings. The pickers and the result handler write them,
     * and the buy and cart paths refresh them by splitting mPdDate.
     */
    private String year, month, day;
    /**
     * Display form of a picked date, made of year, 年, month, 月, day and 日 with no zero padding.
     * Example: year, then 3月5日.
     */
    private String Selectdata;
    /**
     * Sku id sent to the cart endpoints. The date pickers set it from the sku that matches the
     * date, but AddCar and PayNow overwrite it with the detail's skuid before use.
     */
    private int proid;
    /**
     * Product id from the intent. It is sent as sid to the detail endpoint, as spuid for comments
     * and the web page, and as spuId for favourites.
     */
    private String spuid;
    private TextView pd_discount;
    private LinearLayout time_seldate;
    /**
     * Parsed detail response. It is set only when the detail request returns code "0", and until
     * then it stays null.
     */
    private ProductDetailBean mBean;
    private PopupWindow popupWindow;
    /**
     * Holds the zero-padded yyyy-MM-dd form of the most recently picked date. Each picker empties
     * it before appending, so it never holds two dates.
     */
    private StringBuilder mStringBuilder;

    /**
     * 实名制相关
     */
    private String mInformationName, mInformationPhone, mInformationId;
    //判断是否是年卡升级
    private boolean isYearCardUp = false;
    /**
     * Source sku id from the intent. In upgrade mode it goes out as sourceId in the detail
     * request, and it is passed on to the order screen.
     */
    private String skuid = null;
    /**
     * Order id from the intent, handed to ShopcarConUI unchanged as "orderid".
     */
    private String upOrderId = null;
    /**
     * Quantity ceiling used only when isYearCardUp is true, both by the watcher and by the plus
     * button.
     */
    private int configCount;
    /**
     * Real-name rows for the order. They are built just before the real-name screen opens,
     * replaced by the list that screen returns, and then passed to ShopcarConUI.
     */
    List<String[]> strings;

    /**
     * findViewById and ButterKnife.bind must run before initView, which touches the bound views.
     * initData must come after initView, because its requests read spuid, skuid and isYearCardUp
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail);
        // These three views are looked up directly by id, while the rest rely on ButterKnife.bind
        // below.
        pd_discount = findViewById(R.id.pd_discount);
        time_seldate = findViewById(R.id.time_seldate);
        time_ll = findViewById(R.id.time_ll);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * Copies the launch extras into fields, hides the cart controls in upgrade mode, and installs
     * the quantity watcher. Every later request reads the fields set here.
     */
    private void initView() {
        StatusBarUtils.setSystemStatusBar(this, false);
        StatusBarUtils.setStatusBarHeight(this, mPdStatus, 0);
        mStringBuilder = new StringBuilder();
        spuid = getIntent().getStringExtra("spuid");
        isYearCardUp = getIntent().getBooleanExtra("yearCardUp", false);
        skuid = getIntent().getStringExtra("skuid");
        upOrderId = getIntent().getStringExtra("orderid");
        // With no "count" extra the cap is 0, so in year-card upgrade mode any typed quantity
        // above 0 is clamped to 0.
        configCount = getIntent().getIntExtra("count", 0);
        // Upgrade mode leaves buy now as the only way forward, because the add-to-cart button and
        // the cart icon are hidden.
        if (isYearCardUp) {
            mPdAddCar.setVisibility(View.GONE);
            mPdCar.setVisibility(View.GONE);
        } else {
            mPdAddCar.setVisibility(View.VISIBLE);
            mPdCar.setVisibility(View.VISIBLE);
        }
        // The rating bar only displays the shop's star value set by GetProdetails.
        mPdRoatingbar.setClickable(false);
        mPdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The listener is detached before editing s, because s.replace() would
                    // otherwise call afterTextChanged again from inside itself. Both the normal
                    // path and the NumberFormatException path attach it again.
                    mPdEdit.removeTextChangedListener(this);
                    // Until the detail has arrived, typed text is neither clamped nor copied into
                    // productcount, because the limits depend on the shop type.
                    if (mBean == null) {
                        mPdEdit.addTextChangedListener(this);
                        return;
                    }
                    // The year-card upgrade branch applies only the configCount ceiling. A typed 0
                    // is not raised to 1 here.
                    if (isYearCardUp) {//年卡升级可购买数量限制
                        // Example: with configCount 2, typing 5 shows the limit toast and replaces
                        // the text with 2.
                        if (Integer.parseInt(s.toString()) > configCount) {
                            Toast.makeText(ProductDetailActivity.this, "可购买数量超限", Toast.LENGTH_SHORT).show();
                            s.replace(0, s.length(), "" + configCount);
                        }
                    } else {
                        // Tickets (shoptype 0) are capped at 5 and all other goods at 100. A typed
                        // 0 is raised to 1. Empty text makes parseInt throw, which leaves
                        // productcount at its previous value.
                        if (mBean.getData().getShoptype() != 0 && Integer.parseInt(s.toString()) > 100) {
                            Toast.makeText(ProductDetailActivity.this, "商品数量不能超过100", Toast.LENGTH_SHORT).show();
                            s.replace(0, s.length(), "100");
                        } else if (mBean.getData().getShoptype() == 0 && Integer.parseInt(s.toString()) > 5) {
                            Toast.makeText(ProductDetailActivity.this, "门票数量不能超过5张", Toast.LENGTH_SHORT).show();
                            s.replace(0, s.length(), "5");
                        } else if (Integer.parseInt(s.toString()) == 0) {
                            s.replace(0, s.length(), "1");
                        }
                    }
                    // The text is parsed again after any replacement, so productcount equals what
                    // is shown. Example: typing 120 for goods leaves 100 in both places.
                    productcount = Integer.parseInt(s.toString());
                    // After a replace, the cursor is moved back to the end of the text.
                    mPdEdit.setSelection(mPdEdit.getText().length());
                    mPdEdit.addTextChangedListener(this);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    mPdEdit.addTextChangedListener(this);
                }
            }
        });
    }

    /**
     * The three requests are independent and may answer in any order. mBean stays null until the
     * detail arrives, which is why click handlers check it.
     */
    private void initData() {
        GetProdetails();
        getComment();
        getCount();
    }

    /*
     * 标准时间控制
     * */
    private int close_first = 16;
    /**
     * Closing hour for the months in close_list_two (July and August). Today's date is refused
     * from 17:00.
     */
    private int close_second = 17;
    /**
     * Closing hour for the months in close_list_three. Together with close_third_second, it makes
     * 15:30 the cut-off.
     */
    private int close_third = 15;
    /**
     * Minutes past close_third at which the close_list_three cut-off begins.
     */
    private int close_third_second = 30;
    /**
     * Months are held as unpadded strings because Judgment looks them up with month + "". Example:
     * July is "7", not "07".
     */
    ArrayList<String> close_list_one = new ArrayList<String>() {
        {
            add("3");
            add("4");
            add("5");
            add("6");
            add("9");
            add("10");
            add("11");
        }
    };
    /**
     * Months whose same-day cut-off is close_second.
     */
    ArrayList<String> close_list_two = new ArrayList<String>() {
        {
            add("7");
            add("8");
        }
    };
    /**
     * December, January and February, which use the 15:30 cut-off.
     */
    ArrayList<String> close_list_three = new ArrayList<String>() {
        {
            add("12");
            add("1");
            add("2");
        }
    };
    /**
     * Formats the current time as HH:mm:ss so that Jude can compare it with the detail's stopsell
     * string.
     */
    SimpleDateFormat date = new SimpleDateFormat("HH:mm:ss");


    /**
     * Single click dispatcher, keyed by view id. The shop, plus, date-picker and add-to-cart paths
     * need mBean. Several branches wrap their work in try/catch and only print the stack trace on
     * failure.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // On-screen back button. It follows the same rule as onBackPressed.
            case R.id.pd_return:
                // 快速通道返回
                if (getIntent() != null && getIntent().getBooleanExtra("toMain", false)) {
                    startActivity(new Intent(ProductDetailActivity.this, MainActivity.class));
                }
                finish();
                break;
            // Opens the product's web description for the same spuid.
            case R.id.pd_details:
                Intent intent = new Intent(ProductDetailActivity.this, ProductInformationWebView.class);
                intent.putExtra("spuid", spuid);
                startActivity(intent);
                break;
            case R.id.pd_shoprl:
                if (mBean == null)
                    return;
                // Ticket shops (shoptype 0) open the ticket list and other shops open the shop
                // page. The shop id is passed as a string in both cases.
                if (mBean.getData().getShoptype() == 0) {
                    Intent intent_shop = new Intent(ProductDetailActivity.this, TicketListActivity.class);
                    intent_shop.putExtra("shopid", mBean.getData().getShopid() + "");
                    startActivity(intent_shop);
                } else {
                    Intent intent_shop = new Intent(ProductDetailActivity.this, ShopDetailActivity.class);
                    intent_shop.putExtra("shopid", mBean.getData().getShopid() + "");
                    startActivity(intent_shop);
                }

                break;
            case R.id.pd_favorite:
                try {
                    // Both a user bean and a stored "logt" token are required. An exception in
                    // this check is swallowed and the flow continues.
                    if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(ProductDetailActivity.this, "logt"))) {
                        Toast.makeText(ProductDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The selected state comes from isfavorites in the detail and changes only when a
                // request returns code "0".
                if (mPdFavorite.isSelected()) {
                    delFavorite();

                } else
                    setFavorite();
                break;
            case R.id.pd_car:
                // A "shopcar" flag of "1" is stored before the cart screen opens.
                Util.saveDataInto(ProductDetailActivity.this, "shopcar", "1");
                startActivity(new Intent(ProductDetailActivity.this, CartActivity.class));
                break;
            case R.id.pd_del:
                // The minus button never goes below 1. setText then sends the new value through
                // the watcher.
                if (productcount == 1) {
                    Toast.makeText(ProductDetailActivity.this, "最小数量为1", Toast.LENGTH_SHORT).show();
                    return;
                }
                productcount--;
                // setText runs the TextWatcher, which re-clamps the value and re-reads
                // productcount from the text.
                mPdEdit.setText(productcount + "");
                break;
            case R.id.pd_add:
                try {
                    if (mBean == null)
                        return;
                    // In upgrade mode only configCount limits the plus button. Example: with
                    // configCount 3 and productcount 3, the toast appears and the count stays 3.
                    if (isYearCardUp) {//年卡升级可购买数量限制
                        if (productcount >= configCount) {
                            Toast.makeText(ProductDetailActivity.this, "可购买数量超限", Toast.LENGTH_SHORT).show();
                        } else {
                            productcount++;
                            mPdEdit.setText(productcount + "");
                        }
                    } else if (mBean.getData().getShoptype() != 0 && productcount == 100) {
                        Toast.makeText(ProductDetailActivity.this, "购买数量不能超过100", Toast.LENGTH_SHORT).show();
                    } else if (mBean.getData().getShoptype() == 0 && productcount >= 5) {
                        Toast.makeText(ProductDetailActivity.this, "购买门票数量不能大于5张", Toast.LENGTH_SHORT).show();
                    } else {
                        productcount++;
                        mPdEdit.setText(productcount + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pd_addcar:
                try {
                    // AddCar reads mBean and splits the date text, and any exception from either
                    // is swallowed here.
                    AddCar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pd_buynow:
                try {
                    // Same login test as the favourite branch. Here a failure sends the user to
                    // LoginActivity and stops the purchase.
                    if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(ProductDetailActivity.this, "logt"))) {
                        Toast.makeText(ProductDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Selection is detected by comparing the displayed text with the prompt strings.
                // The detail loader sets "请选择入园时间" for tickets, hence the second check after Jude.
                if (mPdDate.getText().toString().equals("请选择使用时间")) {
                    Toast.makeText(this, "请选择使用时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mBean.getData().getTimeIntervalList() != null && mBean.getData().getTimeIntervalList().size() > 0 && time_tv.getText().toString().equals("请选择入园时间")) {
                    Toast.makeText(this, "请选择入园时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Jude()) {
                    return;
                }
                // This test reads mPdDate, not time_tv. For tickets that are not isnk, the detail
                // loader puts the entry-time prompt into mPdDate, so a date must still be picked.
                if (mPdDate.getText().toString().equals("请选择入园时间")) {
                    Toast.makeText(this, "请选择入园时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The date text must hold at least three "-"-separated parts here. The calendar
                // result (request code 3) supplies text in that form.
                year = mPdDate.getText().toString().split("-")[0];
                month = mPdDate.getText().toString().split("-")[1];
                day = mPdDate.getText().toString().split("-")[2];
                Intent intent1;

                // The real-name screen opens for every product. isCredential only decides whether
                // rows are prefilled for it.
                intent1 = new Intent(ProductDetailActivity.this, PersionInformationActivity.class);

                // When isCredential is "1", one row is added per ticket: two blank fields for
                // PersionInformationActivity to fill, then title, skuid and the padded date.
                // Otherwise an empty list is passed. The reply arrives as request code 2.
                strings = new ArrayList<>();
                if ("1".equals(mBean.getData().getIsCredential())) {
                    for (int i = 0; i < productcount; i++) {
                        // Example: with productcount 2 and isCredential "1", two rows are added
                        // that share the title, the skuid and the padded date, such as
                        // "yyyy-03-05".
                        strings.add(new String[]{"","",mBean.getData().getTitle(),mBean.getData().getSkuid() + "",flageDate(mPdDate.getText().toString().trim())});
                    }
                }
                intent1.putExtra("RealNameList", (Serializable) strings);
                // The purchase continues in onActivityResult, which calls checkcardinfo for
                // tickets and PayNow for other goods.
                startActivityForResult(intent1, 2);
                break;

            case R.id.pd_seldate:
                try {
                    if (mBean == null)
                        return;
                    Intent Calendar_ListView_intent = new Intent(ProductDetailActivity.this, CalendarListviewActivity.class);
                    // The whole detail bean is passed as JSON. The reply (request code 3) carries
                    // "dayPrice" and "date".
                    Calendar_ListView_intent.putExtra("showtimeList", new Gson().toJson(mBean));
                    // toString never returns null, so this condition always holds and the current
                    // date text is passed even while it is still a prompt.
                    if (mPdDate.getText().toString() != null || "".equals(mPdDate.getText().toString())) {
                        Calendar_ListView_intent.putExtra("selectDate", mPdDate.getText().toString());
                    }
                    startActivityForResult(Calendar_ListView_intent, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pd_allevaluation:
                // Opens the full comment list for the same spuid. This screen shows at most three
                // comments.
                Intent allevaluation = new Intent(ProductDetailActivity.this, AllEvaluationActivity.class);
                allevaluation.putExtra("spuid", spuid);
                ProductDetailActivity.this.startActivity(allevaluation);
                break;
            case R.id.time_seldate:
                // The slot list is rebuilt on each open so entries don't accumulate. Each entry
                // reads "start-end".
                arrayList.clear();
                // Each slot label is built from the start and end times in the detail's time
                // interval list, in list order.
                for (int i = 0; i < mBean.getData().getTimeIntervalList().size(); i++) {
                    time = mBean.getData().getTimeIntervalList().get(i).getStartTime() + "-" + mBean.getData().getTimeIntervalList().get(i).getEndTime();
                    arrayList.add(time);
                }
                // The popup is shown at the bottom of the screen. time_seldate only supplies the
                // window it attaches to.
                bottomwindow(time_seldate);
                break;
        }
    }

   /**
    * Scratch string used while building each slot label in the time_seldate branch.
    */
   private String time;
    private LinearLayout time_ll;
    TextView time_tv;
    /**
     * Slot labels for the popup. PopAdapter shares this list, and the item click reads it by
     * position.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * A focusable window with a background drawable can be dismissed by a touch outside it or by
     * Back. Choosing a row copies it into time_tv.
     */
    private void bottomwindow(View parent) {

        View view = getLayoutInflater().inflate(R.layout.pop_bottom_layout, null);

        // A new PopupWindow is made on every open and replaces the one held in the field.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        ListView popup_listview = view.findViewById(R.id.pop_bottom_lv);
        Button store_qu = view.findViewById(R.id.btn_qu);


        // The adapter keeps a reference to arrayList, so it shows whatever the list holds when
        // this window opens.
        PopAdapter popAdapter = new PopAdapter(this, arrayList);
        popup_listview.setAdapter(popAdapter);
        popup_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String data = arrayList.get(position);

                // The chosen slot goes only into time_tv. The buy and cart paths test that text
                // against the entry-time prompt.
                time_tv.setText(data);
                popupWindow.dismiss();
            }
        });

        store_qu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the window, so time_tv keeps its previous text.
                popupWindow.dismiss();

            }
        });
    }
    /**
     * Zero-pads the month and day parts of a "-"-separated date. Example: "yyyy-3-5" becomes
     * "yyyy-03-05". The input needs at least three parts, or indexing s[2] throws.
     */
    private String flageDate(String date){
        StringBuffer buffer = new StringBuffer();
        String[] s = date.split("-");
        if (s[1].length()<2){
            s[1] = "0"+s[1];
        }
        if (s[2].length()<2){
            s[2] = "0"+s[2];
        }
        // The parts are joined again with "-" and the trailing separator is removed. Parts after
        // the third are kept unchanged.
        for (int i = 0; i < s.length; i++) {
            buffer.append(s[i]);
            buffer.append("-");
        }
        buffer.deleteCharAt(buffer.length()-1);
        String s1 = buffer.toString().trim();
        return s1;
    }

    /**
     * Builds a cart with exactly one shop, one spu and one sku for the order-confirm screen. The
     * quantity is carried only on the sku; the shop and spu counts stay 1.
     */
    private void PayNow() {
        // The order always uses the detail's own skuid, whatever value proid held before.
        proid = mBean.getData().getSkuid();
        CartList list = new CartList();
        Shops shops = new Shops();
        shops.setCount(1);
        shops.setIsselected(true);
        shops.setDelmoney(0.0);
        shops.setTotalmoney(mBean.getData().getPrice());
        shops.setShopid(mBean.getData().getShopid());
        shops.setShopname(mBean.getData().getShopname());
        // The shop is added to the list before its spu and sku are filled in. The same Shops
        // object is then changed in place.
        list.getShops().add(shops);
        // The payable amount is the unit price shown in mPdDiscount times productcount, rounded to
        // two places through df. Example: 12.5 × 3 = 37.50. The shop's totalmoney above is the
        // bean's unit price, not multiplied.
        list.setAmountpayable(Double.valueOf(df.format(Double.parseDouble(mPdDiscount.getText().toString()) * productcount)));
        Spuscd spuscd = new Spuscd();
        spuscd.setCount(1);
        spuscd.setId(mBean.getData().getId());
        spuscd.setAsd(new ArrayList<>());
        shops.getSpuscd().add(spuscd);
        Skuscd skuscd = new Skuscd();
        skuscd.setId(proid);
        skuscd.setCount(productcount);
        skuscd.setPrice(Double.parseDouble(mPdDiscount.getText().toString()));
        skuscd.setProtype(mBean.getData().getShoptype());
        // usetime is zero-padded here, so "yyyy-3-5" becomes "yyyy-03-05".
        skuscd.setUsetime(flageDate(mPdDate.getText().toString().trim()));
        // The first banner image becomes the line image. An empty image list gives "".
        if (mBean.getData().getImgs().size() > 0) {
            skuscd.setImg(mBean.getData().getImgs().get(0));
        } else {
            skuscd.setImg("");
        }
        spuscd.getSkuscd().add(skuscd);

        Intent shopcar = new Intent(ProductDetailActivity.this, ShopcarConUI.class);
        // Same total as amountpayable, passed as a formatted string. Example: 12.5 and 3 give
        // "37.50".
        shopcar.putExtra("amount", df.format(Double.parseDouble("" + (Double.parseDouble(mPdDiscount.getText().toString()) * productcount))));
        // The real-name fields come from the request code 2 reply. If that reply carried none,
        // they are null.
        shopcar.putExtra("mInformationName", mInformationName);
        shopcar.putExtra("mInformationPhone", mInformationPhone);
        shopcar.putExtra("mInformationId", mInformationId);
        shopcar.putExtra("RealNameList", (Serializable)strings);
        shopcar.putExtra("list", list);
        // The upgrade flag, source skuid and order id pass through from this screen's own launch
        // intent.
        shopcar.putExtra("yearCardUp", isYearCardUp);
        shopcar.putExtra("skuid", skuid);
        shopcar.putExtra("orderid", upOrderId);
        startActivity(shopcar);
    }

    /**
     * Validates the date and slot choice the same way buy now does. Signed in, it posts the item
     * to the server cart. Signed out, it merges the item into the local cart held on the
     * application object and opens login. Any exception reaches the catch in onViewClicked.
     */
    private void AddCar() {
        if (mPdDate.getText().toString().equals("请选择使用时间")) {
            Toast.makeText(this, "请选择使用时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (mBean.getData().getTimeIntervalList() != null && mBean.getData().getTimeIntervalList().size() > 0 && time_tv.getText().toString().equals("请选择入园时间")) {
            Toast.makeText(this, "请选择入园时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Jude()) {
            return;
        }
        if (mPdDate.getText().toString().equals("请选择入园时间")) {
            Toast.makeText(this, "请选择入园时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty quantity text is rejected here, because the TextWatcher leaves productcount
        // unchanged in that case.
        if (mPdEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "商品数量最小为1", Toast.LENGTH_SHORT).show();
            return;
        }


        // year, month and day are refreshed from the displayed text. Text with fewer than three
        // "-" parts throws here.
        year = mPdDate.getText().toString().split("-")[0];
        month = mPdDate.getText().toString().split("-")[1];
        day = mPdDate.getText().toString().split("-")[2];
        // Login requires both a user bean and a stored "logt" token. Validation runs first, so
        // date errors show even when logged out.
        if (BaseActivity.application.getUserBean() != null && !TextUtils.isEmpty(Util.getDataOut(ProductDetailActivity.this, "logt"))) {
            proid = mBean.getData().getSkuid();
            RequestParams params = new RequestParams();
            // On this endpoint sid carries the shop id, whereas the detail request sends the spuid
            // under the same name.
            params.addBodyParameter("sid", String.valueOf(mBean.getData().getShopid()));
            params.addBodyParameter("proid", proid + "");
            // The add-to-cart request sends the date text exactly as displayed, without the
            // padding PayNow applies.
            params.addBodyParameter("usetime", mPdDate.getText().toString());
            params.addBodyParameter("procount", productcount + "");
            params.addBodyParameter("ch", "1");
            params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
            // The endpoint URL is the host string followed by the addCart path, both taken from
            // resources.
            String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.addCart));
            System.out.print(proid);
            NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                @Override
                public void onSuccess(BaseBean bean) {
                    Toast.makeText(ProductDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    // The cart badge is refreshed after a successful add.
                    getCount();
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Signed out, the item is kept in the local cart (by shop), which the cart screen
            // uploads once signed in.
            proid = mBean.getData().getSkuid();
            String kept = BaseActivity.application.getProlist();
            List<LocalstoreBean> local = TextUtils.isEmpty(kept) ? new ArrayList<LocalstoreBean>() : JSON.parseArray(kept, LocalstoreBean.class);
            LocalstoreBean item = addcar();
            // An item whose shop id matches an existing entry joins that entry's list; otherwise
            // the new shop entry is appended. Example: two adds from one shop give one entry
            // holding two items.
            for (LocalstoreBean shop : local) {
                if (shop.getShopid() == item.getShopid()) {
                    shop.getList().addAll(item.getList());
                    item = null;
                    break;
                }
            }
            if (item != null) {
                local.add(item);
            }
            // The whole local cart is serialised back to JSON and stored on each add.
            BaseActivity.application.setProlist(JSON.toJSONString(local));
            Toast.makeText(ProductDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
        }
    }


    /**
     * Snapshot of the current date and time. Each Judgment call refreshes it before comparing.
     */
    private int system_day;
    private int system_hour;
    private int system_minute;
    private int system_month;
    private int system_year;


    /**
     * Hour of day, 0 to 23, read from the device clock.
     */
    private int getCurrentHour() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int h = ca.get(Calendar.HOUR_OF_DAY);
        return h;
    }

    /**
     * Normalises the date text to yyyy-MM-dd. Example: "yyyy-3-5" parses and comes back as
     * "yyyy-03-05". Unparsable text gives "".
     */
    private String getDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = format.parse(str);
            String format1 = format.format(parse);
            Log.e(TAG, "parseDate====" + format1);
            return format1;

        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the given date as yyyy-MM-dd. Jude passes the current time and compares the result
     * with the normalised selected date.
     */
    private String getTodayDate(Date cc_time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = format.format(cc_time);
        Log.e(TAG, "todayDate====" + todayDate);
        return todayDate;
    }

    /**
     * For tickets, the sku flagged istoday == 1 sets the price and proid; if several match, the
     * last one wins. Otherwise proid ends as the detail id. Always returns 1.
     */
    private int getSkuid(int type) {
        if (type == 0) {
            for (ProductDetailBean.DataBean.SkuListBean bean : mBean.getData().getSkuList()) {
                if (bean.getIstoday() == 1) {
                    mPdDiscount.setText(bean.getPrice() + "");
                    proid = bean.getId();
                }

            }
        } else {
            // The first sku's id is replaced at once by the detail id. An empty sku list throws
            // before that happens.
            proid = mBean.getData().getSkuList().get(0).getId();
            proid = mBean.getData().getId();
        }
        return 1;
    }

    /**
     * 封装本地购物车
     */
    public LocalstoreBean addcar() {
        // Builds one local-cart shop entry that holds a single item, using the current detail,
        // productcount, the price text and the padded use date.
        List<LocalShop> product = new ArrayList<>();
        LocalstoreBean bean1 = new LocalstoreBean();
        bean1.setDpName(mBean.getData().getShopname());
        bean1.setShopid(mBean.getData().getShopid());
        LocalShop bean2 = new LocalShop();
        bean2.setId(proid);
        bean2.setProcount(productcount);
        bean2.setImg(mBean.getData().getImgs().size() == 0 ? "" : mBean.getData().getImgs().get(0));
        bean2.setSid(mBean.getData().getShopid() + "");
        // The price is parsed from the displayed price text, so it matches whatever the detail
        // loader or a date choice last put there.
        bean2.setPrice(Double.parseDouble(mPdDiscount.getText().toString()));
        bean2.setSpikeid(0);
        bean2.setSpuid(mBean.getData().getId());
        bean2.setTitle(mBean.getData().getTitle());
        bean2.setUsetime(flageDate(mPdDate.getText().toString().trim()));
        bean2.setProtype(mBean.getData().getShoptype());
        bean2.setSpikeid(0);
        bean2.setType(0);
        product.add(bean2);
        bean1.setList(product);
        return bean1;
    }


    /**
     * A year-month-day picker starting from today with no upper bound. For tickets, a today date
     * selects the istoday == 1 sku and any other date the istoday == 0 sku; the last match wins.
     */
    private void initTimePicker(final int shoptype) {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar months start at 0, hence the +1 before any use.
                year = cal.get(Calendar.YEAR) + "";
                month = (cal.get(Calendar.MONTH) + 1) + "";
                day = cal.get(Calendar.DAY_OF_MONTH) + "";
                Selectdata = year + "年" + month + "月" + day + "日";
                mPdDate.setText(Selectdata);
                mStringBuilder.delete(0, mStringBuilder.length());
                // Branches pad month and day below 10 with "0". Example: month 3, day 5 gives
                // "-03-05"; month 11, day 5 gives "-11-05".
                if ((cal.get(Calendar.MONTH) + 1) <= 9 && cal.get(Calendar.DAY_OF_MONTH) <= 9) {
                    mStringBuilder.append(cal.get(Calendar.YEAR) + "-0" + (cal.get(Calendar.MONTH) + 1) + "-0" + cal.get(Calendar.DAY_OF_MONTH));
                } else if ((cal.get(Calendar.MONTH) + 1) <= 9 && cal.get(Calendar.DAY_OF_MONTH) > 9) {
                    mStringBuilder.append(cal.get(Calendar.YEAR) + "-0" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
                } else if ((cal.get(Calendar.MONTH) + 1) > 9 && cal.get(Calendar.DAY_OF_MONTH) <= 9) {
                    mStringBuilder.append(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-0" + cal.get(Calendar.DAY_OF_MONTH));
                } else {
                    mStringBuilder.append(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
                }
                try {
                    // For tickets, the price and sku follow the date: istoday 1 for a today date,
                    // istoday 0 for any other date. An exception here only prints its trace.
                    if (shoptype == 0) {
                        if (DateUtils.IsToday(mStringBuilder.toString())) {
                            for (ProductDetailBean.DataBean.SkuListBean bean : mBean.getData().getSkuList()) {
                                if (bean.getIstoday() == 1) {
                                    mPdDiscount.setText(bean.getPrice() + "");
                                    proid = bean.getId();
                                }
                            }
                        } else {
                            for (ProductDetailBean.DataBean.SkuListBean bean : mBean.getData().getSkuList()) {
                                if (bean.getIstoday() == 0) {
                                    mPdDiscount.setText(bean.getPrice() + "");
                                    proid = bean.getId();
                                }
                            }
                        }
                    } else {
                        // proid takes the first sku's id and then the detail id, so the detail id
                        // is what remains.
                        proid = mBean.getData().getSkuList().get(0).getId();
                        proid = mBean.getData().getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setContentSize(21).setRangDate(Calendar.getInstance(), null).setDate(Calendar.getInstance()).build()
                .show();
    }

    /**
     * DatePickerDialog months start at 0, hence month++ before any use.
     */
    private void getDate(final int shoptype) {
        // Date选择
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int month, int day) {
                month++;
                // Today's date is refused after closing time, leaving the previous selection in
                // place.
                if (!Judgment(selectedYear, month, day)) {
                    return;
                }
                year = selectedYear + "";
                ProductDetailActivity.this.month = month + "";
                ProductDetailActivity.this.day = day + "";
                Selectdata = selectedYear + "年" + month + "月" + day + "日";
                mPdDate.setText(Selectdata);
                mStringBuilder.delete(0, mStringBuilder.length());
                // Same padding rule as initTimePicker. Example: month 12, day 25 gives "-12-25".
                if (month <= 9 && day <= 9) {
                    mStringBuilder.append(selectedYear + "-0" + month + "-0" + day);

                } else if (month <= 9 && day > 9) {
                    mStringBuilder.append(selectedYear + "-0" + month + "-" + day);
                } else if (month > 9 && day <= 9) {
                    mStringBuilder.append(selectedYear + "-" + month + "-0" + day);
                } else if (month > 9 && day > 9) {
                    mStringBuilder.append(selectedYear + "-" + month + "-" + day);
                }
                try {
                    // Ticket price and sku follow the date as in initTimePicker: the last sku in
                    // the list whose istoday flag matches wins.
                    if (shoptype == 0) {
                        try {
                            if (DateUtils.IsToday(mStringBuilder.toString())) {
                                for (ProductDetailBean.DataBean.SkuListBean bean : mBean.getData().getSkuList()) {
                                    if (bean.getIstoday() == 1) {
                                        mPdDiscount.setText(bean.getPrice() + "");
                                        proid = bean.getId();
                                    }
                                }
                            } else {
                                for (ProductDetailBean.DataBean.SkuListBean bean : mBean.getData().getSkuList()) {
                                    if (bean.getIstoday() == 0) {
                                        mPdDiscount.setText(bean.getPrice() + "");
                                        proid = bean.getId();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // For non-ticket goods, the first sku's id is used; an empty sku list
                        // throws and is swallowed.
                        proid = mBean.getData().getSkuList().get(0).getId();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //设置初始日期
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date, and its month argument uses the same 0-based
        // numbering.
        DatePickerDialog _dialog = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is set one second in the past so today stays selectable.
        _dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        _dialog.show();
    }


    /**
     * Returns false only when the product has istoday == 1, the chosen date is today, and the
     * current time is past the closing time for this month. Example: in December, 15:29 passes,
     * while 15:30 and 16:05 are rejected. It also refreshes the system_* fields as a side effect.
     */
    private boolean Judgment(int selectedYear, int month, int day) {
        Calendar cal = Calendar.getInstance();
        system_year = cal.get(Calendar.YEAR);
        system_month = cal.get(Calendar.MONTH) + 1;
        system_day = cal.get(Calendar.DAY_OF_MONTH);
        system_hour = cal.get(Calendar.HOUR_OF_DAY);
        system_minute = cal.get(Calendar.MINUTE);

        // Only products with istoday 1 get the same-day cut-off. For all others every date passes.
        if (mBean.getData().getIstoday() == 1) {
            if (selectedYear == system_year && month == system_month && day == system_day) {
                // Example: on a day in March, 15:59 passes and 16:00 is refused. In July the
                // refusal starts at 17:00.
                if (close_list_one.contains(month + "") && system_hour >= close_first) {
                    Toast.makeText(this, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (close_list_two.contains(month + "") && system_hour >= close_second) {
                    Toast.makeText(this, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (close_list_three.contains(month + "")) {
                    if (system_hour == close_third && system_minute >= close_third_second) {
                        Toast.makeText(this, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (system_hour > close_third) {
                        Toast.makeText(this, "今天已到闭园时间，请选择其他日期", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /*
     * 获取商品详情
     * */
    private void GetProdetails() {
        // Fetches the detail with the stored token and fills the banner, price, shop, rating and
        // comment summary from it. A code other than "0" only shows the server's desc. Any
        // exception stops the fill at the point where it occurs.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sid", spuid);
        params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
        // sourceId is sent only in year-card upgrade mode.
        if (isYearCardUp) {
            // In upgrade mode the source sku id rides along with the detail request.
            params.addBodyParameter("sourceId", skuid);
        }
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.getprodetailed));

        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    if ("0".equals(bean.getCode())) {
                        Gson gson = new Gson();
                        // H5Json is turned back into a string and parsed with Gson into
                        // ProductDetailBean.
                        mBean = gson.fromJson(bean.getH5Json().toString(), ProductDetailBean.class);
                        mPdBanner.setImages(mBean.getData().getImgs()).setImageLoader(new GlideImageLoader());
                        // The banner switches images every 4000 units of the library's delay
                        // setting.
                        mPdBanner.setDelayTime(4000);
                        // 圆形指示器
                        mPdBanner.setBannerStyle(1);
                        mPdBanner.setIndicatorGravity(6);
                        mPdBanner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Intent intent = new Intent(ProductDetailActivity.this, ShowImageViewActivity.class);
                                intent.putExtra("imgurl", (ArrayList<String>) mBean.getData().getImgs());
                                // Banner positions start at 1, so one is subtracted for the
                                // viewer's 0-based index.
                                intent.putExtra("position", (position - 1) + "");
                                startActivity(intent);
                            }
                        });
                        mPdBanner.start();
                        // The favourite button starts in the state the detail reports. After that,
                        // only setFavorite and delFavorite change it.
                        mPdFavorite.setSelected(mBean.getData().isIsfavorites());
                        // The entry-time row is shown only when time slots exist; nothing here
                        // hides it again.
                        if (mBean.getData().getTimeIntervalList() != null && mBean.getData().getTimeIntervalList().size() > 0) {
                            time_ll.setVisibility(View.VISIBLE);
                        }

                        mPdName.setText(mBean.getData().getTitle());
                        // Tickets that are not isnk switch the date row to the entry-time prompt
                        // and label. Both istoday branches show the same price.
                        if (mBean.getData().getShoptype() == 0 && !mBean.getData().isIsnk()) {
                            if (mBean.getData().getIstoday() == 1) {
                                mPdDiscount.setText(String.valueOf(mBean.getData().getPrice()));
                            } else {
                                mPdDiscount.setText(String.valueOf(mBean.getData().getPrice()));
                            }
                            // Both branches hide the original-price row. Only non-ticket or isnk
                            // products keep the date prompt and apply strike-through to mPdPrice.
                            mPdLlprice.setVisibility(View.GONE);
                            mPdDate.setText("请选择入园时间");
                            pd_tvtime.setText("入园时间");

                        } else {
                            if (mBean.getData().getIstoday() == 1) {
                                mPdDiscount.setText(String.valueOf(mBean.getData().getPrice()));
                            } else {
                                mPdDiscount.setText(String.valueOf(mBean.getData().getPrice()));
                            }
                            mPdLlprice.setVisibility(View.GONE);
                            mPdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        // The shop image loads only when a URL is present. Otherwise the view
                        // keeps its layout image.
                        if (mBean.getData().getShopimgurl() != null) {
                            Glide.with(ProductDetailActivity.this)
                                    .load(mBean.getData().getShopimgurl())
                                    .diskCacheStrategy(MyApplication.strategy)
                                    .placeholder(R.drawable.imageloading)
                                    .error(R.drawable.imageerror)
                                    .into(mPdShopimg);
                        }


                        mPdShopname.setText(mBean.getData().getShopname());
                        // star must parse as a float, or the rest of the fill is skipped.
                        mPdRoatingbar.setStar(Float.parseFloat(mBean.getData().getStar()));
                        mPdShoppd.setText(mBean.getData().getMarketingscope());
                        // Comment count and good-rating share come straight from the detail, shown
                        // as labels.
                        mPdEvaluationnum.setText("商品评价 ( " + mBean.getData().getCmtcount() + " )");
                        mPdEvaluation.setText("好评率 : " + mBean.getData().getCmtgood());

                    } else {
                        Toast.makeText(ProductDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*
     * 获取商品评论
     * */
    private void getComment() {

        // Requests the first page of comments, three per page, for this spu, and binds them to the
        // non-scrolling list.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("page", String.valueOf(1));
        params.addBodyParameter("size", String.valueOf(3));
        params.addBodyParameter("spuid", spuid);
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.getCommentBySpuId));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {

                if ("0".equals(bean.getCode())) {
                    try {
                        Gson gson = new Gson();
                        CommentBean bean1 = gson.fromJson(bean.getH5Json().toString(), CommentBean.class);
                        // Both the outer code "0" and the parsed body's code 0 are needed before
                        // the list is bound.
                        if (bean1.getCode() == 0) {
                            PdListviewAdapter adapter = new PdListviewAdapter(ProductDetailActivity.this, bean1.getData());
                            mPdEvaluationlv.setAdapter(adapter);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProductDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /*
     * 获取购物车数量
     * */
    public void getCount() {
        // Reads the cart total with the stored token. Failures are ignored, which leaves the badge
        // as it was.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.getCount));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {

                try {
                    if ("0".equals(bean.getCode())) {
                        // A sum of 0 hides the badge and any other sum is shown as text.
                        if (bean.getSum() == 0) {
                            mPdCarNum.setVisibility(View.GONE);
                        } else {
                            mPdCarNum.setVisibility(View.VISIBLE);
                            mPdCarNum.setText(bean.getSum() + "");
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });


    }

    /*
     * 商品收藏
     * */
    private void setFavorite() {
        // Adds this spu to the user's favourites. The server's desc is shown for any code, and
        // only code "0" selects the button.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
        params.addBodyParameter("spuId", spuid);
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.CollectSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {


                try {
                    Toast.makeText(ProductDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    // A null code would throw here. The catch only prints the trace, so the button
                    // keeps its state.
                    if (bean.getCode().equals("0")) {
                        mPdFavorite.setSelected(true);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /*
     * 商品删除收藏
     * */
    private void delFavorite() {
        // Removes this spu from favourites. The server's desc is shown for any code, and only code
        // "0" clears the button.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
        params.addBodyParameter("spuId", spuid);
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.delCollectSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {

                try {
                    Toast.makeText(ProductDetailActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    if (bean.getCode().equals("0")) {
                        mPdFavorite.setSelected(false);
                        // RESULT_OK tells the opening screen that a favourite was removed.
                        ProductDetailActivity.this.setResult(RESULT_OK);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });


    }


    /*
     * 获取门票数量
     * */
    private void checkcardinfo() {
        // Asks the server how many tickets the ID card from the real-name reply already holds. The
        // data field must parse as an int, or the purchase stops silently.
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(ProductDetailActivity.this, "logt"));
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("idcard", mInformationId);
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.checkcardinfo));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean basebean) {

                try {
                    /*
                     * 返回数量与本次购买数量之和超过5张时不允许购买
                     * */
                    if (productcount + Integer.parseInt(basebean.getData().toString()) > 5) {
                        int i = 5 - Integer.parseInt(basebean.getData().toString());
                        if (5 - Integer.parseInt(basebean.getData().toString()) > 0) {
                            Toast.makeText(ProductDetailActivity.this, "您还可购买" + i + "张门票", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ProductDetailActivity.this, "门票超过购买次数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only when the combined count is at most 5 does the order proceed to PayNow.
                    PayNow();

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Handles three replies: 1 for a year-month-day picker, 2 for real-name data that continues
     * the purchase, and 3 for the calendar screen that sets the date and price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 年月日RequestCode =1
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns year, month and day as strings. If any of them is empty, the
        // previous selection is kept.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                year = data.getStringExtra("year");
                month = data.getStringExtra("month");
                day = data.getStringExtra("day");
                // A missing extra is null, and calling equals on it throws. The catch below
                // swallows that, so the date is left unchanged.
                if (year.equals("") || month.equals("") || day.equals("")) {
                    return;
                }
                Selectdata = year + "年" + month + "月" + day + "日";
                mPdDate.setText(Selectdata);
                mStringBuilder.delete(0, mStringBuilder.length());
                // The padded yyyy-MM-dd form goes into mStringBuilder. mPdDate shows
                // the 年月日 form.
                if (Integer.parseInt(month) <= 9 && Integer.parseInt(day) <= 9) {
                    mStringBuilder.append(year + "-0" + month + "-0" + day);
                } else if (Integer.parseInt(month) <= 9 && Integer.parseInt(day) > 9) {
                    mStringBuilder.append(year + "-0" + month + "-" + day);
                } else if (Integer.parseInt(month) > 9 && Integer.parseInt(day) <= 9) {
                    mStringBuilder.append(year + "-" + month + "-0" + day);
                } else if (Integer.parseInt(month) > 9 && Integer.parseInt(day) > 9) {
                    mStringBuilder.append(year + "-" + month + "-" + day);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            mInformationName = data.getStringExtra("mInformationName");
            mInformationPhone = data.getStringExtra("mInformationPhone");
            mInformationId = data.getStringExtra("mInformationId");
            // The list built before the real-name screen opened is cleared, then replaced by the
            // one that screen returned.
            strings.clear();
            strings = (List<String[]>) data.getSerializableExtra("RealNameList");
            if (mBean == null)
                return;
            // Tickets go through the per-ID count check first. Other goods go straight to PayNow.
            if (mBean.getData().getShoptype() == 0) { //门票需先校验可购买数量
                checkcardinfo();
            } else {
                PayNow();
            }
        }
        // Calendar reply. Jude's result is ignored here, so it only warns; the buy and add-to-cart
        // paths call it again before proceeding.
        if (requestCode == 3 && resultCode == RESULT_OK){
            // The calendar's day price replaces the price text, and the chosen date replaces
            // mPdDate.
            pd_discount.setText(data.getStringExtra("dayPrice"));
            mPdDate.setText(data.getStringExtra("date"));
            Jude();
        }

    }

    /**
     * System back follows the on-screen back button: when launched with toMain, it reopens
     * MainActivity before finishing.
     */
    @Override
    public void onBackPressed() {
        // 快速通道返回
        if (getIntent() != null && getIntent().getBooleanExtra("toMain", false)) {
            startActivity(new Intent(ProductDetailActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public String getActivityName() {
        return "商品详情Activity";
    }

    /**
     * FIT_XY stretches each banner image to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Uses the app-wide disk cache strategy with loading and error drawables.
            Glide.with(context).load(path).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(imageView);
        }
    }

    /**
     * Returns false, and shows the sales-ended dialog, only when all of these hold: stopsell is
     * non-empty, the selected date normalises to today, and Util.getTimeCompareSize returns 1 for
     * the current HH:mm:ss against stopsell. If the date text is still a prompt, getDate gives "",
     * the dates don't match, and the sale is allowed.
     */
    private boolean Jude() {
        if (mBean.getData() != null && !TextUtils.isEmpty(mBean.getData().getStopsell()) && getTodayDate(new Date()).equals(getDate(mPdDate.getText().toString().trim())) && Util.getTimeCompareSize(date.format(new Date()), mBean.getData().getStopsell(), "HH:mm:ss") == 1) {
            // myDialog comes from the base activity. Callers stop the purchase when this returns
            // false.
            myDialog.showToastdlg("当天票售卖已结束");
            return false;
        }
        return true;
    }

    /**
     * List adapter for the slot popup. It shows one TextView row per label and reuses rows through
     * a ViewHolder stored in the view's tag.
     */
    private class PopAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> mData;

        public PopAdapter(Context mContext, ArrayList<String> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public String getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when there is no recycled view. Otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom, parent, false);

                holder = new ViewHolder();
                holder.item_pop_bottom_tv = convertView.findViewById(R.id.item_pop_bottom_tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The null check avoids a crash if the adapter was built without data.
            if (mData != null) {
                //给TextView设置文字
                holder.item_pop_bottom_tv.setText(mData.get(position));
            }

            return convertView;
        }

        /**
         * Caches the row's TextView so that findViewById runs once per inflated row.
         */
        class ViewHolder {
            public TextView item_pop_bottom_tv;
        }
    }

}
