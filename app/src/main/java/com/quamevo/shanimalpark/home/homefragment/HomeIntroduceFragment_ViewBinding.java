/*
 * Connects HomeIntroduceFragment's three view fields to the theatre layout and disconnects them.
 * The constructor runs from ButterKnife.bind in onCreateView, and unbind runs from onDestroy.
 * unbind nulls the fields and works only once.
 */
package com.quamevo.shanimalpark.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeIntroduceFragment_ViewBinding implements Unbinder {
  private HomeIntroduceFragment target;

  @UiThread
  public HomeIntroduceFragment_ViewBinding(HomeIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type. This layout uses its own
    // rv_home_threare id rather than rv_home_introduce.
    target.tv_theatre_title = Utils.findRequiredViewAsType(source, R.id.tv_theatre_title, "field 'tv_theatre_title'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rv_home_threare = Utils.findRequiredViewAsType(source, R.id.rv_home_threare, "field 'rv_home_threare'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntroduceFragment target = this.target;
    // target is cleared just below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theatre_title = null;
    target.tv_more = null;
    target.rv_home_threare = null;
  }
}
