/*
 * Links an AnimalInteractionViewHolder to the views of its item layout. The constructor finds each
 * view by resource id and stores it in a holder field, and unbind later drops those references.
 * ButterKnife.bind locates this class by the holder's binary name plus "_ViewBinding", so the
 * class name must follow any rename of the holder.
 */
package com.quamevo.shanimalpark.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeRecycleViewAdapter$AnimalInteractionViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.AnimalInteractionViewHolder target;

  public HomeRecycleViewAdapter$AnimalInteractionViewHolder_ViewBinding(
      HomeRecycleViewAdapter.AnimalInteractionViewHolder target, View source) {
    this.target = target;

    // The field rv_home_animal is filled from the view whose id is rv_home_introduce.
    // findRequiredViewAsType throws if that view is missing or has another type, and the quoted
    // field text goes into the error.
    target.rv_home_animal = Utils.findRequiredViewAsType(source, R.id.rv_home_introduce, "field 'rv_home_animal'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.AnimalInteractionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.rv_home_animal = null;
    target.tv_more = null;
    target.tv_title = null;
    target.img_title = null;
  }
}
