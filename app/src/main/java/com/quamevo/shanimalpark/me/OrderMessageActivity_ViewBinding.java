/*
 * Connects OrderMessageActivity to its layout: the constructor looks up the three text views and
 * the back view and stores them in the activity's fields, and unbind clears them again.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class OrderMessageActivity_ViewBinding implements Unbinder {
    private OrderMessageActivity target;

    private View view2131230778;

    public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
        // With no view given, lookups run against the window's decor view, so the content view
        // must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'mMsgTitle'", TextView.class);
        target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'mMsgContent'", TextView.class);
        // The back view is kept in a field so unbind can detach its click listener later; the
        // debouncing listener forwards clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
        view2131230778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderMessageActivity target = this.target;
        // A second unbind call throws here, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMsgTitle = null;
        target.mMsgContent = null;

        view2131230778.setOnClickListener(null);
        view2131230778 = null;
    }
}
