/*
 * Binds RoutActivity's map view and back-button text view by looking them up by id in a source
 * view, and clears both fields again in unbind so the activity no longer holds them.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quamevo.shanimalpark.R;

public class RoutActivity_ViewBinding implements Unbinder {
  private RoutActivity target;

  @UiThread
  public RoutActivity_ViewBinding(RoutActivity target) {
    // With no source given, the lookup runs over the activity window's decor view, so it must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutActivity_ViewBinding(RoutActivity target, View source) {
    this.target = target;

    target.mapRout = Utils.findRequiredViewAsType(source, R.id.map_rout, "field 'mapRout'", MapView.class);
    target.v_rout_back = Utils.findRequiredViewAsType(source, R.id.tv_rout_back, "field 'v_rout_back'", TextView.class);
  }

  @Override
  public void unbind() {
    RoutActivity target = this.target;
    // The target reference is the only marker of a live binding, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapRout = null;
    target.v_rout_back = null;
  }
}
