/*
 * Connects the activity's layout to its fields and click handler. The constructor finds five views
 * under the source view, casts them and assigns them to the activity's fields. It then attaches a
 * debouncing click listener to four control views, and each one forwards to onViewClicked. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrolGridView;

public class DateSelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DateSelActivity target;

  /**
   * Kept so unbind can detach the listeners it attached.
   */
  private View cancelView;
  private View sureView;
  private View yearView;
  private View monthView;

  public DateSelActivity_ViewBinding(DateSelActivity activity) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  public DateSelActivity_ViewBinding(final DateSelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.date_year_tv, "field 'mDateYearTv'");
    target.mDateYearTv = Utils.castView(view, R.id.date_year_tv, "field 'mDateYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_month_tv, "field 'mDateMonthTv'");
    target.mDateMonthTv = Utils.castView(view, R.id.date_month_tv, "field 'mDateMonthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_gv, "field 'mDateGv'");
    target.mDateGv = Utils.castView(view, R.id.date_gv, "field 'mDateGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.pop_year_gv, "field 'mPopYearGv'");
    target.mPopYearGv = Utils.castView(view, R.id.pop_year_gv, "field 'mPopYearGv'", NoScrolGridView.class);
    view = Utils.findRequiredView(source, R.id.pop_month_gv, "field 'mPopMonthGv'");
    target.mPopMonthGv = Utils.castView(view, R.id.pop_month_gv, "field 'mPopMonthGv'", NoScrolGridView.class);
    view = Utils.findRequiredView(source, R.id.date_cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_year, "method 'onViewClicked'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_month, "method 'onViewClicked'");
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DateSelActivity target = this.target;
    // Guards against a second unbind, since target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateYearTv = null;
    target.mDateMonthTv = null;
    target.mDateGv = null;
    target.mPopYearGv = null;
    target.mPopMonthGv = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    monthView.setOnClickListener(null);
    monthView = null;
  }
}
