/*
 * Butter Knife binding for the followed-stores fragment. The constructor fills the three view
 * fields from the inflated root, and unbind sets them back to null.
 */
package com.quamevo.shanimalpark.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;

public class AttentionStoreFragment_ViewBinding implements Unbinder {
  private AttentionStoreFragment target;

  public AttentionStoreFragment_ViewBinding(AttentionStoreFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is not of the given type, and the field name in the string appears in that error.
    target.rlattention = Utils.findRequiredViewAsType(source, R.id.rl_listview_attention, "field 'rlattention'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'recyclerView'", RecyclerView.class);
    target.no_img = Utils.findRequiredViewAsType(source, R.id.img_on, "field 'no_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionStoreFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlattention = null;
    target.recyclerView = null;
    target.no_img = null;
  }
}
