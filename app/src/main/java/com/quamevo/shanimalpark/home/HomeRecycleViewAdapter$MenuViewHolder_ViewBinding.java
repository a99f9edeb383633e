/*
 * Fills MenuViewHolder.gridView with the CustomGridView whose id is gv_channel, throwing if it is
 * absent or of another type. unbind nulls it, and because target is cleared first, calling unbind
 * twice throws.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeRecycleViewAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.MenuViewHolder target;

  public HomeRecycleViewAdapter$MenuViewHolder_ViewBinding(HomeRecycleViewAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gridView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
