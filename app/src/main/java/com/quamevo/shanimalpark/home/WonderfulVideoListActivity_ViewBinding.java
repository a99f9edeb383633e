/*
 * Finds the activity's RecyclerView and refresh layout by id and stores them in the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;

public class WonderfulVideoListActivity_ViewBinding implements Unbinder {
  private WonderfulVideoListActivity target;

  public WonderfulVideoListActivity_ViewBinding(WonderfulVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WonderfulVideoListActivity_ViewBinding(WonderfulVideoListActivity target, View source) {
    this.target = target;

    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", EmptyRecyclerView.class);
    target.rlVideolistRefresh = Utils.findRequiredViewAsType(source, R.id.rl_videolist_refresh, "field 'rlVideolistRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    WonderfulVideoListActivity target = this.target;
    // The target reference is cleared first, so each binding can be unbound only once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoList = null;
    target.rlVideolistRefresh = null;
  }
}
