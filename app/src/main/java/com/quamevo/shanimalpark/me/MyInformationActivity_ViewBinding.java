/*
 * Connects MyInformationActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and sends clicks on six views to onViewClicked through
 * DebouncingOnClickListener. unbind undoes this: it nulls the fields, removes each listener and
 * clears target, so a second call throws. The activity-only constructor searches from the window's
 * decor view, so it works only after setContentView.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it; a null here means the bindings are already gone.
   */
  private MyInformationActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener later.
   */
  private View view2131231750;

  private View view2131230778;

  private View view2131231240;

  private View view2131231239;

  private View view2131231241;

  private View view2131231238;

  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Searches from the decor view, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A missing id fails here with a message naming both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231750 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyImg = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'mMyImg'", CircleImageView.class);
    target.mMyPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'mMyPhone'", EditText.class);
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'mMyName'", EditText.class);
    target.mMyBirthday = Utils.findRequiredViewAsType(source, R.id.my_birthday, "field 'mMyBirthday'", TextView.class);
    target.mMySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mMySex'", TextView.class);
    target.mMyAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'mMyAddress'", TextView.class);
    target.mMyId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'mMyId'", EditText.class);
    // back1 has no field in the activity; it is only looked up to attach its click listener.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_img, "method 'onViewClicked'");
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_birth, "method 'onViewClicked'");
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_sex, "method 'onViewClicked'");
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_address, "method 'onViewClicked'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRight = null;
    target.mMyImg = null;
    target.mMyPhone = null;
    target.mMyName = null;
    target.mMyBirthday = null;
    target.mMySex = null;
    target.mMyAddress = null;
    target.mMyId = null;

    // Removing the listeners breaks their references to target, so the activity can be freed after
    // unbinding.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
  }
}
