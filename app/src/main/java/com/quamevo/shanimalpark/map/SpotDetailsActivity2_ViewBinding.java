/*
 * Binds SpotDetailsActivity2's single WebView by its id from a source view, which defaults to the
 * window's decor view, and nulls that field in unbind.
 */
package com.quamevo.shanimalpark.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class SpotDetailsActivity2_ViewBinding implements Unbinder {
  private SpotDetailsActivity2 target;

  @UiThread
  public SpotDetailsActivity2_ViewBinding(SpotDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotDetailsActivity2_ViewBinding(SpotDetailsActivity2 target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SpotDetailsActivity2 target = this.target;
    // A nulled target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
