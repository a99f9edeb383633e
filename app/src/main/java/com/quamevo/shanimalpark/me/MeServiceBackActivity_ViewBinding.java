/*
 * Assigns the four view fields of MeServiceBackActivity by id, casting each to its declared widget
 * type: edit_id goes to editText, and input_phone, submit_btn and input_sum go to fields of the
 * same name. A missing id or a wrong type fails at bind time. unbind clears all four fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeServiceBackActivity_ViewBinding implements Unbinder {
  private MeServiceBackActivity target;

  public MeServiceBackActivity_ViewBinding(MeServiceBackActivity target) {
    // With no explicit root, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeServiceBackActivity_ViewBinding(MeServiceBackActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editText'", EditText.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    target.input_sum = Utils.findRequiredViewAsType(source, R.id.input_sum, "field 'input_sum'", TextView.class);
  }

  @Override
  public void unbind() {
    MeServiceBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.input_phone = null;
    target.submit_btn = null;
    target.input_sum = null;
  }
}
