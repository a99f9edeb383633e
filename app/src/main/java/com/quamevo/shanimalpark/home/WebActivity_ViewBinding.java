/*
 * Connects WebActivity's three bound fields to their views: the constructors look up web,
 * back_text and share by id in the given root view, or the window's decor view, and assign them
 * with a type check, failing if any is missing. unbind nulls those fields and drops the target, so
 * a second call throws.
 */
package com.quamevo.shanimalpark.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.back_text = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'back_text'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.back_text = null;
    target.share = null;
  }
}
