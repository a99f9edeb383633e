/*
 * Wires ProductDetailActivity to its layout. The constructor looks up 23 views by id and stores
 * them in the activity's fields. It also sets click listeners on 12 views, all of which call the
 * activity's onViewClicked with the clicked view. The add-to-cart, favorite and cart views are
 * both stored and clicked. unbind reverses this in two passes, first clearing the activity's
 * fields and then detaching every listener; after that the binding cannot be used again.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrollListView;
import com.quamevo.shanimalpark.view.RatingBar;
import com.youth.banner.Banner;

/**
 * Binds ProductDetailActivity's views (its fields carry no annotations; each is bound to the id its
 * name names) and routes its click ids to onViewClicked. mPdDiscount is the same view as the
 * activity's own pd_discount lookup.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private ProductDetailActivity target;

  /**
   * Each of these twelve fields keeps one clicked view, so unbind can remove its listener; the
   * views stay referenced here until then.
   */
  private View view2131231301;

  private View view2131231315;

  private View view2131231305;

  private View view2131231319;

  private View view2131231309;

  private View view2131231325;

  private View view2131231308;

  private View view2131231300;

  private View view2131231304;

  private View view2131231321;

  private View view2131231302;

  private View view2131231690;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Looks views up from the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. A required lookup throws IllegalStateException naming the
   * field or method when the id is missing. The typed variant also throws when the view is of
   * another class. A layout change that drops or retypes one of these ids therefore fails here,
   * rather than later through a null or mistyped field.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast, saved and given
    // its listener.
    View view;
    // Found without a type check, so any widget carrying this id is accepted.
    target.mPdStatus = Utils.findRequiredView(source, R.id.pd_status, "field 'mPdStatus'");
    target.mPdBanner = Utils.findRequiredViewAsType(source, R.id.pd_banner, "field 'mPdBanner'", Banner.class);
    target.mPdName = Utils.findRequiredViewAsType(source, R.id.pd_name, "field 'mPdName'", TextView.class);
    target.mPdDiscount = Utils.findRequiredViewAsType(source, R.id.pd_discount, "field 'mPdDiscount'", TextView.class);
    target.mPdPrice = Utils.findRequiredViewAsType(source, R.id.pd_price, "field 'mPdPrice'", TextView.class);
    target.mPdLlprice = Utils.findRequiredViewAsType(source, R.id.pd_llprice, "field 'mPdLlprice'", LinearLayout.class);
    target.mPdShopimg = Utils.findRequiredViewAsType(source, R.id.pd_shopimg, "field 'mPdShopimg'", ImageView.class);
    target.mPdShopname = Utils.findRequiredViewAsType(source, R.id.pd_shopname, "field 'mPdShopname'", TextView.class);
    target.mPdRoatingbar = Utils.findRequiredViewAsType(source, R.id.pd_roatingbar, "field 'mPdRoatingbar'", RatingBar.class);
    target.mPdShoppd = Utils.findRequiredViewAsType(source, R.id.pd_shoppd, "field 'mPdShoppd'", TextView.class);
    target.mPdEvaluationnum = Utils.findRequiredViewAsType(source, R.id.pd_evaluationnum, "field 'mPdEvaluationnum'", TextView.class);
    target.mPdEvaluationlv = Utils.findRequiredViewAsType(source, R.id.pd_evaluationlv, "field 'mPdEvaluationlv'", NoScrollListView.class);
    target.mPdEvaluation = Utils.findRequiredViewAsType(source, R.id.pd_evaluation, "field 'mPdEvaluation'", TextView.class);
    target.mPdEdit = Utils.findRequiredViewAsType(source, R.id.pd_edit, "field 'mPdEdit'", EditText.class);
    target.mPdView1 = Utils.findRequiredView(source, R.id.pd_view1, "field 'mPdView1'");
    target.mPdView2 = Utils.findRequiredView(source, R.id.pd_view2, "field 'mPdView2'");
    target.mPdDate = Utils.findRequiredViewAsType(source, R.id.pd_date, "field 'mPdDate'", TextView.class);
    // Looked up once and then cast, because this view is both a field and a click source; the
    // description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.pd_addcar, "field 'mPdAddCar' and method 'onViewClicked'");
    target.mPdAddCar = Utils.castView(view, R.id.pd_addcar, "field 'mPdAddCar'", Button.class);
    view2131231301 = view;
    // DebouncingOnClickListener shares one enable flag across all its instances and re-enables it
    // through a post to the main thread. After one click is accepted, further clicks on any
    // debounced view are dropped until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method and passes the clicked view, so onViewClicked must
        // branch on the view's id to tell the 12 click sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_favorite, "field 'mPdFavorite' and method 'onViewClicked'");
    target.mPdFavorite = Utils.castView(view, R.id.pd_favorite, "field 'mPdFavorite'", Button.class);
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_car, "field 'mPdCar' and method 'onViewClicked'");
    target.mPdCar = Utils.castView(view, R.id.pd_car, "field 'mPdCar'", RelativeLayout.class);
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound to fields but given no listener.
    target.mPdCarNum = Utils.findRequiredViewAsType(source, R.id.pd_car_num, "field 'mPdCarNum'", TextView.class);
    target.pd_tvtime = Utils.findRequiredViewAsType(source, R.id.pd_tvtime, "field 'pd_tvtime'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    // From here on the views are click-only: they are not stored on the activity, only in this
    // class, so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.pd_return, "method 'onViewClicked'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_details, "method 'onViewClicked'");
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_shoprl, "method 'onViewClicked'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_del, "method 'onViewClicked'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_add, "method 'onViewClicked'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_buynow, "method 'onViewClicked'");
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_seldate, "method 'onViewClicked'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pd_allevaluation, "method 'onViewClicked'");
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // time_seldate lacks the pd_ prefix but goes to the same onViewClicked as the rest.
    view = Utils.findRequiredView(source, R.id.time_seldate, "method 'onViewClicked'");
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the following lines can still clear the
    // activity's fields.
    ProductDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of these fields in the activity sees null, so activity code
    // that can run after unbind must check them.
    target.mPdStatus = null;
    target.mPdBanner = null;
    target.mPdName = null;
    target.mPdDiscount = null;
    target.mPdPrice = null;
    target.mPdLlprice = null;
    target.mPdShopimg = null;
    target.mPdShopname = null;
    target.mPdRoatingbar = null;
    target.mPdShoppd = null;
    target.mPdEvaluationnum = null;
    target.mPdEvaluationlv = null;
    target.mPdEvaluation = null;
    target.mPdEdit = null;
    target.mPdView1 = null;
    target.mPdView2 = null;
    target.mPdDate = null;
    target.mPdAddCar = null;
    target.mPdFavorite = null;
    target.mPdCar = null;
    target.mPdCarNum = null;
    target.pd_tvtime = null;
    target.time_tv = null;

    // The listeners are cleared so that the views no longer reference the activity.
    view2131231301.setOnClickListener(null);
    // Each stored view is nulled once its listener is removed, so this binding holds no views when
    // unbind returns.
    view2131231301 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
  }
}
