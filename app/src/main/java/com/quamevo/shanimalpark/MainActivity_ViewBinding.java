/*
 * ButterKnife binder: the constructors look up one radio group and five radio buttons in the
 * source view and assign them to MainActivity's fields, and unbind sets them all back to null.
 * unbind may be called only once per binding.
 */
package com.quamevo.shanimalpark;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    target.rbMainMall = Utils.findRequiredViewAsType(source, R.id.rb_main_mall, "field 'rbMainMall'", RadioButton.class);
    target.rbCart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'rbCart'", RadioButton.class);
    target.rbMainMap = Utils.findRequiredViewAsType(source, R.id.rb_main_map, "field 'rbMainMap'", RadioButton.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.rbMainHome = null;
    target.rbMainMall = null;
    target.rbCart = null;
    target.rbMainMap = null;
    target.rbUser = null;
  }
}
