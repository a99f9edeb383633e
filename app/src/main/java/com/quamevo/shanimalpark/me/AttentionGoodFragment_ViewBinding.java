/*
 * Binds AttentionGoodFragment's refresh layout, recycler view and empty-state image from the given
 * root view by id, and clears all three on unbind.
 */
package com.quamevo.shanimalpark.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;

public class AttentionGoodFragment_ViewBinding implements Unbinder {
  private AttentionGoodFragment target;

  @UiThread
  public AttentionGoodFragment_ViewBinding(AttentionGoodFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.rlattention = Utils.findRequiredViewAsType(source, R.id.rl_listview_attention, "field 'rlattention'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'recyclerView'", RecyclerView.class);
    target.no_img = Utils.findRequiredViewAsType(source, R.id.img_on, "field 'no_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionGoodFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlattention = null;
    target.recyclerView = null;
    target.no_img = null;
  }
}
