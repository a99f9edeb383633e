/*
 * Wires the video item's thumbnail and title views from an inflated item layout into a view
 * holder's fields, and nulls them on unbind.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class VideoRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoRvAdapter.MyViewHolder target;

  @UiThread
  public VideoRvAdapter$MyViewHolder_ViewBinding(VideoRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if iv_video or tv_video is missing or of the wrong type.
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoRvAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
    target.tv_video = null;
  }
}
