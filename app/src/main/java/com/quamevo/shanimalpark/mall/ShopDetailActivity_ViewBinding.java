/*
 * Wires ShopDetailActivity to its layout. The constructor finds 13 views by id into the activity's
 * fields and sets listeners on 8 views, all forwarding to onViewClicked with the clicked view. The
 * shop image, the favorite button and back1 are both stored and clicked. unbind nulls the fields,
 * detaches the listeners, and refuses a second call.
 */
package com.quamevo.shanimalpark.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.RatingBar;

/**
 * Binds ShopDetailActivity's @BindView fields and routes its @OnClick ids to onViewClicked. unbind
 * reverses all of it.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private ShopDetailActivity target;

  /**
   * Clicked views are kept here only so unbind can clear their listeners.
   */
  private View view2131231530;

  private View view2131231531;

  private View view2131230778;

  private View view2131231502;

  private View view2131231507;

  private View view2131231537;

  private View view2131231545;

  private View view2131231546;

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Looks views up from the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source.
   * Typed lookups also throw when the id holds another widget class.
   */
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not follow the ids here. mPdShopimg comes from shop_detail, mRvImg from
    // view_shop_barrageimg, mShopNum from shop_number and title from content_title, so renaming an
    // id means editing these lines.
    view = Utils.findRequiredView(source, R.id.shop_detail, "field 'mPdShopimg' and method 'onViewClicked'");
    target.mPdShopimg = Utils.castView(view, R.id.shop_detail, "field 'mPdShopimg'", ImageView.class);
    view2131231530 = view;
    // Debounced: the flag shared by all DebouncingOnClickListener instances drops further clicks
    // on any such view until a main-thread post re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.view_shop_barrageimg, "field 'mRvImg'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopSuggest = Utils.findRequiredViewAsType(source, R.id.shop_suggest, "field 'mShopSuggest'", TextView.class);
    target.mShopNum = Utils.findRequiredViewAsType(source, R.id.shop_number, "field 'mShopNum'", TextView.class);
    target.mShopRoatingbar = Utils.findRequiredViewAsType(source, R.id.shop_roatingbar, "field 'mShopRoatingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.shop_favorite, "field 'mShopFavorite' and method 'onViewClicked'");
    target.mShopFavorite = Utils.castView(view, R.id.shop_favorite, "field 'mShopFavorite'", Button.class);
    view2131231531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", RecyclerView.class);
    // shop_btn_price and shop_btn_time get no listener; the click listeners go on shop_selprice
    // and shop_seltime further down.
    target.mShopBtnPrice = Utils.findRequiredViewAsType(source, R.id.shop_btn_price, "field 'mShopBtnPrice'", Button.class);
    target.mShopBtnTime = Utils.findRequiredViewAsType(source, R.id.shop_btn_time, "field 'mShopBtnTime'", Button.class);
    target.mShopRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_refreshLayout, "field 'mShopRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'title'", TextView.class);
    // back1 is routed to onViewClicked like the other buttons, so the activity's handler must
    // cover its id too.
    view = Utils.findRequiredView(source, R.id.back1, "field 'back1' and method 'onViewClicked'");
    target.back1 = Utils.castView(view, R.id.back1, "field 'back1'", FrameLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views from here: they are not stored on the activity, only in this class for
    // unbind.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    view2131231502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car, "method 'onViewClicked'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_lication, "method 'onViewClicked'");
    view2131231537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_selprice, "method 'onViewClicked'");
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_seltime, "method 'onViewClicked'");
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before the field is nulled, so the activity's 13 fields can still be
    // cleared.
    ShopDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any use of these fields in the activity after unbind sees null.
    target.mPdShopimg = null;
    target.mRvImg = null;
    target.mShopName = null;
    target.mShopSuggest = null;
    target.mShopNum = null;
    target.mShopRoatingbar = null;
    target.mShopFavorite = null;
    target.shopRv = null;
    target.mShopBtnPrice = null;
    target.mShopBtnTime = null;
    target.mShopRefreshLayout = null;
    target.title = null;
    target.back1 = null;

    // The listeners are cleared so that the views no longer reference the activity.
    view2131231530.setOnClickListener(null);
    // Nulling each reference once its listener is gone leaves the binding holding no views.
    view2131231530 = null;
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231502.setOnClickListener(null);
    view2131231502 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131231537.setOnClickListener(null);
    view2131231537 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
  }
}
