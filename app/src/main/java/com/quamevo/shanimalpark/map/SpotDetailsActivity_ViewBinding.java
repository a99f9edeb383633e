/*
 * Connects each @BindView field of SpotDetailsActivity to its view in the layout. The constructor
 * looks up every id in a source view, by default the activity window's decor view, and assigns the
 * result to the matching field. Every lookup is required, so a missing id or a view of another
 * type makes binding fail at once rather than leaving a null field. unbind nulls every field
 * again, and a second unbind throws.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.youth.banner.Banner;

public class SpotDetailsActivity_ViewBinding implements Unbinder {
  private SpotDetailsActivity target;

  @UiThread
  public SpotDetailsActivity_ViewBinding(SpotDetailsActivity target) {
    // Delegates to the two-argument constructor, so the content view must already be set or the
    // required lookups cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotDetailsActivity_ViewBinding(SpotDetailsActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type; the quoted field name appears only in
    // the failure message.
    target.bannerSpotdetails = Utils.findRequiredViewAsType(source, R.id.banner_spotdetails, "field 'bannerSpotdetails'", Banner.class);
    target.tvSpotdetailsName = Utils.findRequiredViewAsType(source, R.id.tv_spotdetails_name, "field 'tvSpotdetailsName'", TextView.class);
    target.tvSpotdetailsType = Utils.findRequiredViewAsType(source, R.id.tv_spotdetails_type, "field 'tvSpotdetailsType'", TextView.class);
    target.tvSpotdetailsDistance = Utils.findRequiredViewAsType(source, R.id.tv_spotdetails_distance, "field 'tvSpotdetailsDistance'", TextView.class);
    target.wvSpotdetailsContent = Utils.findRequiredViewAsType(source, R.id.wv_spotdetails_content, "field 'wvSpotdetailsContent'", WebView.class);
    target.llSpotdetailRout = Utils.findRequiredViewAsType(source, R.id.ll_spotdetail_rout, "field 'llSpotdetailRout'", LinearLayout.class);
    // view_time is declared as a plain View, so it is bound without a type check.
    target.view_time = Utils.findRequiredView(source, R.id.view_time, "field 'view_time'");
    target.lin_time = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'lin_time'", LinearLayout.class);
    target.wvSpotdetailsTime = Utils.findRequiredViewAsType(source, R.id.wv_spotdetails_time, "field 'wvSpotdetailsTime'", WebView.class);
    target.llSpotdetailShop = Utils.findRequiredViewAsType(source, R.id.ll_spotdetail_shop, "field 'llSpotdetailShop'", LinearLayout.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.rvSpotdetail = Utils.findRequiredViewAsType(source, R.id.rv_spotdetail, "field 'rvSpotdetail'", RecyclerView.class);
    target.tvSpotdetailsCharge = Utils.findRequiredViewAsType(source, R.id.tv_spotdetails_charge, "field 'tvSpotdetailsCharge'", TextView.class);
    target.llSpotdetailLike = Utils.findRequiredViewAsType(source, R.id.ll_spotdetail_like, "field 'llSpotdetailLike'", LinearLayout.class);
    target.spot_lin = Utils.findRequiredViewAsType(source, R.id.spot_lin, "field 'spot_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpotDetailsActivity target = this.target;
    // this.target is cleared before the fields, so an exception further down still leaves the
    // binding marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they are bound, one assignment for each field set
    // in the constructor.
    target.bannerSpotdetails = null;
    target.tvSpotdetailsName = null;
    target.tvSpotdetailsType = null;
    target.tvSpotdetailsDistance = null;
    target.wvSpotdetailsContent = null;
    target.llSpotdetailRout = null;
    target.view_time = null;
    target.lin_time = null;
    target.wvSpotdetailsTime = null;
    target.llSpotdetailShop = null;
    target.tvGo = null;
    target.rvSpotdetail = null;
    target.tvSpotdetailsCharge = null;
    target.llSpotdetailLike = null;
    target.spot_lin = null;
  }
}
