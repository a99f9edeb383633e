/*
 * Connects DiningActivity's view fields and click handlers to the views of its layout. The
 * one-argument constructor searches from the window's decor view. Each required lookup throws,
 * naming the field or method, if the id is missing or the view has the wrong type. The back and
 * cart views both send filtered clicks to onViewClicked. unbind clears the fields and listeners,
 * and it may run only once.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class DiningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails.
   */
  private DiningActivity target;

  /**
   * The back view is kept so that unbind can remove its click listener.
   */
  private View view2131231502;

  /**
   * The cart view is kept for the same reason.
   */
  private View view2131231507;

  public DiningActivity_ViewBinding(DiningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiningActivity_ViewBinding(final DiningActivity target, View source) {
    this.target = target;

    View view;
    target.mDiningLv = Utils.findRequiredViewAsType(source, R.id.dining_lv, "field 'mDiningLv'", ListView.class);
    target.mDiningRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dining_refreshLayout, "field 'mDiningRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    target.mSearchTitleEdt = Utils.findRequiredViewAsType(source, R.id.search_title_edt, "field 'mSearchTitleEdt'", EditText.class);
    target.mSearchCarNum = Utils.findRequiredViewAsType(source, R.id.search_car_num, "field 'mSearchCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    view2131231502 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car, "method 'onViewClicked'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiningActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiningLv = null;
    target.mDiningRefreshLayout = null;
    target.mRvImg = null;
    target.mSearchTitleEdt = null;
    target.mSearchCarNum = null;

    // Removing the listeners keeps these views from holding the activity after unbind.
    view2131231502.setOnClickListener(null);
    view2131231502 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
  }
}
