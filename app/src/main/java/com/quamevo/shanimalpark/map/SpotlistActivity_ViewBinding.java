/*
 * Connects SpotlistActivity's @BindView fields to the views of its screen, and later releases
 * them. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root and stores the view. unbind nulls
 * the fields once and refuses a second call.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class SpotlistActivity_ViewBinding implements Unbinder {
  private SpotlistActivity target;

  @UiThread
  public SpotlistActivity_ViewBinding(SpotlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotlistActivity_ViewBinding(SpotlistActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops construction with an exception naming the
    // quoted field.
    target.rvMapTopmenu = Utils.findRequiredViewAsType(source, R.id.rv_map_topmenu, "field 'rvMapTopmenu'", RecyclerView.class);
    target.tvMapLine = Utils.findRequiredViewAsType(source, R.id.tv_map_line, "field 'tvMapLine'", TextView.class);
    target.ibMapSearch = Utils.findRequiredViewAsType(source, R.id.ib_map_search, "field 'ibMapSearch'", ImageButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.rvSopt = Utils.findRequiredViewAsType(source, R.id.rv_sopt, "field 'rvSopt'", RecyclerView.class);
    target.llMenutype = Utils.findRequiredViewAsType(source, R.id.ll_menutype, "field 'llMenutype'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SpotlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the IllegalStateException above.
    this.target = null;

    target.rvMapTopmenu = null;
    target.tvMapLine = null;
    target.ibMapSearch = null;
    target.back = null;
    target.rvSopt = null;
    target.llMenutype = null;
    target.etSearch = null;
  }
}
