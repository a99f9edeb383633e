/*
 * Links a PlayViewHolder to the list, "more" label, title text and title image of its item layout,
 * and releases them in unbind. The holder's constructor triggers this class through
 * ButterKnife.bind. After one unbind, target is null and any further unbind throws.
 */
package com.quamevo.shanimalpark.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeRecycleViewAdapter$PlayViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.PlayViewHolder target;

  public HomeRecycleViewAdapter$PlayViewHolder_ViewBinding(HomeRecycleViewAdapter.PlayViewHolder target,
      View source) {
    this.target = target;

    // rv_home_play reads the view with id rv_home_introduce, the same id that the other holders
    // built from that layout use. Lookup fails with an exception if the view is absent or not a
    // RecyclerView.
    target.rv_home_play = Utils.findRequiredViewAsType(source, R.id.rv_home_introduce, "field 'rv_home_play'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.PlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_home_play = null;
    target.tv_more = null;
    target.tv_title = null;
    target.img_title = null;
  }
}
