/*
 * Binds the activity's view fields to their views by id and clears them again. The constructors
 * look up each required id in the given root, which defaults to the window's decor view, and fail
 * if a view is missing or has the wrong type. unbind sets every field back to null and may run
 * only once.
 */
package com.quamevo.shanimalpark.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.tablayout.MyTabLayout;

public class TicketListActivity_ViewBinding implements Unbinder {
  private TicketListActivity target;

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target) {
    // The decor view contains everything set by setContentView, so every id in the activity layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target, View source) {
    this.target = target;

    // The field description is used in the error raised when a view is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back1 = Utils.findRequiredViewAsType(source, R.id.back1, "field 'back1'", FrameLayout.class);
    target.tvRightShape = Utils.findRequiredViewAsType(source, R.id.tv_right_shape, "field 'tvRightShape'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.searchCarNum = Utils.findRequiredViewAsType(source, R.id.search_car_num, "field 'searchCarNum'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", ExpandableListView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MyTabLayout.class);
    target.iv_layer = Utils.findRequiredViewAsType(source, R.id.iv_layer, "field 'iv_layer'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListActivity target = this.target;
    // Clearing target before nulling the fields makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back1 = null;
    target.tvRightShape = null;
    target.tvRight = null;
    target.ivRight = null;
    target.searchCarNum = null;
    target.llRight = null;
    target.rlTitle = null;
    target.expandLv = null;
    target.tablayout = null;
    target.iv_layer = null;
    target.ivAll = null;
  }
}
