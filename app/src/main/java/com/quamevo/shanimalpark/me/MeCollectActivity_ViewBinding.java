/*
 * Binds MeCollectActivity's refresh layout and RecyclerView by id from a root view, throwing if
 * either is missing or of the wrong type. img_no is not set here; the activity binds it through
 * ViewUtils.inject. unbind clears both fields and may run once.
 */
package com.quamevo.shanimalpark.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;

public class MeCollectActivity_ViewBinding implements Unbinder {
  private MeCollectActivity target;

  @UiThread
  public MeCollectActivity_ViewBinding(MeCollectActivity target) {
    // Without a given root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectActivity_ViewBinding(MeCollectActivity target, View source) {
    this.target = target;

    target.rllistviewcollect = Utils.findRequiredViewAsType(source, R.id.rl_listview_collect, "field 'rllistviewcollect'", BGARefreshLayout.class);
    target.rvcollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvcollect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeCollectActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rllistviewcollect = null;
    target.rvcollect = null;
  }
}
