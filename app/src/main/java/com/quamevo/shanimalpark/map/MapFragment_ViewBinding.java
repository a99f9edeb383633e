/*
 * Connects the ten annotated view fields of MapFragment to the views in its inflated layout, among
 * them the Baidu MapView, the top menu RecyclerView, the search field and the map action buttons,
 * and clears them all on unbind. Every lookup is required, so a layout that lacks any of these
 * ids, or holds a view of another type, makes the constructor fail before the fragment can use
 * them.
 */
package com.quamevo.shanimalpark.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quamevo.shanimalpark.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.rvMapTopmenu = Utils.findRequiredViewAsType(source, R.id.rv_map_topmenu, "field 'rvMapTopmenu'", RecyclerView.class);
    target.tvMapLine = Utils.findRequiredViewAsType(source, R.id.tv_map_line, "field 'tvMapLine'", TextView.class);
    target.ibMapSearch = Utils.findRequiredViewAsType(source, R.id.ib_map_search, "field 'ibMapSearch'", ImageButton.class);
    target.ibMapLocation = Utils.findRequiredViewAsType(source, R.id.ib_map_location, "field 'ibMapLocation'", ImageButton.class);
    target.ibMapRoute = Utils.findRequiredViewAsType(source, R.id.ib_map_route, "field 'ibMapRoute'", ImageButton.class);
    target.ibMapSpotlist = Utils.findRequiredViewAsType(source, R.id.ib_map_spotlist, "field 'ibMapSpotlist'", ImageButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llMenutype = Utils.findRequiredViewAsType(source, R.id.ll_menutype, "field 'llMenutype'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // unbind may be called only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the old view tree while the
    // fragment object itself may still be alive.
    target.bmapView = null;
    target.rvMapTopmenu = null;
    target.tvMapLine = null;
    target.ibMapSearch = null;
    target.ibMapLocation = null;
    target.ibMapRoute = null;
    target.ibMapSpotlist = null;
    target.back = null;
    target.etSearch = null;
    target.llMenutype = null;
  }
}
