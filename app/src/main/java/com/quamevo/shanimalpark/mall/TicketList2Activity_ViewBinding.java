/*
 * Looks up the twenty views of TicketList2Activity's layout and stores them in the activity's
 * fields. It throws if any id is missing or holds a different view type. It registers no click
 * listeners, which is why the activity sets its own back1 listener. unbind nulls the same twenty
 * fields and refuses a second call.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class TicketList2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TicketList2Activity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, as it
   * does in the activity's onCreate.
   */
  public TicketList2Activity_ViewBinding(TicketList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketList2Activity_ViewBinding(TicketList2Activity target, View source) {
    this.target = target;

    // The third argument names the field in the exception message when the view is missing or of
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", android.widget.TextView.class);
    target.back1 = Utils.findRequiredViewAsType(source, R.id.back1, "field 'back1'", android.widget.FrameLayout.class);
    target.tvRightShape = Utils.findRequiredViewAsType(source, R.id.tv_right_shape, "field 'tvRightShape'", android.widget.TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", android.widget.TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", android.widget.ImageView.class);
    target.searchCarNum = Utils.findRequiredViewAsType(source, R.id.search_car_num, "field 'searchCarNum'", android.widget.TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", android.widget.LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", android.widget.RelativeLayout.class);
    target.pdShopimg = Utils.findRequiredViewAsType(source, R.id.pd_shopimg, "field 'pdShopimg'", android.widget.ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", android.widget.TextView.class);
    // RatingBar here is the app's own view class, not the Android widget, so the layout must
    // declare that same class at shop_roatingbar or the cast fails.
    target.shopRoatingbar = Utils.findRequiredViewAsType(source, R.id.shop_roatingbar, "field 'shopRoatingbar'", com.quamevo.shanimalpark.view.RatingBar.class);
    target.shopXc = Utils.findRequiredViewAsType(source, R.id.shop_xc, "field 'shopXc'", android.widget.ImageView.class);
    target.shopSuggest = Utils.findRequiredViewAsType(source, R.id.shop_suggest, "field 'shopSuggest'", android.widget.TextView.class);
    target.shopLication = Utils.findRequiredViewAsType(source, R.id.shop_lication, "field 'shopLication'", android.widget.ImageView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", android.widget.TextView.class);
    target.shopFavorite = Utils.findRequiredViewAsType(source, R.id.shop_favorite, "field 'shopFavorite'", android.widget.Button.class);
    target.shopDetail = Utils.findRequiredViewAsType(source, R.id.shop_detail, "field 'shopDetail'", android.widget.LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", android.widget.ImageView.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", android.support.v7.widget.RecyclerView.class);
    target.shopRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_refreshLayout, "field 'shopRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TicketList2Activity target = this.target;
    // A second unbind throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; with no listeners registered, there is nothing else to detach.
    target.title = null;
    target.back1 = null;
    target.tvRightShape = null;
    target.tvRight = null;
    target.ivRight = null;
    target.searchCarNum = null;
    target.llRight = null;
    target.rlTitle = null;
    target.pdShopimg = null;
    target.shopName = null;
    target.shopRoatingbar = null;
    target.shopXc = null;
    target.shopSuggest = null;
    target.shopLication = null;
    target.shopNum = null;
    target.shopFavorite = null;
    target.shopDetail = null;
    target.rvImg = null;
    target.shopRv = null;
    target.shopRefreshLayout = null;
  }
}
