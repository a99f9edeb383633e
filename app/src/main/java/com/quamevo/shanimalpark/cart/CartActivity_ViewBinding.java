/*
 * Assigns CartActivity.goCartLayout from the layout on construction and clears it on unbind; the
 * required lookup throws if goCartLayout is absent from the layout.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    target.goCartLayout = Utils.findRequiredViewAsType(source, R.id.goCartLayout, "field 'goCartLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goCartLayout = null;
  }
}
