/*
 * Binds RegistActivity's views by id and routes clicks on five of them to the activity's single
 * onViewClicked(View). Seven views are written into activity fields. The five clickable views are
 * also kept in fields here, so that unbind() can remove their listeners. The binding is
 * constructed once and unbind() is called once; a second call to unbind() throws.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; set to null afterwards, which makes a second
   * unbind() throw.
   */
  private RegistActivity target;

  /**
   * These five fields hold the clickable views so that unbind() can remove their listeners.
   */
  private View view2131231301;

  private View view2131231302;

  private View view2131231303;

  private View view2131231304;

  private View view2131231305;

  /**
   * Uses the window's decor view as the root. It must therefore run after the activity has set its
   * content view, or the required lookups below fail.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The code text view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.regist_textcode, "field 'mRegistTextcode' and method 'onViewClicked'");
    target.mRegistTextcode = Utils.castView(view, R.id.regist_textcode, "field 'mRegistTextcode'", TextView.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // regist_status is kept as a plain View, so any view type is accepted there.
    target.mRegistStatus = Utils.findRequiredView(source, R.id.regist_status, "field 'mRegistStatus'");
    target.mRegistPhone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'mRegistPhone'", EditText.class);
    target.mRegistPassword = Utils.findRequiredViewAsType(source, R.id.regist_password, "field 'mRegistPassword'", EditText.class);
    target.mRegistVerification = Utils.findRequiredViewAsType(source, R.id.regist_verification, "field 'mRegistVerification'", EditText.class);
    // The agreement button is only a field; clicks for it are taken by the regist_btn_agreement_ll
    // container bound next.
    target.mRegistBtnAgreement = Utils.findRequiredViewAsType(source, R.id.regist_btn_agreement, "field 'mRegistBtnAgreement'", Button.class);
    view = Utils.findRequiredView(source, R.id.regist_btn_agreement_ll, "method 'onViewClicked'");
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_ok, "method 'onViewClicked'");
    view2131231304 = view;
    // Like the other listeners, this one forwards the clicked view to onViewClicked, which has to
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_tv_agreement, "method 'onViewClicked'");
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first, then clears the seven activity fields and the five listeners.
   */
  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegistTextcode = null;
    target.mTvRight = null;
    target.mRegistStatus = null;
    target.mRegistPhone = null;
    target.mRegistPassword = null;
    target.mRegistVerification = null;
    target.mRegistBtnAgreement = null;

    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
  }
}
