/*
 * Fills the six view fields of GoodsRecycleViewAdapter.MyViewHolder from an item view. This
 * happens when the holder's constructor calls ButterKnife.bind(this, view). Each lookup is
 * required and typed, and it throws, naming the field, if the view is missing or of another type.
 * unbind sets the target and its fields to null.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.RoundRectImageView;

public class GoodsRecycleViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private GoodsRecycleViewAdapter.MyViewHolder target;

  public GoodsRecycleViewAdapter$MyViewHolder_ViewBinding(GoodsRecycleViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The fields must stay non-private in MyViewHolder so that this class can assign them
    // directly.
    target.iv_figure = Utils.findRequiredViewAsType(source, R.id.iv_figure, "field 'iv_figure'", RoundRectImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mall_img_buynow = Utils.findRequiredViewAsType(source, R.id.mall_img_buynow, "field 'mall_img_buynow'", ImageView.class);
    target.tv_goods_titleshort = Utils.findRequiredViewAsType(source, R.id.tv_goods_titleshort, "field 'tv_goods_titleshort'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsRecycleViewAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the item views.
    target.iv_figure = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.ll_root = null;
    target.mall_img_buynow = null;
    target.tv_goods_titleshort = null;
  }
}
