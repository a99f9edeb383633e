/*
 * Connects a PersionInformationActivity to its layout by looking up three EditTexts, the
 * RecyclerView and the form's LinearLayout into the activity's fields. It also sends clicks on the
 * cancel and ok views to onViewClicked. unbind clears those fields and detaches the listeners, and
 * may run only once.
 */
package com.quamevo.shanimalpark.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class PersionInformationActivity_ViewBinding implements Unbinder {
  private PersionInformationActivity target;

  private View informationCancelView;
  private View informationOkView;

  public PersionInformationActivity_ViewBinding(PersionInformationActivity target) {
    // The decor view is the lookup root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PersionInformationActivity_ViewBinding(final PersionInformationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name if the view is absent or of another type.
    target.mInformationName = Utils.findRequiredViewAsType(source, R.id.information_name, "field 'mInformationName'", EditText.class);
    target.mInformationPhone = Utils.findRequiredViewAsType(source, R.id.information_phone, "field 'mInformationPhone'", EditText.class);
    target.mInformationId = Utils.findRequiredViewAsType(source, R.id.information_id, "field 'mInformationId'", EditText.class);
    target.information_recycle = Utils.findRequiredViewAsType(source, R.id.information_recycle, "field 'information_recycle'", RecyclerView.class);
    target.information_lin = Utils.findRequiredViewAsType(source, R.id.information_lin, "field 'information_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.information_cancel, "method 'onViewClicked'");
    // Kept only so that unbind can remove this listener.
    informationCancelView = view;
    // Debouncing drops a repeat tap made before the first one is handled, so one press sends one
    // check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_ok, "method 'onViewClicked'");
    informationOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersionInformationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInformationName = null;
    target.mInformationPhone = null;
    target.mInformationId = null;
    target.information_recycle = null;
    target.information_lin = null;

    // Detaching the listeners frees the closures that hold the activity.
    informationCancelView.setOnClickListener(null);
    informationCancelView = null;
    informationOkView.setOnClickListener(null);
    informationOkView = null;
  }
}
