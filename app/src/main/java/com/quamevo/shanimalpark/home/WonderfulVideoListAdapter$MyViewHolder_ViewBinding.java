/*
 * Fills the five view fields of one adapter row from its item view and sets them to null on
 * unbind. MyViewHolder's constructor reaches this class through ButterKnife.bind(this, itemView),
 * so each row holder gets its own instance.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class WonderfulVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WonderfulVideoListAdapter.MyViewHolder target;

  public WonderfulVideoListAdapter$MyViewHolder_ViewBinding(WonderfulVideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given type.
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_date = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'tv_video_date'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    WonderfulVideoListAdapter.MyViewHolder target = this.target;
    // Once the first unbind has set target to null, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumbnail = null;
    target.tv_video_title = null;
    target.tv_video_date = null;
    target.iv_like = null;
    target.iv_share = null;
  }
}
