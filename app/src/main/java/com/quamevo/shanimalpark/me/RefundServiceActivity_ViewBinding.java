/*
 * Binds RefundServiceActivity's title view and routes clicks on the back view to its onclick,
 * remembering that view for unbind. unbind clears both the field and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class RefundServiceActivity_ViewBinding implements Unbinder {
  private RefundServiceActivity target;

  private View view2131230777;

  public RefundServiceActivity_ViewBinding(RefundServiceActivity target) {
    // Uses the activity's decor view as the lookup root, so this constructor works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RefundServiceActivity_ViewBinding(final RefundServiceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    // Kept only so unbind can detach the listener.
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundServiceActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
