/*
 * Assigns the icon and label fields of a MenuGVAdapter.ViewHolder from a grid cell view, and
 * clears them in unbind. Each lookup throws if the id is missing or the view has another type. A
 * second unbind throws IllegalStateException because target is nulled on the first call.
 */
package com.quamevo.shanimalpark.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MenuGVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MenuGVAdapter.ViewHolder target;

    @UiThread
    public MenuGVAdapter$ViewHolder_ViewBinding(MenuGVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_channel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'iv_channel'", ImageView.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuGVAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_channel = null;
        target.tv_channel = null;
    }
}
