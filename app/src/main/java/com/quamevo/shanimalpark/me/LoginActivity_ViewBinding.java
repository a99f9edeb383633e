/*
 * Connects LoginActivity's annotated fields to views in its layout through ButterKnife and sends
 * clicks on the register label, the login button and the forget-password link to onViewClicked.
 * The constructor fails at once if a required view is missing or has the wrong type, and it keeps
 * each clickable view so unbind can detach its listener. unbind nulls all seven fields, removes
 * the three listeners and throws on a second call.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231750;

  private View view2131231166;

  private View view2131231165;

  /**
   * The decor view is the lookup root, so this constructor may run only after setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhone'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    // tv_right is both a field and a click source, so it is looked up once and then cast, unlike
    // the plain field lookups around it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231750 = view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id. The
    // debouncing base class ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_password = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", CheckBox.class);
    target.userAgreementLayout = Utils.findRequiredViewAsType(source, R.id.user_agreement_layout, "field 'userAgreementLayout'", LinearLayout.class);
    // login_login and login_forget have click handlers but no fields, so these references are the
    // only hold on them.
    view = Utils.findRequiredView(source, R.id.login_login, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the null check above.
    this.target = null;

    target.mLoginPhone = null;
    target.mLoginPassword = null;
    target.mTvRight = null;
    target.iv_password = null;
    target.mLoginStatus = null;
    target.userAgreement = null;
    target.userAgreementLayout = null;

    // Listeners are removed before the references are dropped, because nothing else can reach
    // these views later.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
  }
}
