/*
 * Looks up the holder's image and text views by id in the item view and assigns them to its
 * fields. unbind clears both fields and may be called only once.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class AnimalRecycleViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AnimalRecycleViewAdapter.MyViewHolder target;

  public AnimalRecycleViewAdapter$MyViewHolder_ViewBinding(AnimalRecycleViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.iv_animal = Utils.findRequiredViewAsType(source, R.id.iv_animal, "field 'iv_animal'", ImageView.class);
    target.tv_animal = Utils.findRequiredViewAsType(source, R.id.tv_animal, "field 'tv_animal'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimalRecycleViewAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_animal = null;
    target.tv_animal = null;
  }
}
