/*
 * Butter Knife binding for the password screen. It fills the four view fields and wires the back
 * and confirm buttons to onViewClicked. It keeps both button views so unbind can remove their
 * listeners and clear every field.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131230778;

  /**
   * Holds the confirm button for the same reason.
   */
  private View view2131231365;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no source view given, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPsdOld = Utils.findRequiredViewAsType(source, R.id.psd_old, "field 'mPsdOld'", EditText.class);
    target.mPsdNew = Utils.findRequiredViewAsType(source, R.id.psd_new, "field 'mPsdNew'", EditText.class);
    target.mPsdNewTwo = Utils.findRequiredViewAsType(source, R.id.psd_new_two, "field 'mPsdNewTwo'", EditText.class);
    // The description names the method that needs this view and appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view2131230778 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_ok, "method 'onViewClicked'");
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPsdOld = null;
    target.mPsdNew = null;
    target.mPsdNewTwo = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into
    // the activity.
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
  }
}
