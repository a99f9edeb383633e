/*
 * Fills the five view fields of HomeNewsDetailActivity from a view tree, and nulls them again in
 * unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set. unbind works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeNewsDetailActivity_ViewBinding implements Unbinder {
    private HomeNewsDetailActivity target;

    @UiThread
    public HomeNewsDetailActivity_ViewBinding(HomeNewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeNewsDetailActivity_ViewBinding(HomeNewsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the tree or the view is not of the requested
        // class; the quoted field name appears in that error.
        target.tv_homenew_details = Utils.findRequiredViewAsType(source, R.id.tv_homenew_details, "field 'tv_homenew_details'", TextView.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.tv1_homenew_details = Utils.findRequiredViewAsType(source, R.id.tv1_homenew_details, "field 'tv1_homenew_details'", TextView.class);
        target.tv2_homenew_details = Utils.findRequiredViewAsType(source, R.id.tv2_homenew_details, "field 'tv2_homenew_details'", TextView.class);
        target.wv_spotdetails_time = Utils.findRequiredViewAsType(source, R.id.wv_spotdetails_time, "field 'wv_spotdetails_time'", WebView.class);
    }

    @Override
    public void unbind() {
        HomeNewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast instead of nulling
        // the fields again.
        this.target = null;

        target.tv_homenew_details = null;
        target.ll_share = null;
        target.tv1_homenew_details = null;
        target.tv2_homenew_details = null;
        target.wv_spotdetails_time = null;
    }
}
