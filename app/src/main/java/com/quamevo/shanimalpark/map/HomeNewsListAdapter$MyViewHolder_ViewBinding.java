/*
 * Fills the four view fields of a HomeNewsListAdapter row holder from the inflated row and clears
 * them again on unbind. The constructor looks each view up by id and casts it, and it fails when a
 * required view is missing; unbind may run only once.
 */
package com.quamevo.shanimalpark.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeNewsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeNewsListAdapter.MyViewHolder target;

  public HomeNewsListAdapter$MyViewHolder_ViewBinding(HomeNewsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that goes into the error message if the view is
    // absent or of the wrong type.
    target.rl_homenew_list = Utils.findRequiredViewAsType(source, R.id.rl_homenew_list, "field 'rl_homenew_list'", RelativeLayout.class);
    target.tv_homenew_title = Utils.findRequiredViewAsType(source, R.id.tv_homenew_title, "field 'tv_homenew_title'", TextView.class);
    target.tv_homenew_time = Utils.findRequiredViewAsType(source, R.id.tv_homenew_time, "field 'tv_homenew_time'", TextView.class);
    target.iv_homenew_list = Utils.findRequiredViewAsType(source, R.id.iv_homenew_list, "field 'iv_homenew_list'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNewsListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_homenew_list = null;
    target.tv_homenew_title = null;
    target.tv_homenew_time = null;
    target.iv_homenew_list = null;
  }
}
