/*
 * Assigns SelectDateActivity's gridCalendarView from the view with id gridMonthView, and clears it
 * again on unbind.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.GridCalendarView;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a GridCalendarView.
    target.gridCalendarView = Utils.findRequiredViewAsType(source, R.id.gridMonthView, "field 'gridCalendarView'", GridCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridCalendarView = null;
  }
}
