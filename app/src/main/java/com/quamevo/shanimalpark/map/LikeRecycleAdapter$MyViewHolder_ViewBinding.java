/*
 * Binds the image, name, price and click-container views of a LikeRecycleAdapter row holder by id
 * and clears them on unbind. A missing or wrongly typed view makes the constructor fail.
 */
package com.quamevo.shanimalpark.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class LikeRecycleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LikeRecycleAdapter.MyViewHolder target;

  public LikeRecycleAdapter$MyViewHolder_ViewBinding(LikeRecycleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used in the error message if the lookup fails.
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like_name = Utils.findRequiredViewAsType(source, R.id.tv_like_name, "field 'tv_like_name'", TextView.class);
    target.tv_like_price = Utils.findRequiredViewAsType(source, R.id.tv_like_price, "field 'tv_like_price'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeRecycleAdapter.MyViewHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_like = null;
    target.tv_like_name = null;
    target.tv_like_price = null;
    target.ll_like = null;
  }
}
