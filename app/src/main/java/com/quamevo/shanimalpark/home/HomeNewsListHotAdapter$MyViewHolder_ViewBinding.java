/*
 * Assigns the four view fields of a HomeNewsListHotAdapter.MyViewHolder from its row view, and
 * clears them in unbind. view_line is looked up as a plain View without a type check, while the
 * other three are cast to their declared widget classes. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class HomeNewsListHotAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeNewsListHotAdapter.MyViewHolder target;

    @UiThread
    public HomeNewsListHotAdapter$MyViewHolder_ViewBinding(HomeNewsListHotAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.rl_homenew_list = Utils.findRequiredViewAsType(source, R.id.rl_homenew_list, "field 'rl_homenew_list'", RelativeLayout.class);
        target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
        target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
        // Only presence is required here, since the field is declared as View and any view class
        // fits.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
        HomeNewsListHotAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_homenew_list = null;
        target.tv_hot_title = null;
        target.iv_hot = null;
        target.view_line = null;
    }
}
