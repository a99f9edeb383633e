/*
 * Binds RefundServiceInfoActivity's title and six detail text views and routes clicks on the back1
 * view to its onclick. The fields must be bound before getorder's reply arrives, since the success
 * callback writes to them. unbind nulls all seven fields, detaches the listener and throws
 * IllegalStateException if repeated.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class RefundServiceInfoActivity_ViewBinding implements Unbinder {
  private RefundServiceInfoActivity target;

  /**
   * Holds the back1 view only so unbind can remove its listener.
   */
  private View view2131230778;

  public RefundServiceInfoActivity_ViewBinding(RefundServiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundServiceInfoActivity_ViewBinding(final RefundServiceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_stime = Utils.findRequiredViewAsType(source, R.id.tv_stime, "field 'tv_stime'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_order_fail = Utils.findRequiredViewAsType(source, R.id.tv_order_fail, "field 'tv_order_fail'", TextView.class);
    // The id bound here is back1, which is the id onclick's switch matches.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onclick'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundServiceInfoActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_code = null;
    target.tv_status = null;
    target.tv_stime = null;
    target.tv_price = null;
    target.tv_reason = null;
    target.tv_order_fail = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
