/*
 * Binds the password-reset screen's views into ForgetPasswordActivity fields through ButterKnife
 * and sends clicks on the code-request text and the confirm button to the activity's
 * onViewClicked. The constructor looks up each required view and fails if one is absent or has the
 * wrong type. unbind clears the fields and detaches both listeners, and it may run only once per
 * binding.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the fp_textcode view.
   */
  private View view2131230962;

  private View view2131230958;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mFptPhone = Utils.findRequiredViewAsType(source, R.id.fp_phone, "field 'mFptPhone'", EditText.class);
    target.mFpVerification = Utils.findRequiredViewAsType(source, R.id.fp_verification, "field 'mFpVerification'", EditText.class);
    target.mFpPassword = Utils.findRequiredViewAsType(source, R.id.fp_password, "field 'mFpPassword'", EditText.class);
    // This view is both the mFpTextcode field and a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.fp_textcode, "field 'mFpTextcode' and method 'onViewClicked'");
    target.mFpTextcode = Utils.castView(view, R.id.fp_textcode, "field 'mFpTextcode'", TextView.class);
    view2131230962 = view;
    // The debouncing base class ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFpStatus = Utils.findRequiredView(source, R.id.fp_status, "field 'mFpStatus'");
    view = Utils.findRequiredView(source, R.id.fp_ok, "method 'onViewClicked'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFptPhone = null;
    target.mFpVerification = null;
    target.mFpPassword = null;
    target.mFpTextcode = null;
    target.mFpStatus = null;

    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
