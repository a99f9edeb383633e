/*
 * Connects ShowImageViewActivity's mViewPager to the iv_photo view in its layout. Unbind clears
 * the field, and a second call throws.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.HackyViewPager;

public class ShowImageViewActivity_ViewBinding implements Unbinder {
  private ShowImageViewActivity target;

  public ShowImageViewActivity_ViewBinding(ShowImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageViewActivity_ViewBinding(ShowImageViewActivity target, View source) {
    this.target = target;

    // The layout id iv_photo must be a HackyViewPager; a missing id or another type makes the
    // lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ShowImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
