/*
 * Assigns the five view fields of MeSettingPayPwd from the window's decor view and nulls them on
 * unbind, which may run only once. Field names do not always match ids: tv_updata comes from
 * tv_regist and back_pwd from tv_password_back, so renaming either layout id must be reflected
 * here.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeSettingPayPwd_ViewBinding implements Unbinder {
  private MeSettingPayPwd target;

  public MeSettingPayPwd_ViewBinding(MeSettingPayPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeSettingPayPwd_ViewBinding(MeSettingPayPwd target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout and the
    // fields must agree.
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", EditText.class);
    target.yes_pwd = Utils.findRequiredViewAsType(source, R.id.yes_pwd, "field 'yes_pwd'", EditText.class);
    target.set_pwd = Utils.findRequiredViewAsType(source, R.id.set_pwd, "field 'set_pwd'", TextView.class);
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_updata'", TextView.class);
    target.back_pwd = Utils.findRequiredViewAsType(source, R.id.tv_password_back, "field 'back_pwd'", TextView.class);
  }

  @Override
  public void unbind() {
    MeSettingPayPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_pwd = null;
    target.yes_pwd = null;
    target.set_pwd = null;
    target.tv_updata = null;
    target.back_pwd = null;
  }
}
