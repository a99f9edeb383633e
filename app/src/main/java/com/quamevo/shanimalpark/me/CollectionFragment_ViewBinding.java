/*
 * Assigns the fragment's three package-visible view fields from the inflated layout by resource
 * id, and sets them back to null on unbind. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, so a layout without any of these ids fails at bind time instead of later.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.mCollectionRlv = Utils.findRequiredViewAsType(source, R.id.collection_rlv, "field 'mCollectionRlv'", SwipeMenuListView.class);
    target.mCollectionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_refreshLayout, "field 'mCollectionRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionFragment target = this.target;
    // Clearing target makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionRlv = null;
    target.mCollectionRefreshLayout = null;
    target.mRvImg = null;
  }
}
