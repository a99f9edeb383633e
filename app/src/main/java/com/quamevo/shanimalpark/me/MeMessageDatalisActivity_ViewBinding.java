/*
 * Connects the name and content TextViews of MeMessageDatalisActivity to the views with ids
 * details_name and details_content, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when it
 * runs.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeMessageDatalisActivity_ViewBinding implements Unbinder {
  private MeMessageDatalisActivity target;

  public MeMessageDatalisActivity_ViewBinding(MeMessageDatalisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeMessageDatalisActivity_ViewBinding(MeMessageDatalisActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    MeMessageDatalisActivity target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
  }
}
