/*
 * Wires the activity's annotated fields and its click handler to views found under a root view,
 * and undoes that in unbind. Each lookup throws if the id is absent or of the wrong type, with a
 * message naming the field or method. The back and cart views both call onViewClicked through a
 * debouncing listener, and are kept in fields so that unbind can detach their listeners.
 */
package com.quamevo.shanimalpark.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class TopicMoreActivity_ViewBinding implements Unbinder {
  private TopicMoreActivity target;

  private View searchBackView;

  private View searchCarView;

  public TopicMoreActivity_ViewBinding(TopicMoreActivity target) {
    // With no root given, the activity window's decor view is searched, so this works once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicMoreActivity_ViewBinding(final TopicMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTopicLv = Utils.findRequiredViewAsType(source, R.id.topic_lv, "field 'mTopicLv'", ListView.class);
    target.mTopicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_refreshLayout, "field 'mTopicRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchTitleEdt = Utils.findRequiredViewAsType(source, R.id.search_title_edt, "field 'mSearchTitleEdt'", EditText.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    target.mSearchCarNum = Utils.findRequiredViewAsType(source, R.id.search_car_num, "field 'mSearchCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car, "method 'onViewClicked'");
    searchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicMoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicLv = null;
    target.mTopicRefreshLayout = null;
    target.mSearchTitleEdt = null;
    target.mRvImg = null;
    target.mSearchCarNum = null;

    // Detaching the listeners drops their references to the activity, which they hold through the
    // captured target.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchCarView.setOnClickListener(null);
    searchCarView = null;
  }
}
