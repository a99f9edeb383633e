/*
 * Binds the views of GardenGuideActivity that carry @BindView to their layout ids when the binding
 * is built, and clears them again in unbind.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

/**
 * Keeps the target so unbind can null the same fields; after unbind the target reference is gone.
 */
public class GardenGuideActivity_ViewBinding implements Unbinder {
  private GardenGuideActivity target;

  public GardenGuideActivity_ViewBinding(GardenGuideActivity target) {
    // With no source view given, the window's decor view is used, so the layout must be set before
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  public GardenGuideActivity_ViewBinding(GardenGuideActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.garden_left1 = Utils.findRequiredViewAsType(source, R.id.garden_left1, "field 'garden_left1'", TextView.class);
    target.garden_left2 = Utils.findRequiredViewAsType(source, R.id.garden_left2, "field 'garden_left2'", TextView.class);
    target.garden_right1 = Utils.findRequiredViewAsType(source, R.id.garden_right1, "field 'garden_right1'", TextView.class);
    target.garden_right2 = Utils.findRequiredViewAsType(source, R.id.garden_right2, "field 'garden_right2'", TextView.class);
    target.garden_right3 = Utils.findRequiredViewAsType(source, R.id.garden_right3, "field 'garden_right3'", TextView.class);
    target.iv_layer = Utils.findRequiredViewAsType(source, R.id.iv_layer, "field 'iv_layer'", ImageView.class);
    target.garden_right4 = Utils.findRequiredViewAsType(source, R.id.garden_right4, "field 'garden_right4'", TextView.class);
  }

  @Override
  public void unbind() {
    GardenGuideActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garden_left1 = null;
    target.garden_left2 = null;
    target.garden_right1 = null;
    target.garden_right2 = null;
    target.garden_right3 = null;
    target.iv_layer = null;
    target.garden_right4 = null;
  }
}
