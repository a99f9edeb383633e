/*
 * Connects SearchProductResultActivity's list, refresh layout, image and search box fields to
 * views in its layout. Clicks on the back3 view are routed to the activity's no-argument
 * onViewClicked. unbind clears the fields and the listener.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class SearchProductResultActivity_ViewBinding implements Unbinder {
  private SearchProductResultActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View back3ClickView;

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProductResultActivity_ViewBinding(final SearchProductResultActivity target,
      View source) {
    this.target = target;

    target.mSearchproductLv = Utils.findRequiredViewAsType(source, R.id.searchproduct_lv, "field 'mSearchproductLv'", ListView.class);
    target.mSearchproductRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchproduct_refreshLayout, "field 'mSearchproductRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    // Each lookup throws with the quoted field name if the layout lacks that id.
    target.mSearchEd3 = Utils.findRequiredViewAsType(source, R.id.search_ed3, "field 'mSearchEd3'", EditText.class);
    View view;
    // back3 has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back3, "method 'onViewClicked'");
    back3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchProductResultActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchproductLv = null;
    target.mSearchproductRefreshLayout = null;
    target.mRvImg = null;
    target.mSearchEd3 = null;

    back3ClickView.setOnClickListener(null);
    back3ClickView = null;
  }
}
