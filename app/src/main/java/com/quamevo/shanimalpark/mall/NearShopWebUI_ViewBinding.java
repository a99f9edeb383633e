/*
 * Binds the views of NearShopWebUI by id and sends clicks on the shop, follow and cart views to
 * its shop, follow and cart methods. unbind reverses every assignment and listener.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

/**
 * Holds the target and the three clickable views so unbind can detach their listeners.
 */
public class NearShopWebUI_ViewBinding implements Unbinder {
  private NearShopWebUI target;

  private View h5StartshopView;
  private View h5FollowView;
  private View h5CartView;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  public NearShopWebUI_ViewBinding(NearShopWebUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view missing from the layout fails here, with a message naming the field, rather
   * than as a later null dereference.
   */
  public NearShopWebUI_ViewBinding(final NearShopWebUI target, View source) {
    this.target = target;

    View view;
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.h5_startshop, "field 'h5Startshop' and method 'shop'");
    target.h5Startshop = Utils.castView(view, R.id.h5_startshop, "field 'h5Startshop'", LinearLayout.class);
    h5StartshopView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h5_follow, "field 'h5Follow' and method 'follow'");
    target.h5Follow = Utils.castView(view, R.id.h5_follow, "field 'h5Follow'", CheckBox.class);
    h5FollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow(p0);
      }
    });
    target.h5CarIv = Utils.findRequiredViewAsType(source, R.id.h5_car_iv, "field 'h5CarIv'", ImageView.class);
    target.h5CarTv = Utils.findRequiredViewAsType(source, R.id.h5_car_tv, "field 'h5CarTv'", TextView.class);
    target.h5CarAllcounts = Utils.findRequiredViewAsType(source, R.id.h5_car_allcounts, "field 'h5CarAllcounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.h5_cart, "field 'h5Cart' and method 'cart'");
    target.h5Cart = Utils.castView(view, R.id.h5_cart, "field 'h5Cart'", LinearLayout.class);
    h5CartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cart(p0);
      }
    });
    target.h5Addcart = Utils.findRequiredViewAsType(source, R.id.h5_addcart, "field 'h5Addcart'", TextView.class);
    target.llH5Title = Utils.findRequiredViewAsType(source, R.id.ll_h5_title, "field 'llH5Title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NearShopWebUI target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.h5Startshop = null;
    target.h5Follow = null;
    target.h5CarIv = null;
    target.h5CarTv = null;
    target.h5CarAllcounts = null;
    target.h5Cart = null;
    target.h5Addcart = null;
    target.llH5Title = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    h5StartshopView.setOnClickListener(null);
    h5StartshopView = null;
    h5FollowView.setOnClickListener(null);
    h5FollowView = null;
    h5CartView.setOnClickListener(null);
    h5CartView = null;
  }
}
