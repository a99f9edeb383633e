/*
 * Connects CommentActivity's annotated fields and its oncilck method to views under a root view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as the
 * root. Each required lookup throws if the id is missing or the view has the wrong type. Both
 * buttons route to oncilck through debouncing listeners. unbind clears the fields and listeners
 * and may run only once.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lidroid.mutils.views.MyGridView;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.RatingBar;
import com.quamevo.shanimalpark.view.RoundRectImageView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private CommentActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131230778;

  /**
   * Holds the submit button for the same reason.
   */
  private View view2131230821;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'img'", RoundRectImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_comment, "field 'ratingBar1'", RatingBar.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridview'", MyGridView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back1, "method 'oncilck'");
    view2131230778 = view;
    // The debouncing listener drops repeat clicks until the next frame, so a quick double tap
    // calls oncilck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncilck(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resit, "method 'oncilck'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncilck(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.ratingBar1 = null;
    target.edit_comment = null;
    target.gridview = null;
    target.mTitle = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
