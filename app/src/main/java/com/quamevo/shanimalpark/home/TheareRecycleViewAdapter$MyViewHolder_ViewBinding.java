/*
 * Wires the theatre item's image and caption views from an inflated item layout into a view
 * holder's fields, and nulls those fields again when unbound.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class TheareRecycleViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TheareRecycleViewAdapter.MyViewHolder target;

  @UiThread
  public TheareRecycleViewAdapter$MyViewHolder_ViewBinding(TheareRecycleViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks iv_play or the view is not an ImageView, so the holder never runs
    // with a missing field.
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
  }

  @Override
  public void unbind() {
    TheareRecycleViewAdapter.MyViewHolder target = this.target;
    // Unbinding works only once: target is cleared first, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play = null;
    target.tv_play = null;
  }
}
