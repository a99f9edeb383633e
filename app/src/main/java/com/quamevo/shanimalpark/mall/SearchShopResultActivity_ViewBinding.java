/*
 * Wires the activity's four view fields and its back-button click to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. unbind works once, and a second call throws IllegalStateException.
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

public class SearchShopResultActivity_ViewBinding implements Unbinder {
  private SearchShopResultActivity target;

  private View back3View;

  public SearchShopResultActivity_ViewBinding(SearchShopResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopResultActivity_ViewBinding(final SearchShopResultActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mSearchshopLv = Utils.findRequiredViewAsType(source, R.id.searchshop_lv, "field 'mSearchshopLv'", ListView.class);
    target.mSearchshopRefreshLayout = Utils.findRequiredViewAsType(source, R.id.searchshop_refreshLayout, "field 'mSearchshopRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    target.mSearchEd3 = Utils.findRequiredViewAsType(source, R.id.search_ed3, "field 'mSearchEd3'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back3, "method 'onViewClicked'");
    back3View = view;
    // The debounced listener keeps rapid repeat taps from calling onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchShopResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mSearchshopLv = null;
    target.mSearchshopRefreshLayout = null;
    target.mRvImg = null;
    target.mSearchEd3 = null;

    // The listener is removed and the view reference dropped, so the binding holds no views after
    // unbind.
    back3View.setOnClickListener(null);
    back3View = null;
  }
}
