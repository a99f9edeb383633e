/*
 * Connects ShopInformationActivity's view fields to views in its layout and sends clicks on five
 * views to its onViewClicked. Each clickable view is kept in its own field so that unbind can
 * detach its listener after clearing the activity's fields. Utils.findRequiredView throws when a
 * required id is missing from the layout. DebouncingOnClickListener collapses rapid repeated
 * clicks into one.
 */
package com.quamevo.shanimalpark.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.RatingBar;

public class ShopInformationActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, and that null is how a second unbind is detected.
   */
  private ShopInformationActivity target;

  /**
   * view2131231097 holds the iv_right view, kept only so unbind can remove its listener. Each of
   * the other view fields below does the same for one clickable view.
   */
  private View view2131231097;

  private View view2131231575;

  private View view2131230778;

  private View view2131231576;

  private View view2131231577;

  public ShopInformationActivity_ViewBinding(ShopInformationActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopInformationActivity_ViewBinding(final ShopInformationActivity target, View source) {
    this.target = target;

    View view;
    // iv_right is both assigned to a field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopifoShopimg = Utils.findRequiredViewAsType(source, R.id.shopifo_shopimg, "field 'mShopifoShopimg'", ImageView.class);
    target.mShopifoName = Utils.findRequiredViewAsType(source, R.id.shopifo_name, "field 'mShopifoName'", TextView.class);
    target.mShopifoRoatingbar = Utils.findRequiredViewAsType(source, R.id.shopifo_roatingbar, "field 'mShopifoRoatingbar'", RatingBar.class);
    target.mShopifoSuggest = Utils.findRequiredViewAsType(source, R.id.shopifo_suggest, "field 'mShopifoSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopifo_favorite, "field 'mShopifoFavorite' and method 'onViewClicked'");
    target.mShopifoFavorite = Utils.castView(view, R.id.shopifo_favorite, "field 'mShopifoFavorite'", Button.class);
    view2131231575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopifoRv = Utils.findRequiredViewAsType(source, R.id.shopifo_rv, "field 'mShopifoRv'", RecyclerView.class);
    target.mShopifoTv = Utils.findRequiredViewAsType(source, R.id.shopifo_tv, "field 'mShopifoTv'", TextView.class);
    // back1 has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopifo_lication, "method 'onViewClicked'");
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopifo_more, "method 'onViewClicked'");
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInformationActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;
    target.mShopifoShopimg = null;
    target.mShopifoName = null;
    target.mShopifoRoatingbar = null;
    target.mShopifoSuggest = null;
    target.mShopifoFavorite = null;
    target.mShopifoRv = null;
    target.mShopifoTv = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
  }
}
