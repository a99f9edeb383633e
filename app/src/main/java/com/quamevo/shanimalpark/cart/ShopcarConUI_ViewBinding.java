/*
 * Looks up each required view in the source view and hands the typed views to the activity's
 * package-level fields. Five of those views get debounced listeners that forward the clicked view
 * to target.onViewClicked, which tells the targets apart by id. The clickable views are also kept
 * here, because the activity holds no field for three of them. After unbind, the target's view
 * fields are null again and its click routing is detached.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.view.CustomListView;
import com.quamevo.shanimalpark.R;

/**
 * Binds ShopcarConUI's fields and routes five click targets to onViewClicked. unbind undoes both.
 */
public class ShopcarConUI_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ShopcarConUI target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View shopconBtnAgreementView;

  private View couponView;

  private View backView;

  private View shopconTvAgreementView;

  private View shopcarBalView;

  /**
   * The activity's content view must already be set when this runs, or the first required lookup
   * throws.
   */
  public ShopcarConUI_ViewBinding(ShopcarConUI target) {
    // Binding against the decor view means every id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopcarConUI_ViewBinding(final ShopcarConUI target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls throw if the id is missing from the layout, so a layout change and a
    // field change must go together.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShopTvName = Utils.findRequiredViewAsType(source, R.id.shop_tv_name, "field 'mShopTvName'", TextView.class);
    target.mShopTvPhone = Utils.findRequiredViewAsType(source, R.id.shop_tv_phone, "field 'mShopTvPhone'", TextView.class);
    target.mShopTvId = Utils.findRequiredViewAsType(source, R.id.shop_tv_id, "field 'mShopTvId'", TextView.class);
    target.mShopconLv = Utils.findRequiredViewAsType(source, R.id.shopcon_lv, "field 'mShopconLv'", CustomListView.class);
    target.mShopconPrice = Utils.findRequiredViewAsType(source, R.id.shopcon_price, "field 'mShopconPrice'", TextView.class);
    // The agreement button is both a field and a click target. So it is found untyped, stored here
    // for unbind, and cast for the field separately.
    view = Utils.findRequiredView(source, R.id.shopcon_btn_agreement, "field 'mShopconBtnAgreement' and method 'onViewClicked'");
    target.mShopconBtnAgreement = Utils.castView(view, R.id.shopcon_btn_agreement, "field 'mShopconBtnAgreement'", Button.class);
    shopconBtnAgreementView = view;
    // Debouncing ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the same way. onViewClicked chooses the action from p0's id, so
        // a new click target also needs a case there.
        target.onViewClicked(p0);
      }
    });
    target.mShopcarconPrice = Utils.findRequiredViewAsType(source, R.id.shopcarcon_price, "field 'mShopcarconPrice'", TextView.class);
    target.shop_ll = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'shop_ll'", LinearLayout.class);
    // The coupon row follows the same field-plus-listener pattern as the agreement button.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.ll_coupon, "field 'coupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponTv'", TextView.class);
    // The back button, the agreement text and the submit button are click-only. The activity has
    // no field for them, so this class holds the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcon_tv_agreement, "method 'onViewClicked'");
    shopconTvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_bal, "method 'onViewClicked'");
    shopcarBalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local because this.target is cleared before the fields are.
    ShopcarConUI target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads these fields gets null, so nothing may touch the
    // views after unbind.
    target.mTitle = null;
    target.mShopTvName = null;
    target.mShopTvPhone = null;
    target.mShopTvId = null;
    target.mShopconLv = null;
    target.mShopconPrice = null;
    target.mShopconBtnAgreement = null;
    target.mShopcarconPrice = null;
    target.shop_ll = null;
    target.coupon = null;
    target.couponTv = null;

    // Clearing the listeners drops the anonymous classes' references to target.
    shopconBtnAgreementView.setOnClickListener(null);
    shopconBtnAgreementView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    backView.setOnClickListener(null);
    backView = null;
    shopconTvAgreementView.setOnClickListener(null);
    shopconTvAgreementView = null;
    shopcarBalView.setOnClickListener(null);
    shopcarBalView = null;
  }
}
