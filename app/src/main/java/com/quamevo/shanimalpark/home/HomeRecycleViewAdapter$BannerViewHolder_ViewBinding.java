/*
 * Fills BannerViewHolder.banner with the Banner view whose id is banner, throwing if it is absent
 * or of another type. unbind nulls the field, and a second unbind throws because target is cleared
 * first.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.youth.banner.Banner;

public class HomeRecycleViewAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeRecycleViewAdapter.BannerViewHolder target;

  public HomeRecycleViewAdapter$BannerViewHolder_ViewBinding(
      HomeRecycleViewAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeRecycleViewAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
