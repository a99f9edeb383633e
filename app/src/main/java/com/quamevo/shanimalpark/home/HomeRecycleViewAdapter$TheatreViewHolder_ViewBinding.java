/*
 * Links a TheatreViewHolder to twelve views: a section title, five image and label pairs, and a
 * "more" label. The constructor looks up every view by id and assigns it, and unbind nulls the
 * same twelve fields. ButterKnife.bind reaches this class by the holder's binary name, so renaming
 * the holder or moving it out of HomeRecycleViewAdapter breaks that lookup.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeRecycleViewAdapter$TheatreViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.TheatreViewHolder target;

  public HomeRecycleViewAdapter$TheatreViewHolder_ViewBinding(HomeRecycleViewAdapter.TheatreViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all twelve ids with matching view
    // types. The first one missing or mistyped throws, and the views after it are never assigned.
    target.tv_theatre_title = Utils.findRequiredViewAsType(source, R.id.tv_theatre_title, "field 'tv_theatre_title'", TextView.class);
    target.iv_theatre_01 = Utils.findRequiredViewAsType(source, R.id.iv_theatre_01, "field 'iv_theatre_01'", ImageView.class);
    target.tv_theatre_01 = Utils.findRequiredViewAsType(source, R.id.tv_theatre_01, "field 'tv_theatre_01'", TextView.class);
    target.iv_theatre_02 = Utils.findRequiredViewAsType(source, R.id.iv_theatre_02, "field 'iv_theatre_02'", ImageView.class);
    target.tv_theatre_02 = Utils.findRequiredViewAsType(source, R.id.tv_theatre_02, "field 'tv_theatre_02'", TextView.class);
    target.iv_theatre_03 = Utils.findRequiredViewAsType(source, R.id.iv_theatre_03, "field 'iv_theatre_03'", ImageView.class);
    target.tv_theatre_03 = Utils.findRequiredViewAsType(source, R.id.tv_theatre_03, "field 'tv_theatre_03'", TextView.class);
    target.iv_theatre_04 = Utils.findRequiredViewAsType(source, R.id.iv_theatre_04, "field 'iv_theatre_04'", ImageView.class);
    target.tv_theatre_04 = Utils.findRequiredViewAsType(source, R.id.tv_theatre_04, "field 'tv_theatre_04'", TextView.class);
    target.iv_theatre_05 = Utils.findRequiredViewAsType(source, R.id.iv_theatre_05, "field 'iv_theatre_05'", ImageView.class);
    target.tv_theatre_05 = Utils.findRequiredViewAsType(source, R.id.tv_theatre_05, "field 'tv_theatre_05'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.TheatreViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theatre_title = null;
    target.iv_theatre_01 = null;
    target.tv_theatre_01 = null;
    target.iv_theatre_02 = null;
    target.tv_theatre_02 = null;
    target.iv_theatre_03 = null;
    target.tv_theatre_03 = null;
    target.iv_theatre_04 = null;
    target.tv_theatre_04 = null;
    target.iv_theatre_05 = null;
    target.tv_theatre_05 = null;
    target.tv_more = null;
  }
}
