/*
 * Connects OrderDetailsActivity's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one looks up each id under that root, checks that the view exists and has the
 * expected type, and stores it in the matching field. unbind sets every field back to null and can
 * run only once.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrollListView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the binding as already cleared.
   */
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the root of the whole window, so setContentView must have run before this,
    // or the lookups will find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error thrown when a required view is missing or
    // has the wrong type.
    target.orderdetails_list = Utils.findRequiredViewAsType(source, R.id.orderdetails_list, "field 'orderdetails_list'", NoScrollListView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_xtime = Utils.findRequiredViewAsType(source, R.id.tv_xtime, "field 'tv_xtime'", TextView.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_uname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tv_uname'", TextView.class);
    // The WebView field is bound from the img_scan_url id, not from an id that matches its name.
    target.webView = Utils.findRequiredViewAsType(source, R.id.img_scan_url, "field 'webView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBack1 = Utils.findRequiredViewAsType(source, R.id.back1, "field 'mBack1'", FrameLayout.class);
    target.iv_order_locat = Utils.findRequiredViewAsType(source, R.id.iv_order_locat, "field 'iv_order_locat'", ImageView.class);
    target.mOrderdetailsCodetxt = Utils.findRequiredViewAsType(source, R.id.orderdetails_codetxt, "field 'mOrderdetailsCodetxt'", TextView.class);
    target.mIvOrderLocatName = Utils.findRequiredViewAsType(source, R.id.iv_order_locat_name, "field 'mIvOrderLocatName'", TextView.class);
    target.orderdetails_codetxt_rl = Utils.findRequiredViewAsType(source, R.id.orderdetails_codetxt_rl, "field 'orderdetails_codetxt_rl'", RelativeLayout.class);
    target.img_scan_url_lin = Utils.findRequiredViewAsType(source, R.id.img_scan_url_lin, "field 'img_scan_url_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second call reaches the IllegalStateException.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderdetails_list = null;
    target.tv_code = null;
    target.tv_xtime = null;
    target.tv_shopname = null;
    target.tv_idcard = null;
    target.tv_phone = null;
    target.tv_uname = null;
    target.webView = null;
    target.mTitle = null;
    target.mBack1 = null;
    target.iv_order_locat = null;
    target.mOrderdetailsCodetxt = null;
    target.mIvOrderLocatName = null;
    target.orderdetails_codetxt_rl = null;
    target.img_scan_url_lin = null;
  }
}
