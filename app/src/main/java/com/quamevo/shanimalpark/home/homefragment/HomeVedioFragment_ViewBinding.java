/*
 * Connects HomeVedioFragment's view fields to the shared introduce layout and disconnects them.
 * ButterKnife.bind in onCreateView creates this object, and its constructor resolves four ids. The
 * fragment's onDestroy calls unbind, which clears those fields once.
 */
package com.quamevo.shanimalpark.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeVedioFragment_ViewBinding implements Unbinder {
  private HomeVedioFragment target;

  @UiThread
  public HomeVedioFragment_ViewBinding(HomeVedioFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view type differs. rv_home_play is read from the shared
    // rv_home_introduce id.
    target.rv_home_play = Utils.findRequiredViewAsType(source, R.id.rv_home_introduce, "field 'rv_home_play'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVedioFragment target = this.target;
    // Since target is set to null right after, a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_home_play = null;
    target.tv_more = null;
    target.tv_title = null;
    target.img_title = null;
  }
}
