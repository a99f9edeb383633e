/*
 * Binds HomeNewListActivity's list and refresh-layout fields to views found by id, and sets them
 * to null on unbind. The one-argument constructor searches the activity's window decor view, so
 * the layout has to be in place before binding. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;

public class HomeNewListActivity_ViewBinding implements Unbinder {
  private HomeNewListActivity target;

  @UiThread
  public HomeNewListActivity_ViewBinding(HomeNewListActivity target) {
    // The decor view is the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewListActivity_ViewBinding(HomeNewListActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a view of the wrong class fails at bind time and
    // not later on first use.
    target.rv_homenew_list = Utils.findRequiredViewAsType(source, R.id.rv_homenew_list, "field 'rv_homenew_list'", RecyclerView.class);
    target.rl_homelist_refresh = Utils.findRequiredViewAsType(source, R.id.rl_homelist_refresh, "field 'rl_homelist_refresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewListActivity target = this.target;
    // The guard stops a second unbind from running once the target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_homenew_list = null;
    target.rl_homelist_refresh = null;
  }
}
