/*
 * Fills the RecyclerView field of PlayVideoListActivity from a view hierarchy and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set.
 */
package com.quamevo.shanimalpark.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class PlayVideoListActivity_ViewBinding implements Unbinder {
    private PlayVideoListActivity target;

    public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target, View source) {
        this.target = target;

        // The lookup throws if rv_play_video_list is missing or is not a RecyclerView.
        target.rvPlayVideoList = Utils.findRequiredViewAsType(source, R.id.rv_play_video_list, "field 'rvPlayVideoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayVideoListActivity target = this.target;
        // Unbinding twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlayVideoList = null;
    }
}
