/*
 * Connects AgreementWeb's view fields to views from its layout and routes clicks on back1 to
 * onViewClicked; unbind reverses this once. The required lookups throw if an id is missing, so the
 * layout must contain title, agreement_web and back1.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class AgreementWeb_ViewBinding implements Unbinder {
  private AgreementWeb target;

  private View view2131230778;

  public AgreementWeb_ViewBinding(AgreementWeb target) {
    // Uses the window's decor view as the root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementWeb_ViewBinding(final AgreementWeb target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAgreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'mAgreementWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementWeb target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAgreementWeb = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
