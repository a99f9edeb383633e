/*
 * Binds MeFragment's views to its fields and routes clicks on sixteen views to the fragment's
 * single onViewClicked(View) handler, which tells them apart by the view it receives. The
 * constructor looks up each view by id under the given root and writes seven of them into fragment
 * fields. It also keeps every clickable view in a field of its own so that unbind() can later
 * detach that view's listener. unbind() must follow the constructor exactly once. It clears the
 * fragment's fields and the listeners, so the views and the fragment stop referring to each other.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quamevo.shanimalpark.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear the fragment's fields; it is null after unbind(), which marks
   * the bindings as cleared.
   */
  private MeFragment target;

  /**
   * Each of the sixteen view fields keeps one clickable view so unbind() can remove its listener;
   * the constructor fills them in the same order unbind() clears them.
   */
  private View view2131231201;

  private View view2131231202;

  private View view2131231203;

  private View view2131231204;

  private View view2131231205;

  private View view2131231206;

  private View view2131231207;

  private View view2131231208;

  private View view2131231209;

  private View view2131231210;

  private View view2131231211;

  private View view2131231212;

  private View view2131231213;

  private View view2131231214;

  private View view2131231215;

  private View view2131231216;

  /**
   * source must be the fragment's inflated root. Every lookup is required, so a layout lacking any
   * of these ids makes construction fail instead of leaving a null field.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this view, and it becomes the
    // error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.id_my_user_icon, "field 'mIdMyUserIcon' and method 'onViewClicked'");
    // The icon is both a field and a click source, so it is found once and then cast to
    // CircleImageView; a view of any other type fails here.
    target.mIdMyUserIcon = Utils.castView(view, R.id.id_my_user_icon, "field 'mIdMyUserIcon'", CircleImageView.class);
    view2131231201 = view;
    // Each of the sixteen listeners passes the clicked view to the same onViewClicked. The
    // debouncing base ignores a further click that arrives before the current one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name view and the four count views are display-only: they are bound to fields but get no
    // listener, so unbind() has no listener to remove for them.
    target.mIdMyUserName = Utils.findRequiredViewAsType(source, R.id.id_my_user_name, "field 'mIdMyUserName'", TextView.class);
    target.mMyPayNum = Utils.findRequiredViewAsType(source, R.id.my_pay_num, "field 'mMyPayNum'", TextView.class);
    target.mMyNotusedNum = Utils.findRequiredViewAsType(source, R.id.my_notused_num, "field 'mMyNotusedNum'", TextView.class);
    target.mMyUsedNum = Utils.findRequiredViewAsType(source, R.id.my_used_num, "field 'mMyUsedNum'", TextView.class);
    target.mMyAftersaleNum = Utils.findRequiredViewAsType(source, R.id.my_aftersale_num, "field 'mMyAftersaleNum'", TextView.class);
    // The login area is stored as a LinearLayout, so the layout must use that type for my_login_tv
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.my_login_tv, "field 'mMyLogin' and method 'onViewClicked'");
    target.mMyLogin = Utils.castView(view, R.id.my_login_tv, "field 'mMyLogin'", LinearLayout.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks. The fragment gets no field for them, and
    // this class's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.my_pay, "method 'onViewClicked'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_notused, "method 'onViewClicked'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_used, "method 'onViewClicked'");
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_aftersale, "method 'onViewClicked'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_love, "method 'onViewClicked'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_regist, "method 'onViewClicked'");
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "method 'onViewClicked'");
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_server, "method 'onViewClicked'");
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "method 'onViewClicked'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "method 'onViewClicked'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_privacy, "method 'onViewClicked'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "method 'onViewClicked'");
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buy, "method 'onViewClicked'");
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClicked'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads the saved target, then nulls this.target before clearing anything, so a repeated call
   * fails at once rather than clearing twice.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves the fragment holding none of the bound views after
    // unbinding.
    target.mIdMyUserIcon = null;
    target.mIdMyUserName = null;
    target.mMyPayNum = null;
    target.mMyNotusedNum = null;
    target.mMyUsedNum = null;
    target.mMyAftersaleNum = null;
    target.mMyLogin = null;

    // Each listener holds the fragment through its captured target, so removing the listener
    // breaks the link from view to fragment before the field itself is dropped.
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
