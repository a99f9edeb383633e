/*
 * Binds the cart fragment's view fields from a given root view and attaches debounced click
 * listeners to five views: shopcar_cb, tv_right, back1, shopcar_bal and shopcar_clean. All five go
 * to the single onViewClicked(View), so the fragment must tell them apart by the clicked view.
 * Each listener view is kept in its own field so unbind can detach it, and unbind may run only
 * once.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  private View view2131231558;

  private View view2131231750;

  private View view2131230778;

  private View view2131231557;

  private View view2131231559;

  /**
   * Only this two-argument constructor exists, so the caller supplies the root view; each required
   * lookup throws if its id is missing.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.lv_store = Utils.findRequiredViewAsType(source, R.id.lv_store, "field 'lv_store'", ListView.class);
    // shopcar_cb is both a bound field and a click source, so one lookup serves both: castView
    // turns the found view into a CheckBox, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.shopcar_cb, "field 'shopcar_cb' and method 'onViewClicked'");
    target.shopcar_cb = Utils.castView(view, R.id.shopcar_cb, "field 'shopcar_cb'", CheckBox.class);
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.chopcar_ll = Utils.findRequiredViewAsType(source, R.id.chopcar_ll, "field 'chopcar_ll'", LinearLayout.class);
    // The field ll is bound to the view with id ll_store.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll'", LinearLayout.class);
    target.lv_localstore = Utils.findRequiredViewAsType(source, R.id.lv_localstore, "field 'lv_localstore'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back1, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back1, "field 'mBack'", FrameLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shopcar_bal and shopcar_clean have no field on the fragment; they only get listeners, kept
    // here so unbind can remove them.
    view = Utils.findRequiredView(source, R.id.shopcar_bal, "method 'onViewClicked'");
    view2131231557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_clean, "method 'onViewClicked'");
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_store = null;
    target.shopcar_cb = null;
    target.tv_amount = null;
    target.chopcar_ll = null;
    target.ll = null;
    target.lv_localstore = null;
    target.mTitle = null;
    target.mTvRight = null;
    target.mBack = null;

    // The saved views still hold their references after the fragment's fields are nulled, so their
    // listeners can be detached here.
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
  }
}
