/*
 * Fills the activity's annotated view fields by looking each view up by id under a source view,
 * and sets them back to null in unbind. The one-argument constructor uses the window's decor view
 * as the source, so the content view must already be set. ButterKnife's findRequiredViewAsType
 * fails when an id is missing or the view is not of the requested type, and its quoted text names
 * the field in that error.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The decor view contains the whole window hierarchy, including the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // Each id is looked up under source and cast to the field's declared type, so the layout's
    // view classes have to match these fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_coupon_layout, "field 'mRadioGroup'", RadioGroup.class);
    target.couponWsy = Utils.findRequiredViewAsType(source, R.id.rb_coupon_wsy, "field 'couponWsy'", RadioButton.class);
    target.couponYsy = Utils.findRequiredViewAsType(source, R.id.rb_coupon_ysy, "field 'couponYsy'", RadioButton.class);
    target.couponYgq = Utils.findRequiredViewAsType(source, R.id.rb_coupon_ygq, "field 'couponYgq'", RadioButton.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'category'", ImageView.class);
    target.refreshOne = Utils.findRequiredViewAsType(source, R.id.refreshOne, "field 'refreshOne'", SmartRefreshLayout.class);
    target.couponOneList = Utils.findRequiredViewAsType(source, R.id.lv_couponOne, "field 'couponOneList'", ListView.class);
    target.refreshTwo = Utils.findRequiredViewAsType(source, R.id.refreshTwo, "field 'refreshTwo'", SmartRefreshLayout.class);
    target.couponTwoList = Utils.findRequiredViewAsType(source, R.id.lv_couponTwo, "field 'couponTwoList'", ListView.class);
    target.refreshThree = Utils.findRequiredViewAsType(source, R.id.refreshThree, "field 'refreshThree'", SmartRefreshLayout.class);
    target.couponThreeList = Utils.findRequiredViewAsType(source, R.id.lv_couponThree, "field 'couponThreeList'", ListView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's listeners and callbacks would see null for any of these views.
    target.title = null;
    target.backBtn = null;
    target.mRadioGroup = null;
    target.couponWsy = null;
    target.couponYsy = null;
    target.couponYgq = null;
    target.category = null;
    target.refreshOne = null;
    target.couponOneList = null;
    target.refreshTwo = null;
    target.couponTwoList = null;
    target.refreshThree = null;
    target.couponThreeList = null;
  }
}
