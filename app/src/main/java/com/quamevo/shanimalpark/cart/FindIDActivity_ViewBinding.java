/*
 * Binds the activity's title text view and list view into its fields and wires the back1 view's
 * debounced click to onViewClicked. unbind clears those fields and the click listener, and a
 * second call throws.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class FindIDActivity_ViewBinding implements Unbinder {
  private FindIDActivity target;

  private View view;

  /**
   * The required views are looked up at once in the window's decor view, so the activity's content
   * view must already be set when this runs.
   */
  public FindIDActivity_ViewBinding(FindIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindIDActivity_ViewBinding(final FindIDActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mFindidLv = Utils.findRequiredViewAsType(source, R.id.findid_lv, "field 'mFindidLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FindIDActivity target = this.target;
    // The target is cleared on the first unbind, so this check is what makes a second unbind fail
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFindidLv = null;

    view.setOnClickListener(null);
    view = null;
  }
}
