/*
 * Fills the four views of a collected-item row: title, subtitle, image and cancel button. Each is
 * looked up by id in the row view given as source. ButterKnife.bind in the ViewHolder constructor
 * creates this binding. A missing view or wrong type makes findRequiredViewAsType throw.
 */
package com.quamevo.shanimalpark.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeCollectAdapter.ViewHolder target;

  @UiThread
  public MeCollectAdapter$ViewHolder_ViewBinding(MeCollectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_collectname = Utils.findRequiredViewAsType(source, R.id.tv_collectname, "field 'tv_collectname'", TextView.class);
    target.tv_collecttime = Utils.findRequiredViewAsType(source, R.id.tv_collecttime, "field 'tv_collecttime'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.cancel_collect = Utils.findRequiredViewAsType(source, R.id.cancel_collect, "field 'cancel_collect'", TextView.class);
  }

  @Override
  public void unbind() {
    MeCollectAdapter.ViewHolder target = this.target;
    // unbind works once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_collectname = null;
    target.tv_collecttime = null;
    target.iv_menu = null;
    target.cancel_collect = null;
  }
}
