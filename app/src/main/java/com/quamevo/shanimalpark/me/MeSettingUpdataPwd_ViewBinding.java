/*
 * Assigns the four view fields of MeSettingUpdataPwd from the decor view and nulls them on unbind,
 * which throws if called twice. Two ids differ from their field names: et_new_pwd feeds new_pwd
 * and et_yes_pwd feeds yes_pwd.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeSettingUpdataPwd_ViewBinding implements Unbinder {
  private MeSettingUpdataPwd target;

  public MeSettingUpdataPwd_ViewBinding(MeSettingUpdataPwd target) {
    // The one-argument form needs the activity's content view set before it is called, because
    // lookups run on the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeSettingUpdataPwd_ViewBinding(MeSettingUpdataPwd target, View source) {
    this.target = target;

    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'new_pwd'", EditText.class);
    target.et_current = Utils.findRequiredViewAsType(source, R.id.et_current, "field 'et_current'", EditText.class);
    target.yes_pwd = Utils.findRequiredViewAsType(source, R.id.et_yes_pwd, "field 'yes_pwd'", EditText.class);
  }

  @Override
  public void unbind() {
    MeSettingUpdataPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yes = null;
    target.new_pwd = null;
    target.et_current = null;
    target.yes_pwd = null;
  }
}
