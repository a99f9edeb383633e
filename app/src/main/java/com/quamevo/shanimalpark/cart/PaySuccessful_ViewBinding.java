/*
 * Connects a PaySuccessful screen to its layout by looking up three text views and one frame
 * layout into the target's fields, and by sending clicks on three further views to the target's
 * single onViewClicked handler. The constructor does all the lookups and listener wiring at once.
 * unbind reverses that work and may run only once per instance.
 */
package com.quamevo.shanimalpark.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class PaySuccessful_ViewBinding implements Unbinder {
  private PaySuccessful target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener later.
   */
  private View paysDdView;
  private View paysFhView;
  private View btnShareView;

  public PaySuccessful_ViewBinding(PaySuccessful target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessful_ViewBinding(final PaySuccessful target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with an exception naming the field if the id is absent,
    // so a layout missing this view breaks at bind time rather than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPasZf = Utils.findRequiredViewAsType(source, R.id.pas_zf, "field 'mPasZf'", TextView.class);
    target.mPasJe = Utils.findRequiredViewAsType(source, R.id.pas_je, "field 'mPasJe'", TextView.class);
    target.mBack1 = Utils.findRequiredViewAsType(source, R.id.back1, "field 'mBack1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pays_dd, "method 'onViewClicked'");
    paysDdView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pays_fh, "method 'onViewClicked'");
    paysFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessful target = this.target;
    // unbind is one-shot; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPasZf = null;
    target.mPasJe = null;
    target.mBack1 = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    paysDdView.setOnClickListener(null);
    paysDdView = null;
    paysFhView.setOnClickListener(null);
    paysFhView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
