/*
 * Binds PersionDetailsActivity's four view fields from the layout and sends clicks on the skip
 * text, the back view and the confirm button to its onViewClicked. It keeps each clicked view so
 * that unbind can detach its listener. The one-argument constructor searches the activity's decor
 * view, so it needs the content view already set. unbind nulls the fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class PersionDetailsActivity_ViewBinding implements Unbinder {
  private PersionDetailsActivity target;

  /**
   * Each of the three held views exists only so unbind can remove its click listener.
   */
  private View view2131231751;

  private View view2131230778;

  private View view2131231346;

  public PersionDetailsActivity_ViewBinding(PersionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersionDetailsActivity_ViewBinding(final PersionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A single lookup serves both the mTvRight field and the click binding, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_right_shape, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right_shape, "field 'mTvRight'", TextView.class);
    view2131231751 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPersiondetailName = Utils.findRequiredViewAsType(source, R.id.persiondetail_name, "field 'mPersiondetailName'", EditText.class);
    target.mPersiondetailId = Utils.findRequiredViewAsType(source, R.id.persiondetail_id, "field 'mPersiondetailId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.persiondetail_ok, "method 'onViewClicked'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersionDetailsActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRight = null;
    target.mPersiondetailName = null;
    target.mPersiondetailId = null;

    view2131231751.setOnClickListener(null);
    view2131231751 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
