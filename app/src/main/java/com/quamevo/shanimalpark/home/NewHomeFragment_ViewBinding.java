/*
 * Looks up thirteen views of NewHomeFragment in a given root view by resource id and stores each
 * one in the matching fragment field, then clears those same fields on unbind. The constructor
 * must run after the fragment's layout exists, because every lookup expects its view to be
 * present. Unbind is meant to run once, when the fragment's views go away, so that the fragment
 * stops holding references to them.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.home.homefragment.MyViewPager;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private NewHomeFragment target;

    public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name goes into the error raised when the view is absent or of another type,
        // so a layout that drops or retypes an id fails here rather than later.
        target.rlListviewRefresh = Utils.findRequiredViewAsType(source, R.id.rl_listview_refresh, "field 'rlListviewRefresh'", BGARefreshLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", EmptyRecyclerView.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", Banner.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gridView'", CustomGridView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", MyViewPager.class);
        target.addViewLayout = Utils.findRequiredViewAsType(source, R.id.addViewLayout, "field 'addViewLayout'", LinearLayout.class);
        target.addViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.addViewFrameLayout, "field 'addViewFrameLayout'", FrameLayout.class);
        target.buttonCart = Utils.findRequiredViewAsType(source, R.id.buttonCart, "field 'buttonCart'", ImageButton.class);
        target.scienceText = Utils.findRequiredViewAsType(source, R.id.scienceText, "field 'scienceText'", TextView.class);
        target.knowMoreButton = Utils.findRequiredViewAsType(source, R.id.knowMoreButton, "field 'knowMoreButton'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewHomeFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field nulled here matches one assignment in the constructor, so a field added there
        // must also be cleared here.
        target.rlListviewRefresh = null;
        target.refreshLayout = null;
        target.rvHome = null;
        target.homeBanner = null;
        target.gridView = null;
        target.mTablayout = null;
        target.vpContent = null;
        target.addViewLayout = null;
        target.addViewFrameLayout = null;
        target.buttonCart = null;
        target.scienceText = null;
        target.knowMoreButton = null;
        target.errorLayout = null;
    }
}
