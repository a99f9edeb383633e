/*
 * Connects SearchActivity's fields to views in its layout. It routes clicks on the cancel/confirm
 * view and the delete icon to onViewClicked. unbind clears the fields and listeners again. The
 * one-argument constructor looks the views up from the activity window's decor view.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrolGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SearchActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View cancelClickView;
  private View delClickView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // The required-view lookup throws when the id is absent; the quoted description names the
    // field in that error.
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'mSearchEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onViewClicked'");
    target.mSearchCancel = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_del, "field 'mSearchDel' and method 'onViewClicked'");
    target.mSearchDel = Utils.castView(view, R.id.search_del, "field 'mSearchDel'", ImageView.class);
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchHostory = Utils.findRequiredViewAsType(source, R.id.search_hostory, "field 'mSearchHostory'", NoScrolGridView.class);
    target.mSearchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'mSearchHot'", NoScrolGridView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEd = null;
    target.mSearchCancel = null;
    target.mSearchDel = null;
    target.mSearchHostory = null;
    target.mSearchHot = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // callbacks.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
  }
}
