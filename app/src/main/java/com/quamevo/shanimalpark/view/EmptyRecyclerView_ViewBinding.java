/*
 * ButterKnife binding that finds the home_item_nonet ImageView inside the source view and assigns
 * it to the target's field. unbind clears the field and throws if it is called a second time.
 */
package com.quamevo.shanimalpark.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class EmptyRecyclerView_ViewBinding implements Unbinder {
  private EmptyRecyclerView target;

  public EmptyRecyclerView_ViewBinding(EmptyRecyclerView target) {
    // The target view itself serves as the root for the lookup.
    this(target, target);
  }

  public EmptyRecyclerView_ViewBinding(EmptyRecyclerView target, View source) {
    this.target = target;

    target.home_item_nonet = Utils.findRequiredViewAsType(source, R.id.home_item_nonet, "field 'home_item_nonet'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmptyRecyclerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_item_nonet = null;
  }
}
