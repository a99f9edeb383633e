/*
 * Binds HomeFragment's refresh layout and list fields to views looked up by id in the given root.
 * Both fields are filled in the constructor. unbind sets them and its own target reference to
 * null, so a second unbind throws IllegalStateException.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the class given; the field name
    // string is used in the error raised when the view is missing.
    target.rlListviewRefresh = Utils.findRequiredViewAsType(source, R.id.rl_listview_refresh, "field 'rlListviewRefresh'", BGARefreshLayout.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlListviewRefresh = null;
    target.rvHome = null;
  }
}
