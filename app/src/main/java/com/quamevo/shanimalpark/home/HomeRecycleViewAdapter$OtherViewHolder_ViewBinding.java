/*
 * Fills OtherViewHolder.rv_hot with the RecyclerView whose id is rv_hot, failing if it is missing
 * or is not a RecyclerView. unbind clears the field, and a second unbind throws since target is
 * nulled first.
 */
package com.quamevo.shanimalpark.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeRecycleViewAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.OtherViewHolder target;

  public HomeRecycleViewAdapter$OtherViewHolder_ViewBinding(HomeRecycleViewAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hot = null;
  }
}
