/*
 * Connects the order list layout to OrderListActrivity. The constructor looks up each view by id,
 * stores it in the activity's fields, and gives the four tab views and the back button click
 * listeners that all call onViewClicked. The one-argument constructor searches the activity's
 * decor view. unbind reverses every step and may run only once; the click views are kept in this
 * object's own fields so their listeners can be removed then.
 */
package com.quamevo.shanimalpark.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class OrderListActrivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private OrderListActrivity target;

    /**
     * Kept so unbind can clear their listeners; back1 has no activity field, so backClickView is
     * its only reference here.
     */
    private View payClickView;
    private View notusedClickView;
    private View usedClickView;
    private View aftersaleClickView;
    private View backClickView;

    public OrderListActrivity_ViewBinding(OrderListActrivity activity) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public OrderListActrivity_ViewBinding(final OrderListActrivity target, View source) {
        this.target = target;

        // Each required lookup throws with the given description if the id is missing or the view
        // has the wrong type, so a layout lacking one of these views fails at bind time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mIndicater = Utils.findRequiredView(source, R.id.indicater, "field 'mIndicater'");
        target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.order_viewPager, "field 'mOrderViewPager'", ViewPager.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // then kept for its listener.
        View view = Utils.findRequiredView(source, R.id.order_pay, "field 'mOrderPay' and method 'onViewClicked'");
        target.mOrderPay = Utils.castView(view, R.id.order_pay, "field 'mOrderPay'", TextView.class);
        payClickView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap switches the page once.
        payClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_notused, "field 'mOrderNotused' and method 'onViewClicked'");
        target.mOrderNotused = Utils.castView(view, R.id.order_notused, "field 'mOrderNotused'", TextView.class);
        notusedClickView = view;
        notusedClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_used, "field 'mOrderUsed' and method 'onViewClicked'");
        target.mOrderUsed = Utils.castView(view, R.id.order_used, "field 'mOrderUsed'", TextView.class);
        usedClickView = view;
        usedClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_aftersale, "field 'mOrderAftersale' and method 'onViewClicked'");
        target.mOrderAftersale = Utils.castView(view, R.id.order_aftersale, "field 'mOrderAftersale'", TextView.class);
        aftersaleClickView = view;
        aftersaleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mOrderPayNum = Utils.findRequiredViewAsType(source, R.id.order_pay_num, "field 'mOrderPayNum'", TextView.class);
        target.mOrderNotusedNum = Utils.findRequiredViewAsType(source, R.id.order_notused_num, "field 'mOrderNotusedNum'", TextView.class);
        target.mOrderUsedNum = Utils.findRequiredViewAsType(source, R.id.order_used_num, "field 'mOrderUsedNum'", TextView.class);
        target.mOrderAftersaleNum = Utils.findRequiredViewAsType(source, R.id.order_aftersale_num, "field 'mOrderAftersaleNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
        backClickView = view;
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListActrivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mTitle = null;
        target.mIndicater = null;
        target.mOrderViewPager = null;
        target.mOrderPay = null;
        target.mOrderNotused = null;
        target.mOrderUsed = null;
        target.mOrderAftersale = null;
        target.mOrderPayNum = null;
        target.mOrderNotusedNum = null;
        target.mOrderUsedNum = null;
        target.mOrderAftersaleNum = null;

        // Listeners are removed so the views no longer reach the activity through target.
        payClickView.setOnClickListener(null);
        payClickView = null;
        notusedClickView.setOnClickListener(null);
        notusedClickView = null;
        usedClickView.setOnClickListener(null);
        usedClickView = null;
        aftersaleClickView.setOnClickListener(null);
        aftersaleClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
