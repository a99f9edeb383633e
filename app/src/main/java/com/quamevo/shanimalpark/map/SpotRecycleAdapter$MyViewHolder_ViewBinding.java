/*
 * Connects a spot-list row holder to the views in its layout, and later releases them. The
 * constructor looks up each view by id under the row's root and stores it in the holder's matching
 * field. unbind clears those fields and can run only once: it nulls target first and throws if
 * called again.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class SpotRecycleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SpotRecycleAdapter.MyViewHolder target;

  @UiThread
  public SpotRecycleAdapter$MyViewHolder_ViewBinding(SpotRecycleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description when the id is absent
    // under source or the view is of another class. The layout and the holder's fields must
    // therefore stay in step.
    target.iv_spot = Utils.findRequiredViewAsType(source, R.id.iv_spot, "field 'iv_spot'", ImageView.class);
    target.tv_spot_type = Utils.findRequiredViewAsType(source, R.id.tv_spot_type, "field 'tv_spot_type'", TextView.class);
    target.tv_spot_name = Utils.findRequiredViewAsType(source, R.id.tv_spot_name, "field 'tv_spot_name'", TextView.class);
    target.tv_spot_charge = Utils.findRequiredViewAsType(source, R.id.tv_spot_charge, "field 'tv_spot_charge'", TextView.class);
    target.tv_spot_attribute1 = Utils.findRequiredViewAsType(source, R.id.tv_spot_attribute1, "field 'tv_spot_attribute1'", TextView.class);
    target.tv_spot_attribute2 = Utils.findRequiredViewAsType(source, R.id.tv_spot_attribute2, "field 'tv_spot_attribute2'", TextView.class);
    target.tv_spot_attribute3 = Utils.findRequiredViewAsType(source, R.id.tv_spot_attribute3, "field 'tv_spot_attribute3'", TextView.class);
    target.tv_spot_distance = Utils.findRequiredViewAsType(source, R.id.tv_spot_distance, "field 'tv_spot_distance'", TextView.class);
    target.ll_spot = Utils.findRequiredViewAsType(source, R.id.ll_spot, "field 'll_spot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpotRecycleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind hits the check above instead
    // of nulling the fields a second time.
    this.target = null;

    target.iv_spot = null;
    target.tv_spot_type = null;
    target.tv_spot_name = null;
    target.tv_spot_charge = null;
    target.tv_spot_attribute1 = null;
    target.tv_spot_attribute2 = null;
    target.tv_spot_attribute3 = null;
    target.tv_spot_distance = null;
    target.ll_spot = null;
  }
}
