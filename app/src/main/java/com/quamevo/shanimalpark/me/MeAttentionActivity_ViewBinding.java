/*
 * Binds the three tab views of MeAttentionActivity by id from a root view.
 * Utils.findRequiredViewAsType throws if an id is absent or has the wrong type. unbind nulls the
 * fields and may run only once per binding.
 */
package com.quamevo.shanimalpark.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeAttentionActivity_ViewBinding implements Unbinder {
  private MeAttentionActivity target;

  @UiThread
  public MeAttentionActivity_ViewBinding(MeAttentionActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAttentionActivity_ViewBinding(MeAttentionActivity target, View source) {
    this.target = target;

    target.re_tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 're_tab1'", RadioButton.class);
    target.re_tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 're_tab2'", RadioButton.class);
    target.RadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_id, "field 'RadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MeAttentionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_tab1 = null;
    target.re_tab2 = null;
    target.RadioGroup = null;
  }
}
