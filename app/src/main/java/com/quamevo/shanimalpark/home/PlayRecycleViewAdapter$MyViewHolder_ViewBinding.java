/*
 * Fills the two views of a PlayRecycleViewAdapter row holder from the row's root view and clears
 * them again on unbind. A second unbind throws, because the stored holder reference is already
 * null.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class PlayRecycleViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PlayRecycleViewAdapter.MyViewHolder target;

    public PlayRecycleViewAdapter$MyViewHolder_ViewBinding(PlayRecycleViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        // These lookups throw if the row layout lacks either id or holds a view of another type
        // there.
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayRecycleViewAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_play = null;
        target.tv_play = null;
    }
}
