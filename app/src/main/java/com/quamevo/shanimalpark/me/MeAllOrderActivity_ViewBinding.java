/*
 * Assigns MeAllOrderActivity's refresh layout, order list and empty-state image from its layout
 * through ButterKnife, and fails if any of them is missing or has another type. No click handlers
 * are bound, so unbind only nulls the three fields, and a second unbind throws.
 */
package com.quamevo.shanimalpark.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;

public class MeAllOrderActivity_ViewBinding implements Unbinder {
  private MeAllOrderActivity target;

  public MeAllOrderActivity_ViewBinding(MeAllOrderActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MeAllOrderActivity_ViewBinding(MeAllOrderActivity target, View source) {
    this.target = target;

    target.rlmeallorder = Utils.findRequiredViewAsType(source, R.id.rl_me_allorder, "field 'rlmeallorder'", BGARefreshLayout.class);
    target.rvmeorder = Utils.findRequiredViewAsType(source, R.id.rv_me_order, "field 'rvmeorder'", RecyclerView.class);
    target.wuleirongimg = Utils.findRequiredViewAsType(source, R.id.wuleirong_img, "field 'wuleirongimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeAllOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlmeallorder = null;
    target.rvmeorder = null;
    target.wuleirongimg = null;
  }
}
