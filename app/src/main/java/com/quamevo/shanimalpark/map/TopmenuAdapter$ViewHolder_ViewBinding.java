/*
 * Connects a top-menu row holder to its title TextView and clears that link on unbind, which may
 * run only once. A missing or mistyped title view makes construction throw.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class TopmenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopmenuAdapter.ViewHolder target;

  @UiThread
  public TopmenuAdapter$ViewHolder_ViewBinding(TopmenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_tv_title = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'item_tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TopmenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.item_tv_title = null;
  }
}
